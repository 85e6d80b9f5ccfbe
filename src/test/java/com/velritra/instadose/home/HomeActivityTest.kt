/*
 * Robolectric tests for the home screen after sign-in, run against a local SOAP server stub.
 * signInAndShowHome repeats the sign-in sequence of session, user, account and summary report
 * queries. It then starts home from a bare activity through showHomeWith and builds HomeActivity
 * from the intent that was started. The tests check the first tab, the tab buttons and their
 * containers, the menu list, and what happens once the session expiry passes. Pager pages are
 * found by the fragment tags the pager adapter gives them.
 */
package com.velritra.instadose.home

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.velritra.instadose.MainActivity
import com.velritra.instadose.apiclient.soap.accounts.AccountDetailsQuery
import com.velritra.instadose.apiclient.soap.data
import com.velritra.instadose.broadcast.notifyBroadcastOf
import com.velritra.instadose.broadcast.registerBroadcastOf
import com.velritra.instadose.apiclient.soap.report.AdminSummaryReportQuery
import com.velritra.instadose.apiclient.soap.report.UserSummaryReportQuery
import com.velritra.instadose.apiclient.soap.signIn
import com.velritra.instadose.apiclient.soap.startSoapStandIn
import com.velritra.instadose.apiclient.soap.users.CurrentUserQuery
import com.velritra.instadose.apiclient.soap.users.UserDetailsQuery
import com.velritra.instadose.core.models.currentSession
import com.velritra.instadose.core.models.currentUser
import com.velritra.instadose.core.models.resetCurrentData
import com.velritra.instadose.core.models.currentTempAdminSummaryReport
import com.velritra.instadose.core.models.currentTempUserSummaryReport
import com.velritra.instadose.core.models.currentTempWelcomeAdminSummaryReport
import com.velritra.instadose.core.models.currentTempWelcomeUserSummaryReport
import com.velritra.instadose.keychain.Credential
import com.velritra.instadose.keychain.updateCredential
import com.velritra.instadose.menulist.MENU_LIST_FRAGMENT_TAG
import com.velritra.instadose.signin.SignInActivity
import com.velritra.instadose.welcome.WELCOME_FRAGMENT_TAG
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.soap.SoapStandIn
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    /**
     * Started fresh in setUp and stopped in tearDown for every test.
     */
    private lateinit var server: SoapStandIn
    /**
     * Defined as a getter, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = startSoapStandIn()
    }

    @After
    fun tearDown() {
        server.stop()
        // Clears the session, current user and report data held in shared state between tests.
        resetCurrentData()
    }

    /** Signs in as sign-in does (session, the user's data, the summary report), then opens home. */
    private fun signInAndShowHome(user: String, password: String, expiresAt: Date? = null): HomeActivity {
        signIn(user, password).data()
        runBlocking {
            CurrentUserQuery().getCurrentUser().data()
            UserDetailsQuery().getUserDetails().data()
            AccountDetailsQuery().getAccountDetails().data()
            // Admins get the admin summary report for "0" and wearers get the user summary report.
            // Each report is placed in both the temp slot and the welcome slot.
            if (currentUser.isAdmin) AdminSummaryReportQuery("0").getAdminSummaryReport().data().let {
                currentTempAdminSummaryReport = it
                currentTempWelcomeAdminSummaryReport = it
            } else UserSummaryReportQuery().getUserSummaryReport().data().let {
                currentTempUserSummaryReport = it
                currentTempWelcomeUserSummaryReport = it
            }
        }
        // Passing Date() makes the session already expired when home opens, which the two expiry
        // tests rely on.
        expiresAt?.let { currentSession.expirationDate = it }
        // Sign-in starts home from its own screen.
        val signInScreen = Robolectric.buildActivity(Activity::class.java).setup().get()
        // showHomeWith must report that it started home, and the intent it sent is used to build
        // HomeActivity.
        assertTrue(showHomeWith(signInScreen))
        val intent = shadowOf(signInScreen).nextStartedActivity
        // Idling lets posted page and fragment work finish before the tests inspect the views.
        return Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get().also { idle() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private val HomeActivity.pager get() = findViewById<ViewPager>(R.id.contentViewPager)

    private fun HomeActivity.button(id: Int) = findViewById<RadioButton>(id)

    /**
     * Builds the tag that FragmentPagerAdapter gives its pages, made from the pager's view id and
     * the page index.
     */
    private fun HomeActivity.page(index: Int) =
        supportFragmentManager.findFragmentByTag("android:switcher:${R.id.contentViewPager}:$index")

    @Test
    fun opensOnTheOverviewTabWithTheUsersNameAndTheWelcome() {
        var homeActive = false
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) { homeActive = true }
        }
        // Registered before home is built, so the broadcast sent while home opens is caught.
        // Without it, homeActive would stay false.
        registerHomeActiveBroadcastReceiver(app, receiver)
        val home = signInAndShowHome("wearer", "Wearer#2024")
        unregisterHomeActiveBroadcastReceiver(app, receiver)

        assertTrue(homeActive)
        assertEquals(0, home.pager.currentItem)
        assertTrue(home.button(R.id.overviewMenuButton).isChecked)
        val profileButton = home.page(0)!!.requireView().findViewById<Button>(com.velritra.instadose.ui.R.id.profileButton)
        assertEquals("Wendy Wearer", profileButton.text.toString())
        // A wearer sees the my-badge label on the badge info tab button.
        assertEquals(home.getString(R.string.my_badge_menu_item_text), home.button(R.id.badgeInfoMenuButton).text.toString())
        // The welcome page must be present in home's fragment manager after sign-in.
        assertNotNull(home.supportFragmentManager.findFragmentByTag(WELCOME_FRAGMENT_TAG))
    }

    @Test
    fun aBroadcastItemReachesItsReceiver() {
        var received = ""
        registerBroadcastOf<String>("com.velritra.instadose.test.ITEM", app) { received = it }
        notifyBroadcastOf("com.velritra.instadose.test.ITEM", app, "Main Hospital")
        // Idling runs any delivery posted to the main looper before the value is checked.
        idle()
        assertEquals("Main Hospital", received)
    }

    @Test
    fun eachTabButtonShowsItsContainer() {
        val home = signInAndShowHome("admin", "Admin#2024")
        // The send-error confirmation view starts out hidden.
        assertEquals(android.view.View.GONE, home.findViewById<android.view.View>(R.id.homeSendErrorConfView).visibility)
        val tabs = listOf(
            R.id.overviewMenuButton to InsightsContainerFragment::class,
            R.id.activityMenuButton to ActivityNotificationContainerFragment::class,
            R.id.badgeInfoMenuButton to BadgesContainerFragment::class,
            R.id.badgeReaderMenuButton to BadgeReaderContainerFragment::class)
        // From the last tab back to the first, so each click changes the page.
        for (index in tabs.indices.reversed()) {
            val (button, container) = tabs[index]
            home.button(button).performClick()
            idle()
            // For example, the first pass clicks the badge reader button at index 3 and expects
            // the pager on page 3, holding a BadgeReaderContainerFragment.
            assertEquals(index, home.pager.currentItem)
            assertEquals(container, home.page(index)!!::class)
        }
    }

    @Test
    fun theProfileButtonOpensTheMenuList() {
        val home = signInAndShowHome("wearer", "Wearer#2024")
        home.page(0)!!.requireView().findViewById<Button>(com.velritra.instadose.ui.R.id.profileButton).performClick()
        idle()
        assertNotNull(home.supportFragmentManager.findFragmentByTag(MENU_LIST_FRAGMENT_TAG))
    }

    /** The next activity of [type] started, passing over the permission requests. */
    private fun nextStarted(type: Class<*>): Intent =
        generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == type.name }

    /** The expiry timer runs on its own thread, what follows comes through the main looper. */
    private fun <T> waitFor(find: () -> T?): T {
        // Polls every 50 ms for up to five seconds and returns the first non-null result. If none
        // comes, it fails with an AssertionError.
        val until = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < until) {
            Thread.sleep(50)
            idle()
            find()?.let { return it }
        }
        throw AssertionError("timed out")
    }

    @Test
    fun anExpiredSessionWithASavedLoginSignsInAgain() {
        // Saves a login before home opens, so the expired session can be renewed from it.
        updateCredential(Credential("wearer", "Wearer#2024", "", null), app)
        val home = signInAndShowHome("wearer", "Wearer#2024", expiresAt = Date())
        // A new session, with its own expiry, stands in for the expired one.
        waitFor { currentSession.expirationDate?.takeIf { it.after(Date()) } }
        // Home stays open through the renewal.
        assertFalse(home.isFinishing)
    }

    @Test
    fun anExpiredSessionWithNoSavedLoginSignsOutToTheSignInScreen() {
        val home = signInAndShowHome("wearer", "Wearer#2024", expiresAt = Date())
        // Without a saved login, the expiry shows an alert with this message instead of signing in
        // again.
        val alert = waitFor {
            ShadowDialog.getShownDialogs().firstOrNull {
                it.isShowing && it.findViewById<TextView>(com.velritra.instadose.ui.R.id.messageTextView)?.text == "Session is not valid"
            }
        }
        // Home stays open until the alert is confirmed.
        assertFalse(home.isFinishing)
        alert.findViewById<Button>(com.velritra.instadose.ui.R.id.positiveButton).performClick()
        idle()
        assertTrue(home.isFinishing)
        // Signed out: the app starts over, and with no saved login that is the sign-in screen.
        Robolectric.buildActivity(MainActivity::class.java, nextStarted(MainActivity::class.java)).setup()
        nextStarted(SignInActivity::class.java)
    }
}
