/*
 * Robolectric UI tests for the activity and badges tabs and for the stand-alone badge info,
 * reports and reading-detail screens, run against a local SOAP server stub started by signInTo.
 * Each test signs in as an admin or a wearer and hosts a fragment through showTab. It then waits
 * with waitFor until the server's answers are rendered before asserting on the visible texts.
 * Navigating from a list pushes further pages into the host's child fragment manager, where the
 * tests find them again by their fragment tags. tearDown stops the server and resets the shared
 * current data.
 */
package com.velritra.instadose.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.velritra.instadose.account.notifyOnWillShowLocationInsightsDetailsWith
import com.velritra.instadose.badgeinfo.BADGE_INFO_FRAGMENT_TAG
import com.velritra.instadose.badgeinfo.BadgeInfoActivity
import com.velritra.instadose.badgeinfo.BadgeInfoFragment
import com.velritra.instadose.badgeinfo.BadgesFragment
import com.velritra.instadose.core.models.resetCurrentData
import com.velritra.instadose.insights.TabHost
import com.velritra.instadose.insights.clickRow
import com.velritra.instadose.insights.page
import com.velritra.instadose.insights.showTab
import com.velritra.instadose.insights.signInTo
import com.velritra.instadose.insights.standInYear
import com.velritra.instadose.insights.texts
import com.velritra.instadose.insights.waitFor
import com.velritra.instadose.readhistory.READ_HISTORY_DETAIL_FRAGMENT_TAG
import com.velritra.instadose.readhistory.READ_HISTORY_FRAGMENT_TAG
import com.velritra.instadose.readhistory.ReadHistoryDetailActivity
import com.velritra.instadose.reports.ReportsActivity
import com.velritra.instadose.ui.ReadHistoryContentTileItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.soap.SoapStandIn

/** Against the stand-in's data as of 15 May noon (see OverviewTabTest's signInTo). */
@RunWith(RobolectricTestRunner::class)
class ActivityAndBadgesTabsTest {
    /**
     * Assigned by signInTo at the start of every test and stopped in tearDown.
     */
    private lateinit var server: SoapStandIn

    @After
    fun tearDown() {
        server.stop()
        // Clears the session and cached data held in shared state, which would otherwise carry
        // over into the next test's sign-in.
        resetCurrentData()
    }

    /**
     * Finds a RecyclerView in the fragment's view, defaulting to the common recyclerView id.
     */
    private fun Fragment.rows(recyclerView: Int = R.id.recyclerView) =
        requireView().findViewById<RecyclerView>(recyclerView)

    @Test
    fun activityTabListsTheNoticesAndOpensItsFourLists() {
        server = signInTo("admin", "Admin#2024")
        // showTab hosts the tab inside a TabHost and returns both, so later pages can be looked up
        // in the host's child fragment manager.
        val (host, activity) = showTab { ActivityFragment.newInstance(it) }
        waitFor("the notices") { "Temperature error" in activity.texts() }
        assertTrue(activity.texts().containsAll(listOf("Badge read reminder", "Reading overdue", "High dose")))
        val pages = host.childFragmentManager

        // Each navigation call adds a page under its own tag, and the waits below poll until that
        // page shows server data.
        activity.processCommunicationOverdueNavigationWith("Overdue")
        waitFor("the overdue devices") { "1100002" in pages.page(OVERDUE_DEVICES_FRAGMENT_TAG).texts() }
        assertTrue("Carl Cardio - Collar" in pages.page(OVERDUE_DEVICES_FRAGMENT_TAG).texts())

        activity.processHighDoseNavigationWith("HighDose")
        waitFor("the high doses") { "380.0 mrem" in pages.page(HIGH_DOSES_FRAGMENT_TAG).texts() }
        // The high doses appear in the order the server returns them, not sorted by value.
        assertEquals(listOf("380.0 mrem", "140.0 mrem", "300.0 mrem"),
            pages.page(HIGH_DOSES_FRAGMENT_TAG).texts().filter { it.endsWith(" mrem") })

        activity.showTempErrorDosesFragment()
        waitFor("the temperature errors") { "Temperature" in pages.page(TEMP_ERROR_DOSES_FRAGMENT_TAG).texts() }
        assertTrue("Dana Dental - Chest" in pages.page(TEMP_ERROR_DOSES_FRAGMENT_TAG).texts())

        // High-dosed devices, newest high dose first; one device's row lists that device's high doses.
        showHighDosedDevicesFragment(pages, TabHost.CHILD, "0")
        waitFor("the high-dosed devices") { "1100002" in pages.page(HIGH_DOSED_DEVICES_FRAGMENT_TAG).texts() }
        // Filtering on a leading 1 or 3 picks out the serial numbers, leaving the two devices in
        // their list order.
        assertEquals(listOf("3100003", "1100002"), pages.page(HIGH_DOSED_DEVICES_FRAGMENT_TAG).texts().filter { it.startsWith("1") || it.startsWith("3") })
        // Clicking a device narrows the high-doses page to that device, which leaves a single
        // 140.0 mrem row.
        pages.page(HIGH_DOSED_DEVICES_FRAGMENT_TAG).rows(R.id.highDosedDevicesRecyclerView).clickRow("1100002")
        waitFor("Carl's high doses") { pages.page(HIGH_DOSES_FRAGMENT_TAG).texts().filter { it.endsWith(" mrem") } == listOf("140.0 mrem") }
    }

    @Test
    fun aListWithNothingToShowShowsNoData() {
        server = signInTo("wearer", "Wearer#2024")
        // A wearer has no temperature errors to list, so the page falls back to its no-data text.
        val (_, errors) = showTab { TempErrorDosesFragment.newInstance("", it) }
        waitFor("the no-data text") { "No data" in errors.texts() }
    }

    @Test
    fun badgesSearchLeadsToTheBadgeInfoReadHistoryReadingDetailAndReports() {
        server = signInTo("admin", "Admin#2024")
        val (host, badges) = showTab { BadgesFragment.newInstance(it) }
        waitFor("the badges") { "Wendy Wearer - Chest" in badges.texts() }
        // Only row titles contain " - ", and they come in alphabetical order by wearer name.
        assertEquals(listOf("Carl Cardio - Collar", "Dana Dental - Chest", "Nina New - Waist", "Wendy Wearer - Chest"),
            badges.texts().filter { " - " in it })

        val search = badges.requireView().findViewById<EditText>(com.velritra.instadose.badgeinfo.R.id.searchEditText)
        search.setText("dana")
        // The search is triggered through the editor's search action, and the lower-case query
        // must still match the one badge.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = badges.rows(com.velritra.instadose.badgeinfo.R.id.searchResultView)
        waitFor("the search result") { results.texts() == listOf("Dana Dental - Chest") }
        results.clickRow("Dana Dental - Chest")

        val pages = host.childFragmentManager
        waitFor("Dana's badge info") { "3100003" in pages.page(BADGE_INFO_FRAGMENT_TAG).texts() }
        val info = pages.page(BADGE_INFO_FRAGMENT_TAG)
        // Deep doses of the month, quarter, year and lifetime: 12, 392, 692, 692
        assertEquals(listOf("Dana Dental", "12.0", "392.0", "692.0"), listOf(com.velritra.instadose.ui.R.id.titleTextView,
            com.velritra.instadose.ui.R.id.deepMonthToDateTextView, com.velritra.instadose.ui.R.id.deepQuarterToDateTextView,
            com.velritra.instadose.ui.R.id.deepYearToDateTextView).map { info.requireView().findViewById<android.widget.TextView>(it).text.toString() })

        // The action button inside the read history tile opens the history page in the same host.
        info.requireView().findViewById<View>(com.velritra.instadose.badgeinfo.R.id.readHistoryActionTile)
            .findViewById<View>(com.velritra.instadose.ui.R.id.actionButton).performClick()
        waitFor("Dana's read history") { "Temperature" in pages.page(READ_HISTORY_FRAGMENT_TAG).texts() }
        val history = pages.page(READ_HISTORY_FRAGMENT_TAG)
        // The history lists the temperature entry first, then the doses of 380.0 and 300.0 mrem.
        assertEquals(listOf("Temperature", "380.0 mrem", "300.0 mrem"), history.texts().filter { it == "Temperature" || it.endsWith(" mrem") })
        history.rows(com.velritra.instadose.readhistory.R.id.recyclerView).clickRow("380.0 mrem")
        // The detail page for the 380.0 mrem reading also shows 400.0 and 390.0, which are checked
        // together next.
        waitFor("the reading's detail") { "400.0" in pages.page(READ_HISTORY_DETAIL_FRAGMENT_TAG).texts() }
        assertTrue(pages.page(READ_HISTORY_DETAIL_FRAGMENT_TAG).texts().containsAll(listOf("380.0", "400.0", "390.0")))

        // Popping inclusively removes both the read history and its detail page, leaving the badge
        // info page on top so its report tile can be clicked.
        pages.popBackStack(READ_HISTORY_FRAGMENT_TAG, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        info.requireView().findViewById<View>(com.velritra.instadose.badgeinfo.R.id.reportActionTile)
            .findViewById<View>(com.velritra.instadose.ui.R.id.actionButton).performClick()
        // The report page is looked up as the last fragment added, not by a tag.
        waitFor("Dana's reports") { "Dose report March $standInYear" in pages.fragments.last().texts() }
        // Reports are listed with the newest month first.
        assertEquals(listOf("May", "April", "March").map { "Dose report $it $standInYear" },
            pages.fragments.last().texts().filter { it.startsWith("Dose report") })

        // Once removed, the badges page no longer follows a location switch
        val list = badges.rows(com.velritra.instadose.badgeinfo.R.id.recyclerView)
        // commitNow removes the page at once, before the location broadcast below is sent.
        pages.beginTransaction().remove(badges).commitNow()
        notifyOnWillShowLocationInsightsDetailsWith(RuntimeEnvironment.getApplication(), "11", "North Clinic")
        shadowOf(Looper.getMainLooper()).idle()
        // The list still has the four rows it had before the switch, which shows the removed page
        // did not reload.
        assertEquals(4, list.adapter!!.itemCount)
    }

    @Test
    fun myBadgeShowsTheWearersOwnBadge() {
        server = signInTo("wearer", "Wearer#2024")
        val (_, myBadge) = showTab { BadgeInfoFragment.newInstance("0", "Wendy Wearer", it) }
        waitFor("Wendy's badge") { "1100001" in myBadge.texts() }
    }

    @Test
    fun standAloneScreensOpenWithTheirExtras() {
        server = signInTo("admin", "Admin#2024")
        val app = RuntimeEnvironment.getApplication()
        // Sets the component on each intent and runs the activity through create, start and resume
        // with setup().
        fun <A : AppCompatActivity> open(type: Class<A>, intent: Intent) = Robolectric.buildActivity(type, intent.setClass(app, type)).setup().get()

        val badge = open(BadgeInfoActivity::class.java, Intent().putExtra("com.velritra.instadose.badgeinfo.badgeid", "3")
            .putExtra("com.velritra.instadose.badgeinfo.badgename", "Dana Dental"))
        waitFor("the badge") { "3100003" in badge.window.decorView.texts() }

        val reports = open(ReportsActivity::class.java, Intent().putExtra("com.velritra.instadose.reports.DEVICE_ID", "1")
            .putExtra("com.velritra.instadose.reports.ASSIGNEE_NAME", "Wendy Wearer"))
        // The reports for device 1 reach back into December of the year before standInYear.
        waitFor("the reports") { "Dose report December ${standInYear - 1}" in reports.window.decorView.texts() }
        // The reload tile stays hidden when the reports are opened from these extras.
        assertEquals(View.GONE, reports.findViewById<View>(com.velritra.instadose.reports.R.id.reloadTile).visibility)

        // The reading with id 10 shows the same 380.0, 400.0 and 390.0 figures that the reading
        // detail showed in the badges test.
        val reading = open(ReadHistoryDetailActivity::class.java, Intent()
            .putExtra("com.velritra.instadose.readhistory.CONTENT_TILE_ITEM_BUNDLE_EXTRA", ReadHistoryContentTileItem("10")))
        waitFor("the reading") { reading.window.decorView.texts().containsAll(listOf("380.0", "400.0", "390.0")) }
    }
}
