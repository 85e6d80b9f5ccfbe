/*
 * Checks the side menu and the profile, email, user-name and password editors it leads to, under
 * Robolectric against a local SOAP server started fresh for each test. Each test signs in with
 * signInAs, which runs the sign-in and then the user-details call, before any screen is built.
 * showMenu places the menu fragment in a plain activity, and rows, texts and tapRow read and click
 * the RecyclerView rows that the tall test screen lays out. Writes are confirmed by polling the
 * server's own user records with waitFor. tearDown stops the server and clears both the signed-in
 * data and the account data.
 */
package com.velritra.instadose.menulist

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.velritra.instadose.account.MultipleAccountsFragment
import com.velritra.instadose.account.clearAccountInMemoryData
import com.velritra.instadose.account.registerWillShowLocationInsightsDetailsWith
import com.velritra.instadose.account.selectedLocationName
import com.velritra.instadose.apiclient.soap.data
import com.velritra.instadose.apiclient.soap.signIn
import com.velritra.instadose.apiclient.soap.startSoapStandIn
import com.velritra.instadose.core.models.resetCurrentData
import com.velritra.instadose.passwordeditor.PasswordEditorActivity
import com.velritra.instadose.profile.UserProfileFragment
import com.velritra.instadose.profile.getUserDetails
import com.velritra.isntadose.usernameeditor.UsernameEditorActivity
import kotlinx.coroutines.runBlocking
import com.velritra.instadose.insights.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.soap.SoapStandIn
import com.velritra.instadose.account.R as AccountR
import com.velritra.instadose.emaileditor.R as EmailR
import com.velritra.instadose.passwordeditor.R as PasswordR
import com.velritra.instadose.profile.R as ProfileR
import com.velritra.isntadose.usernameeditor.R as UsernameR

@RunWith(RobolectricTestRunner::class)
// Tall enough for every row of the menu and the locations
@Config(qualifiers = "w360dp-h1000dp")
class MenuListTest {
    /**
     * A field initialiser, so the new instance JUnit makes for each test method starts a new
     * server, which tearDown stops.
     */
    private val server: SoapStandIn = startSoapStandIn()
    /**
     * Id of the plain FrameLayout that showMenu sets as the activity's content.
     */
    private val containerId = View.generateViewId()

    @After
    fun tearDown() {
        server.stop()
        resetCurrentData()
        clearAccountInMemoryData()
    }

    /**
     * runBlocking waits for both calls in order, so the menu is built with the user's details
     * already loaded.
     */
    private fun signInAs(user: String, password: String) = runBlocking {
        signIn(user, password).data()
        getUserDetails().data()
    }

    /**
     * Unlike the insights texts helper, this one does not skip hidden views; Buttons and EditTexts
     * count as TextViews.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Only laid-out rows are children, which is why the class asks for a tall screen.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    private fun tapRow(list: RecyclerView, text: String) =
        rows(list).first { text in texts(it) }.performClick()

    private fun showMenu(): Pair<AppCompatActivity, MenuListFragment> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Replaces the activity's content with a container that has a known id for the menu
        // fragment.
        activity.setContentView(FrameLayout(activity).apply { id = containerId })
        // !! fails the test at once if showMenuListFragment returns null.
        val menu = showMenuListFragment(activity.supportFragmentManager, containerId)!!
        // Runs the main looper's pending work so the menu and its child page are built before the
        // test reads them.
        shadowOf(Looper.getMainLooper()).idle()
        return activity to menu
    }

    /**
     * A row's title is taken as its first text.
     */
    private fun menuTitles(menu: MenuListFragment) =
        rows(menu.requireView().findViewById(R.id.menuListRecyclerView)).map { texts(it).first() }

    @Test
    fun anAdminsMenuListsTheLocationsAndChoosingOneSwitchesToIt() {
        signInAs("admin", "Admin#2024")
        val (activity, menu) = showMenu()
        assertEquals(listOf("About", "Profile", "Sign out"), menuTitles(menu))
        // With three rows, each is the first or one of the last two: none takes divider space
        val menuList = menu.requireView().findViewById<RecyclerView>(R.id.menuListRecyclerView)
        assertEquals(listOf(0, 0, 0), rows(menuList).map { menuList.layoutManager!!.getBottomDecorationHeight(it) })

        // For an admin, the menu's child container holds the accounts list.
        val accounts = menu.childFragmentManager.findFragmentById(R.id.menuChildContainer) as MultipleAccountsFragment
        val list = accounts.requireView().findViewById<RecyclerView>(AccountR.id.recyclerView)
        // The locations load asynchronously; three rows means the header and both locations are
        // in.
        waitFor("the locations") { rows(list).size == 3 }
        // The account's header, then its locations
        listOf("Velritra Demo Clinic", "Main Hospital", "North Clinic").forEachIndexed { i, name ->
            assertTrue(name in texts(rows(list)[i]))
        }

        // Set by the callback to the id of the location switched to.
        var switchedTo = ""
        registerWillShowLocationInsightsDetailsWith(activity) { id, _ -> switchedTo = id }
        tapRow(list, "North Clinic")
        // Idling runs what the tap posted, so the callback and the menu's removal have happened
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("11", switchedTo)
        assertEquals("North Clinic", selectedLocationName())
        // The menu closes on the switch
        assertTrue(activity.supportFragmentManager.fragments.none { it is MenuListFragment })
    }

    @Test
    fun aWearersMenuOffersChangePasswordAndEmbedsTheProfile() {
        signInAs("wearer", "Wearer#2024")
        val (_, menu) = showMenu()
        // A wearer gets Change password where an admin gets Profile.
        assertEquals(listOf("About", "Change password", "Sign out"), menuTitles(menu))
        // The close button is labelled with the user's full name.
        assertEquals("Wendy Wearer", menu.requireView().findViewById<Button>(R.id.menuCloseButton).text)
        // For a wearer, the child container embeds the profile page, which shows the user name.
        val profile = menu.childFragmentManager.findFragmentById(R.id.menuChildContainer) as UserProfileFragment
        assertTrue("wearer" in texts(profile.requireView()))
    }

    @Test
    fun theProfilesEmailEditorChangesTheEmailOnTheServer() {
        signInAs("admin", "Admin#2024")
        val (activity, menu) = showMenu()
        // Tapping Profile opens the profile page in the activity; idling lets that transaction and
        // its layout run.
        tapRow(menu.requireView().findViewById(R.id.menuListRecyclerView), "Profile")
        shadowOf(Looper.getMainLooper()).idle()
        // The email tile's action view must read Edit, and clicking it opens the email editor.
        activity.findViewById<View>(ProfileR.id.emailProfileInfoTile)
            .findViewById<TextView>(ProfileR.id.profileInfoActionView).apply { assertEquals("Edit", text.toString()) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        activity.findViewById<EditText>(EmailR.id.emailEditorContentNewEmailEditText)
            .setText("alex@example.org")
        activity.findViewById<Button>(EmailR.id.emailEditorContentChangeEmailButton).performClick()
        // Index 0 is where this test expects the admin's record; polling the server data confirms
        // that the change was sent and stored.
        waitFor("the new e-mail") { server.data.users[0].email == "alex@example.org" }
        // The profile below follows the change
        waitFor("the profile's e-mail") { "alex@example.org" in texts(activity.findViewById(ProfileR.id.emailProfileInfoTile)) }
    }

    /**
     * Starts an activity of the given class with an explicit intent and runs it through setup.
     */
    private fun <T : Activity> start(type: Class<T>): T =
        Robolectric.buildActivity(type, Intent(RuntimeEnvironment.getApplication(), type)).setup().get()

    @Test
    fun theUsernameEditorChangesTheUsernameOnTheServer() {
        signInAs("wearer", "Wearer#2024")
        val activity = start(UsernameEditorActivity::class.java)
        activity.findViewById<EditText>(UsernameR.id.usernameEditorContentNewUsernameEditText)
            .setText("wendy.w")
        activity.findViewById<Button>(UsernameR.id.usernameEditorContentChangeUsernameButton).performClick()
        // Index 1 is where this test expects the wearer's record.
        waitFor("the new user name") { server.data.users[1].userName == "wendy.w" }
    }

    @Test
    fun thePasswordEditorRefusesAWeakPasswordAndSendsAStrongOne() {
        signInAs("wearer", "Wearer#2024")
        val activity = start(PasswordEditorActivity::class.java)
        // Fills the current, new and confirmation fields and submits; the current password is
        // always the one used to sign in.
        fun change(new: String) {
            activity.findViewById<EditText>(PasswordR.id.passwordEditorContentCurrentPasswordEditText).setText("Wearer#2024")
            activity.findViewById<EditText>(PasswordR.id.passwordEditorContentNewPasswordEditText).setText(new)
            activity.findViewById<EditText>(PasswordR.id.passwordEditorContentConfirmNewPasswordEditText).setText(new)
            activity.findViewById<Button>(PasswordR.id.passwordEditorContentChangePasswordButton).performClick()
        }

        change("weakpass1")
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog's texts, joined, serve both as the checked text and as the failure message.
        val refusal = texts(ShadowDialog.getLatestDialog().window!!.decorView).joinToString()
        assertTrue(refusal, refusal.startsWith(activity.getString(PasswordR.string.new_password_must)))
        // The refusal leaves the server's stored password unchanged.
        assertEquals("Wearer#2024", server.data.users[1].password)

        change("Strong#2025")
        // The strong password is sent, and polling ends once the server holds it.
        waitFor("the new password") { server.data.users[1].password == "Strong#2025" }
    }
}
