/*
 * Drives the home tab's insights pages under Robolectric against a local SOAP server whose data is
 * dated 15 May noon of the current year. Each test first signs in with signInTo, which starts that
 * server and loads the user and account data, plus the summary report for admins. showTab then
 * hosts a page inside a TabHost, whose CHILD container is there for pages opened later. Network
 * replies arrive off the main thread, so every check polls with waitFor and reads screen text
 * through the texts helpers, and page finds pages by tag. Each test assigns server, which tearDown
 * stops before clearing the signed-in data.
 */
package com.velritra.instadose.insights

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.velritra.instadose.alara.ALARA_LEVEL_CLASSIFICATION_BUNDLE_EXTRA
import com.velritra.instadose.alara.ALARA_LEVEL_FRAGMENT_TAG
import com.velritra.instadose.alara.ALARA_LIMIT_DETAIL_FRAGMENT_TAG
import com.velritra.instadose.alara.AlaraLevelsActivity
import com.velritra.instadose.apiclient.soap.accounts.AccountDetailsQuery
import com.velritra.instadose.apiclient.soap.data
import com.velritra.instadose.apiclient.soap.report.AdminSummaryReportQuery
import com.velritra.instadose.apiclient.soap.signIn
import com.velritra.instadose.apiclient.soap.startSoapStandIn
import com.velritra.instadose.apiclient.soap.users.CurrentUserQuery
import com.velritra.instadose.apiclient.soap.users.UserDetailsQuery
import com.velritra.instadose.core.models.AlaraLevelClassification
import com.velritra.instadose.core.models.CalendarInfo
import com.velritra.instadose.core.models.currentUser
import com.velritra.instadose.core.models.resetCurrentData
import com.velritra.instadose.readhistory.READ_HISTORY_FRAGMENT_TAG
import com.velritra.instadose.readhistory.showReadHistoryFragmentUsing
import com.velritra.instadose.ui.R as UiR
import kotlinx.coroutines.runBlocking
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.soap.SoapData
import stubs.soap.SoapStandIn
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar

/** Stands for a home tab's container: the tab's page, and a child container for the pages it opens. */
class TabHost : Fragment() {
    /**
     * Both containers are plain FrameLayouts inside one FrameLayout: CONTENT holds the tab's own
     * page and CHILD is added after it, so anything shown there is drawn over the tab page.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply {
            addView(FrameLayout(context).apply { id = CONTENT })
            addView(FrameLayout(context).apply { id = CHILD })
        }

    companion object {
        /**
         * Generated once per process in the companion, so every TabHost shares the same two ids
         * and callers can name them without an instance.
         */
        val CONTENT = View.generateViewId()
        val CHILD = View.generateViewId()
    }
}

/** The stand-in's data year: its readings are as of 15 May noon of this year (the app's default read history spans two years around today). */
val standInYear = Calendar.getInstance().get(Calendar.YEAR)

/** The stand-in's data as of 15 May noon, signed in as the sign-in screen does it. */
fun signInTo(user: String, password: String): SoapStandIn {
    // Parses the date in the JVM's default time zone and hands its epoch milliseconds to the
    // server data as its clock, so the data's dates follow the current year.
    val server = startSoapStandIn(SoapData(SimpleDateFormat("yyyy-MM-dd HH:mm").parse("$standInYear-05-15 12:00")!!.time))
    // runBlocking keeps the calls in this order on the test thread, so the admin check reads
    // currentUser only after the user and account queries have run.
    runBlocking {
        signIn(user, password).data()
        CurrentUserQuery().getCurrentUser().data()
        UserDetailsQuery().getUserDetails().data()
        AccountDetailsQuery().getAccountDetails().data()
        // Only admins fetch the summary report; the "0" argument is passed as it stands.
        if (currentUser.isAdmin) AdminSummaryReportQuery("0").getAdminSummaryReport().data()
    }
    return server
}

/** Puts the page made by [page] (given the child container id) into a tab host in a new activity. */
fun <F : Fragment> showTab(page: (Int) -> F): Pair<TabHost, F> {
    val host = TabHost()
    val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
    // The theme is set before setup() runs onCreate, so the views the pages inflate resolve the
    // app's theme attributes.
    controller.get().setTheme(com.velritra.instadose.R.style.InstadoseTheme1)
    // commitNow attaches the host and creates its view at once, so its child fragment manager can
    // take the page and both containers exist for the next transaction.
    controller.setup().get().supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
    // The page factory is handed the CHILD container id for any page it opens later.
    val fragment = page(TabHost.CHILD)
    host.childFragmentManager.beginTransaction().add(TabHost.CONTENT, fragment).commitNow()
    return host to fragment
}

/**
 * Polls up to 400 times. Each round advances the paused main looper 25 ms, running the tasks that
 * come due, then sleeps 25 ms of real time so work on other threads can finish. That gives about
 * 10 s of looper time before the AssertionError names what was awaited.
 */
fun waitFor(what: String, condition: () -> Boolean) {
    repeat(400) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
        // runCatching counts a throwing condition as unmet, so a check may reach for a fragment or
        // view that does not exist yet, as the !! in page does.
        if (runCatching(condition).getOrDefault(false)) return
        Thread.sleep(25)
    }
    throw AssertionError("waited in vain for $what")
}

/** The texts a person sees under this view, in layout order. */
fun View.texts(): List<String> = when {
    // A view that is INVISIBLE or GONE yields nothing and hides its whole subtree, so the list
    // matches what is on screen. Buttons and EditTexts count as TextViews.
    visibility != View.VISIBLE -> emptyList()
    this is TextView -> listOf(text.toString())
    // Children are walked depth first in index order, which is the order the assertions compare
    // against.
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/**
 * Empty while the fragment has no view, that is before onCreateView or after its view is
 * destroyed.
 */
fun Fragment.texts() = view?.texts() ?: emptyList()

/**
 * Throws NullPointerException when no fragment has the tag; inside waitFor that only means another
 * round.
 */
fun FragmentManager.page(tag: String) = findFragmentByTag(tag)!!

/**
 * Only rows the RecyclerView has laid out are its children, so the row must be on screen; first
 * throws NoSuchElementException when no row shows the text.
 */
fun RecyclerView.clickRow(text: String) =
    (0 until childCount).map { getChildAt(it) }.first { text in it.texts() }.performClick()

@RunWith(RobolectricTestRunner::class)
class OverviewTabTest {
    // lateinit because each test starts its own server through signInTo; tearDown relies on the
    // test having assigned it.
    private lateinit var server: SoapStandIn

    @After
    fun tearDown() {
        // Stops whichever server was assigned last, then clears the signed-in data so the next
        // test starts with no user.
        server.stop()
        resetCurrentData()
    }

    @Test
    fun adminSummaryLeadsToAlaraWearersTheirLimitDetailAndTheReadHistory() {
        server = signInTo("admin", "Admin#2024")
        val (host, insights) = showTab { InsightsFragment.newInstance(it) }
        val readFrequency = insights.requireView().findViewById<View>(UiR.id.readFrequencyTile)
        // The tile's label appearing is the sign that the summary has arrived and the grid values
        // below are filled.
        waitFor("the admin summary") { readFrequency.texts().contains("Number of Wearers") }
        // 4 wearers and badges, 1 badge overdue, (75 + 290 + 692 + 0) / 4 mrem this year
        assertEquals(listOf("4", "4", "1", "264.25"), listOf(UiR.id.grid0ValueTextView, UiR.id.grid1ValueTextView,
            UiR.id.grid2ValueTextView, UiR.id.grid3ValueTextView).map { readFrequency.findViewById<TextView>(it).text.toString() })

        // The ALARA levels tile lists one row per level; performItemClick needs no row view here,
        // hence the null view and id 0.
        val alaraLevels = insights.requireView().findViewById<View>(UiR.id.alaraLevelsTile).findViewById<ListView>(UiR.id.dynamicListView)
        alaraLevels.performItemClick(null, 2, 0) // Green, Yellow, Red
        // The level pages are looked up in the activity's fragment manager, not in the host's
        // child manager.
        val fragments = insights.requireActivity().supportFragmentManager
        waitFor("the red level's wearers") { "Dana Dental" in fragments.page(ALARA_LEVEL_FRAGMENT_TAG).texts() }
        fragments.page(ALARA_LEVEL_FRAGMENT_TAG).requireView().findViewById<RecyclerView>(com.velritra.instadose.alara.R.id.recyclerView)
            .clickRow("Dana Dental")
        // Waits on the year-to-date figure, one of the values the detail assertion checks.
        waitFor("Dana's limit detail") { "692.0" in fragments.page(ALARA_LIMIT_DETAIL_FRAGMENT_TAG).texts() }
        val detail = fragments.page(ALARA_LIMIT_DETAIL_FRAGMENT_TAG).requireView()
        assertEquals(listOf("Dana Dental", "392.0", "692.0", "Dose reported in mrem"), listOf(
            com.velritra.instadose.alara.R.id.assigneeNameTextView, com.velritra.instadose.alara.R.id.deepQuarterToDateTextView,
            com.velritra.instadose.alara.R.id.deepYearToDateTextView, com.velritra.instadose.alara.R.id.doseUnitOfMeasureTextView
        ).map { detail.findViewById<TextView>(it).text.toString() })

        // The pie chart covers April: Wendy's, Carl's and Dana's readings of that month, newest first.
        insights.requireView().findViewById<View>(R.id.pieChartTile).performClick()
        // The newest April reading is the wait condition; all texts are then read once for the
        // assertions.
        waitFor("April's read history") { "380.0 mrem" in fragments.page(READ_HISTORY_FRAGMENT_TAG).texts() }
        val rows = fragments.page(READ_HISTORY_FRAGMENT_TAG).texts()
        // Only texts ending in " mrem" are dose values, so the filter drops names and dates but
        // keeps their order.
        assertEquals(listOf("380.0 mrem", "140.0 mrem", "25.0 mrem"), rows.filter { it.endsWith(" mrem") })
        assertTrue(rows.containsAll(listOf("Dana Dental - Chest", "Carl Cardio - Collar", "Wendy Wearer - Chest")))
        // Opening these pages must leave the tab host attached.
        assertTrue(host.isAdded)

        // A calendar pending its first read has no interval under way yet
        val pending = getNextCalendarReadItemWith(CalendarInfo(nextRead = Date(System.currentTimeMillis() + 86_400_000)))
        // Compared as strings so one assertion covers the text, the Int and the Boolean.
        assertEquals(listOf("Pending First Read", "0", "true"),
            listOf(pending.passedTime, pending.percentageProgress.toString(), pending.isPendingFirstReading.toString()))
    }

    @Test
    fun wearersSeeTheirOwnSummaryAndOneWithoutReadingsTheEmptyState() {
        server = signInTo("wearer", "Wearer#2024")
        val (_, insights) = showTab { InsightsFragment.newInstance(it) }
        val lastRead = insights.requireView().findViewById<View>(UiR.id.doseInformationTile)
        waitFor("the wearer summary") { lastRead.texts().contains("Last Badge Read") }
        // The last reading (5) and the deep doses of the month, quarter, year and lifetime
        assertEquals(listOf("5 mrem", "20", "45", "75", "95"), listOf(UiR.id.lastDoseValueTextView, UiR.id.grid0ValueTextView,
            UiR.id.grid1ValueTextView, UiR.id.grid2ValueTextView, UiR.id.grid3DoseValueTextView)
            .map { lastRead.findViewById<TextView>(it).text.toString() })
        // A second user signs in within this test, so the first server is stopped and the data
        // reset here; tearDown only stops the server assigned last.
        server.stop()
        resetCurrentData()

        // This account has no readings, which brings up the empty state.
        server = signInTo("newhire", "Welcome1")
        val (host, empty) = showTab { InsightsFragment.newInstance(it) }
        val noRead = empty.requireView().findViewById<View>(UiR.id.doseInformationTile)
        waitFor("the empty summary") { noRead.texts().contains("Last Badge Read") }
        // With no reading, the date is blank and the dose shows 0 mrem.
        assertEquals(listOf("", "0 mrem"), listOf(UiR.id.dateTextView, UiR.id.lastDoseValueTextView)
            .map { noRead.findViewById<TextView>(it).text.toString() })
        // Opens read history for the signed-in user into the host's child manager at CHILD, where
        // page then looks for it.
        showReadHistoryFragmentUsing(host.childFragmentManager, TabHost.CHILD, currentUser.id)
        waitFor("the empty read history") {
            // Until the fragment exists, page throws and the round counts as unmet; the empty
            // state shows once the no-record view is VISIBLE.
            host.childFragmentManager.page(READ_HISTORY_FRAGMENT_TAG).requireView()
                .findViewById<View>(com.velritra.instadose.readhistory.R.id.noRecordFoundTextView).visibility == View.VISIBLE
        }
    }

    @Test
    fun alaraLevelsActivityTitlesItsLevel() {
        // The RED classification goes in as the level extra; the title asserted below is the one
        // shown for it.
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), AlaraLevelsActivity::class.java)
            .putExtra(ALARA_LEVEL_CLASSIFICATION_BUNDLE_EXTRA, AlaraLevelClassification.RED)
        server = signInTo("admin", "Admin#2024")
        val activity = Robolectric.buildActivity(AlaraLevelsActivity::class.java, intent).setup().get()
        assertEquals("Above ALARA level 2", activity.findViewById<View>(com.velritra.instadose.alara.R.id.backableTopBar)
            .findViewById<TextView>(com.velritra.instadose.alara.R.id.titleTextView).text.toString())
        // A back press through the dispatcher finishes the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
