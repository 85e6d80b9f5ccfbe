/*
 * Shows the Insights dashboard, whose tiles depend on the user's role. Admins keep the pie chart,
 * ALARA levels and read frequency tiles; other users keep achievements and dose information. After
 * the views are looked up and unused tiles removed, initComponents either binds a cached summary
 * report at once and refreshes in the background, or shows the shimmer placeholder and fetches
 * through backgroundThenMain. The result is bound by setupRsoDisplayItem or
 * setupWearerDisplayItem, and a failure shows the reload tile. Most notice taps only send local
 * broadcasts for other screens to act on; the ALARA wearer and read history screens open in
 * childFragmentContainerId.
 */
package com.velritra.instadose.insights

import android.content.BroadcastReceiver
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.velritra.instadose.alara.showAlaraWearersFragmentUsing
import com.velritra.instadose.badgereader.registerBadgeReaderDidFinishReading
import com.velritra.instadose.badgereader.unregisterBadgeReaderDidFinishReading
import com.velritra.instadose.concurrency.backgroundThenMain
import com.velritra.instadose.concurrency.delayInMain
import com.velritra.instadose.core.models.Err
import com.velritra.instadose.core.models.AlaraLevel
import com.velritra.instadose.core.models.Okay
import com.velritra.instadose.core.models.currentTempAdminSummaryReport
import com.velritra.instadose.core.models.currentTempUserSummaryReport
import com.velritra.instadose.core.models.currentUser
import com.velritra.instadose.core.models.initialLocationId
import com.velritra.instadose.debugoption.registerOnDebugOptionWillSelectNoticeTypeWith
import com.velritra.instadose.debugoption.registerOnDebugOptionWillSetReadItTextWith
import com.velritra.instadose.debugoption.registerOnDebugOptionWillShowWelcomeTileWith
import com.velritra.instadose.debugoption.unregisterDebugOptionBroadcastReceivers
import com.velritra.instadose.readhistory.showReadHistoryFragmentUsing
import com.velritra.instadose.ui.AchievementsTileComponent
import com.velritra.instadose.ui.AlaraLevelsTileComponent
import com.velritra.instadose.ui.CircleGraphTileComponent
import com.velritra.instadose.ui.CubicLineChartTileComponent
import com.velritra.instadose.ui.DoseInformationTileComponent
import com.velritra.instadose.ui.MonthYearPickerDialogFragment
import com.velritra.instadose.ui.PieChartTileComponent
import com.velritra.instadose.ui.ReadFrequencyTileComponent
import com.velritra.instadose.ui.SingleClickListener
import com.velritra.instadose.ui.TimerScheduleTileComponent
import com.velritra.instadose.ui.WelcomePanelTileComponent
import com.velritra.instadose.ui.selectFragmentManager
import com.velritra.instadose.ui.showCustomDialogFrom
import com.velritra.instadose.ui.showMonthYearPickerDialogFragmentWith
import io.supercharge.shimmerlayout.ShimmerLayout
import java.util.Calendar
import java.util.Date

/**
 * Key of [Bundle] extra for container layout resource id
 * for Insights child [Fragment].
 *
 */
const val INSIGHTS_CHILD_FRAGMENT_CONTAINER_ID_BUNDLE_EXTRA =
    "com.velritra.instadose.insights.INSIGHTS_CHILD_FRAGMENT_CONTAINER_ID_BUNDLE_EXTRA"

/**
 * Implements OnDonePickingListener because it passes itself to the month-year picker opened from
 * the cubic line chart title, so the picked month comes back through
 * onDonePickingMonthAndYearWith.
 */
class InsightsFragment : Fragment(), MonthYearPickerDialogFragment.OnDonePickingListener {
    companion object {
        const val INSIGHTS_CHILD_FRAGMENT_CONTAINER_ID_BUNDLE_EXTRA =
            "com.velritra.instadose.insights.INSIGHTS_CHILD_FRAGMENT_CONTAINER_ID_BUNDLE_EXTRA"

        /**
         * With an id, the fragment gets a one-entry argument Bundle holding it. With null, it gets
         * no arguments, so onCreate reads null and the read history month picker path does
         * nothing.
         */
        fun newInstance(childFragmentContainerId: Int? = null): InsightsFragment {
            return childFragmentContainerId?.let {
                val fragment = InsightsFragment()
                val bundle = Bundle(1)
                bundle.putInt(INSIGHTS_CHILD_FRAGMENT_CONTAINER_ID_BUNDLE_EXTRA, it)
                fragment.arguments = bundle
                fragment
            } ?: kotlin.run { InsightsFragment() }
        }
    }

    /**
     * The content, placeholder and reload views are toggled together to show one of three states:
     * loaded content, shimmer loading, or tap to reload after a failed fetch.
     */
    private lateinit var contentScrollView: NestedScrollView
    private lateinit var placeholderScrollView: ScrollView
    private lateinit var reloadTile: View

    /**
     * All tiles are looked up in onViewCreated, but role-specific ones are removed from their
     * parent there. Binding still writes to the removed instances, which no longer appear.
     */
    private lateinit var pieChartTile: View
    private lateinit var cubicLineChartTile: View
    private lateinit var timerScheduleTile: View
    private lateinit var doseInformationTile: View
    private lateinit var achievementsTile: View
    private lateinit var alaraLevelsTile: View
    private lateinit var welcomePanelTile: View
    private lateinit var circleGraphTile: View
    private lateinit var readFrequencyTile: View

    /**
     * Both shimmers are started while loading and stopped once a fetch ends, whether it succeeded
     * or failed.
     */
    private lateinit var circleGraphShimmerLayout: ShimmerLayout
    private lateinit var panelWelcomeTileShimmerLayout: ShimmerLayout

    /**
     * The container into which the ALARA wearer and read history child screens are placed. It
     * stays null when newInstance received no id.
     */
    private var childFragmentContainerId: Int? = null

    /**
     * The range passed to read history when the pie chart is tapped. It is filled from the cached
     * admin report or from a successful admin fetch, and stays null until then.
     */
    private var pieChartBeginDate: Date? = null
    private var pieChartEndDate: Date? = null
    /**
     * Parsed from the read frequency grid2 value text. For example, "3" gives 3, while "" or any
     * non-numeric text gives 0 and so blocks the communication overdue broadcast.
     */
    private var communicationOverdueValue = 0

    /**
     * Starts from initialLocationId() and is replaced on every reloadData call. Reload taps, badge
     * reads and the navigation calls all use the latest value.
     */
    private var locationId: String = ""

    /**
     * The last bound item for each role is kept so the debug option callbacks can change one field
     * and rebind. They stay null until something is bound.
     */
    private var wearerDisplayItem: WearerDisplayItem? = null
    private var rsoDisplayItem: RSODisplayItem? = null

    /**
     * These receivers are held so onDestroyView can unregister exactly the instances created in
     * initComponents.
     */
    private var willShowWelcomeTileBroadcastReceiver: BroadcastReceiver? = null
    private var willSetReadItTextBroadcastReceiver: BroadcastReceiver? = null
    private var willSelectNoticeTypeBroadcastReceiver: BroadcastReceiver? = null
    private var badgeReaderDidFinishReadingBroadcastReceiver: BroadcastReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments the safe call yields null rather than a number, which keeps the
        // container id unset.
        childFragmentContainerId = arguments?.getInt(INSIGHTS_CHILD_FRAGMENT_CONTAINER_ID_BUNDLE_EXTRA)
        locationId = initialLocationId()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_insights, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tile ids come partly from the ui module's R class and partly from this package's
        // unqualified R, matching where each layout id is defined.
        circleGraphTile = view.findViewById(com.velritra.instadose.ui.R.id.circleGraph)
        welcomePanelTile = view.findViewById(com.velritra.instadose.ui.R.id.panelWelcomeTile)
        achievementsTile = view.findViewById(com.velritra.instadose.ui.R.id.achievementsTile)
        timerScheduleTile = view.findViewById(com.velritra.instadose.ui.R.id.timerScheduleTile)
        doseInformationTile = view.findViewById(com.velritra.instadose.ui.R.id.doseInformationTile)
        cubicLineChartTile = view.findViewById(R.id.cubicLineChartTile)
        alaraLevelsTile = view.findViewById(com.velritra.instadose.ui.R.id.alaraLevelsTile)
        pieChartTile = view.findViewById(R.id.pieChartTile)
        readFrequencyTile = view.findViewById(com.velritra.instadose.ui.R.id.readFrequencyTile)

        contentScrollView = view.findViewById(R.id.contentScrollView)
        placeholderScrollView = view.findViewById(R.id.placeholderScrollView)

        // Each placeholder is looked up first and its shimmer searched inside it. Both shimmers
        // share the same shimmerLayout id, so a search from a common ancestor would find the same
        // one twice.
        val circleGraphPlaceholderView = placeholderScrollView.findViewById<View>(R.id.circleGraphPlaceholder)
        circleGraphShimmerLayout = circleGraphPlaceholderView.findViewById(com.velritra.instadose.ui.R.id.shimmerLayout)

        val welcomePlaceholderView = placeholderScrollView.findViewById<View>(R.id.panelWelcomeTilePlaceholder)
        panelWelcomeTileShimmerLayout = welcomePlaceholderView.findViewById(com.velritra.instadose.ui.R.id.shimmerLayout)

        // The reload button reads the locationId field when tapped, so it retries whatever
        // location was loaded last.
        reloadTile = view.findViewById(R.id.reloadTile)
        reloadTile.findViewById<Button>(com.velritra.instadose.ui.R.id.tapToReloadButton).setOnClickListener {
            reloadData(locationId)
        }

        // Remove views according to user role.
        val pieCubicLineContainerView = (pieChartTile.parent as? ViewGroup)
        // Admins lose the achievements and dose information tiles. Non-admins lose the pie chart,
        // ALARA levels and read frequency tiles. Removal assumes those tiles share the pie chart
        // tile's parent.
        if (currentUser.isAdmin) {
            pieCubicLineContainerView?.run {
                removeView(achievementsTile)
                removeView(doseInformationTile)
            }

            val listView = alaraLevelsTile.findViewById<ListView>(com.velritra.instadose.ui.R.id.dynamicListView)
            // Only rows whose adapter item is an AlaraLevel open the wearer list, filtered by that
            // level's classification and name for the current location. Any other item is ignored.
            listView.setOnItemClickListener { parent, view, position, id ->
                val alaraLevel = listView.adapter.getItem(position) as? AlaraLevel ?: return@setOnItemClickListener

                showAlaraWearersFragmentUsing(
                    selectFragmentManager(),
                    childFragmentContainerId,
                    locationId,
                    alaraLevel.classification,
                    alaraLevel.name
                )
            }

            val readOverdueWarningTextView =
                readFrequencyTile.findViewById<TextView>(com.velritra.instadose.ui.R.id.grid2ValueTextView)
            // Recolors the read frequency grid2 value, which is the same field later parsed into
            // communicationOverdueValue.
            readOverdueWarningTextView.setTextColor(
                ContextCompat.getColor(view.context, com.velritra.instadose.ui.R.color.secondary)
            )
        } else {
            pieCubicLineContainerView?.run {
                removeView(pieChartTile)
                removeView(alaraLevelsTile)
                removeView(readFrequencyTile)
            }

            val additionalAchievementsRecyclerView =
                achievementsTile.findViewById<RecyclerView>(com.velritra.instadose.ui.R.id.recyclerView)
            // Enables nested scrolling on the achievements list, which sits inside the content
            // NestedScrollView.
            additionalAchievementsRecyclerView.isNestedScrollingEnabled = true
        }

        val cubicLineChartTitleTextView =
            cubicLineChartTile.findViewById<TextView>(com.velritra.instadose.ui.R.id.titleTextView)
        // Opens the month-year picker with this fragment as the listener, so the choice returns to
        // onDonePickingMonthAndYearWith.
        cubicLineChartTitleTextView.setOnClickListener {
            parentFragmentManager.showMonthYearPickerDialogFragmentWith(this)
        }

        // Wrapped in SingleClickListener so only one tap is handled at a time. The handler also
        // returns early for non-admins and when the pie chart component reports empty data.
        pieChartTile.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                if (!currentUser.isAdmin) return
                if (PieChartTileComponent.hasEmptyData(pieChartTile)) return
                showReadHistoryFragmentUsing(
                    this@InsightsFragment.selectFragmentManager(),
                    childFragmentContainerId,
                    "",
                    locationId,
                    pieChartBeginDate,
                    pieChartEndDate
                )
            }
        })

        // This must run last because initComponents reads the lateinit views assigned above.
        // Calling it earlier would throw on uninitialized properties.
        initComponents()
    }

    private fun initComponents() {
        // The placeholder is shown first and hidden again only when a cached report can be bound
        // right away.
        contentScrollView.visibility = View.GONE
        placeholderScrollView.visibility = View.VISIBLE

        circleGraphShimmerLayout.startShimmerAnimation()
        panelWelcomeTileShimmerLayout.startShimmerAnimation()

        // The !! is needed because the cached report is a mutable property declared elsewhere, so
        // the null check alone does not smart-cast it.
        if (!currentUser.isAdmin && currentTempUserSummaryReport != null) {
            val wDisplayItem = getWearerDisplayItem(currentTempUserSummaryReport!!)
            setupWearerDisplayItem(wDisplayItem)
            this.wearerDisplayItem = wDisplayItem
            contentScrollView.visibility = View.VISIBLE
            removeLoadingPlaceholder()

            // Fetch data without waiting for it to finish.
            fetchData(locationId)
        } else if (currentUser.isAdmin && currentTempAdminSummaryReport != null) {
            val rDisplayItem = getRsoDisplayItem(currentTempAdminSummaryReport!!)
            // The overdue count and pie chart range are taken from the cached report, so the taps
            // work before the background fetch replaces them.
            communicationOverdueValue =
                rDisplayItem.readFrequencyTileItem.grid2Item.valueText.toIntOrNull() ?: 0

            setupRsoDisplayItem(rDisplayItem)

            pieChartEndDate = currentTempAdminSummaryReport!!.wearerMonthlyDoseReportEndDate
            pieChartBeginDate = currentTempAdminSummaryReport!!.wearerMonthlyDoseReportBeginDate

            this.rsoDisplayItem = rDisplayItem
            contentScrollView.visibility = View.VISIBLE
            removeLoadingPlaceholder()

            // Fetch data without waiting for it to finish.
            fetchData(locationId)
        } else {
            // With no cached report for the role, the view shows the placeholder and waits for the
            // fetch.
            reloadData(locationId)
        }

        // Each debug callback changes the stored display item for the current role and rebinds the
        // whole item. If nothing has been bound yet, the change is dropped.
        willShowWelcomeTileBroadcastReceiver = registerOnDebugOptionWillShowWelcomeTileWith(context) { shown ->
            if (currentUser.isAdmin) {
                rsoDisplayItem?.let {
                    it.isNotificationShown = shown
                    setupRsoDisplayItem(it)
                }
            } else {
                wearerDisplayItem?.let {
                    it.isNotificationShown = shown
                    setupWearerDisplayItem(it)
                }
            }
        }

        willSetReadItTextBroadcastReceiver = registerOnDebugOptionWillSetReadItTextWith(context) { readItText ->
            if (currentUser.isAdmin) {
                rsoDisplayItem?.let {
                    it.welcomePanelTileItem.message = readItText
                    setupRsoDisplayItem(it)
                }
            } else {
                wearerDisplayItem?.let {
                    it.welcomePanelTileItem.message = readItText
                    setupWearerDisplayItem(it)
                }
            }
        }

        willSelectNoticeTypeBroadcastReceiver = registerOnDebugOptionWillSelectNoticeTypeWith(context) { noticeType ->
            if (currentUser.isAdmin) {
                rsoDisplayItem?.let {
                    it.welcomePanelTileItem.noticeType = noticeType
                    // A fixed popup message is set with the notice type, so a "basic" notice has
                    // non-empty text and showPopupWith does not skip the dialog.
                    it.welcomePanelTileItem.popupMessage = "This is a debug popup message for a Basic notice type."
                    setupRsoDisplayItem(it)
                }
            } else {
                wearerDisplayItem?.let {
                    it.welcomePanelTileItem.noticeType = noticeType
                    it.welcomePanelTileItem.popupMessage = "This is a debug popup message for a Basic notice type."
                    setupWearerDisplayItem(it)
                }
            }
        }

        // A finished badge read triggers a full reload of the current location, placeholder
        // included.
        badgeReaderDidFinishReadingBroadcastReceiver = registerBadgeReaderDidFinishReading(context) {
            reloadData(locationId)
        }
    }

    override fun onDonePickingMonthAndYearWith(info: MonthYearPickerDialogFragment.Info) {
        // Nothing happens without a container id, because read history needs a place to be shown.
        childFragmentContainerId?.let {
            val monthEndDate = Calendar.getInstance().let {
                it.time = info.date
                // Moves to the last day of the picked month and the last millisecond of that day.
                // For a 30-day month, that is day 30 at 23:59:59.999, so readings from the whole
                // month fall inside the range.
                it.set(Calendar.DAY_OF_MONTH, it.getActualMaximum(Calendar.DAY_OF_MONTH))
                it.set(Calendar.HOUR_OF_DAY, 23)
                it.set(Calendar.MINUTE, 59)
                it.set(Calendar.SECOND, 59)
                it.set(Calendar.MILLISECOND, 999)
                it.time
            }

            // Uses the parent fragment's manager rather than selectFragmentManager(). The range
            // runs from info.date to the computed month end.
            showReadHistoryFragmentUsing(
                parentFragment?.fragmentManager,
                it,
                "",
                locationId,
                info.date,
                monthEndDate
            )
        }
    }

    override fun onDestroyView() {
        // Receivers are registered in onViewCreated and released here, so each view owns one set.
        val broadcastReceivers = listOf(
            willShowWelcomeTileBroadcastReceiver,
            willSetReadItTextBroadcastReceiver,
            willSelectNoticeTypeBroadcastReceiver
        )
        // Unregistration needs the same context the receivers were registered with. It runs before
        // super.onDestroyView while context is still attached.
        unregisterDebugOptionBroadcastReceivers(context, broadcastReceivers)

        unregisterBadgeReaderDidFinishReading(context, badgeReaderDidFinishReadingBroadcastReceiver)

        super.onDestroyView()
    }

    /**
     * This is public so callers can switch location. It stores the new id before fetching so later
     * taps and reloads use it.
     */
    fun reloadData(locationId: String) {
        this.locationId = locationId

        // Hide 'tap to reload' tile and stack on top of placeholder loading view.
        reloadTile.visibility = View.GONE
        // Hides content and the reload tile and shows the placeholder. The fetch callback later
        // reveals content or the reload tile.
        contentScrollView.visibility = View.GONE
        startLoadingPlaceholder()

        // Fetch data without waiting for it to finish.
        fetchData(locationId)
    }

    fun scrollToTop() {
        contentScrollView.scrollTo(0, 0)
    }

    fun removeChildFragments() {
        // Waits 500 ms, then reads the back stack count once and pops that many times. For
        // example, 3 entries give 3 pops. The count is captured before the loop because
        // popBackStack is asynchronous and the count does not drop during the loop.
        delayInMain(500) {
            parentFragment?.fragmentManager?.backStackEntryCount?.let {
                var backStacksToReverse = it
                while (backStacksToReverse > 0) {
                    parentFragment?.fragmentManager?.popBackStack()
                    backStacksToReverse -= 1
                }
            }
        }
    }

    //region Data binding methods
    private fun fetchData(locationId: String = "") {
        // The role decides which display item is built. Building happens in the first lambda, and
        // its Okay or Err result reaches the second lambda, which updates the views.
        if (currentUser.isAdmin) {
            backgroundThenMain({ getRsoDisplayItem(locationId) }, { result ->
                when (result) {
                    is Okay -> {
                        pieChartEndDate =
                            result.data.wearerMonthlyDoseItem.endDate
                        pieChartBeginDate =
                            result.data.wearerMonthlyDoseItem.beginDate

                        // Refreshes the overdue count from the new data, so the read frequency tap
                        // reflects the latest value.
                        communicationOverdueValue = result.data
                            .readFrequencyTileItem.grid2Item.valueText.toIntOrNull() ?: 0

                        contentScrollView.visibility = View.VISIBLE
                        setupRsoDisplayItem(result.data)
                        // Clears the cached admin report after a successful fetch, so a recreated
                        // view takes the reloadData path instead of binding stale data.
                        currentTempAdminSummaryReport = null
                    }
                    is Err -> {
                        handleOnFailedToFetchData()
                    }
                }
                // Runs after both outcomes so the shimmers always stop. On Err the placeholder is
                // already hidden by handleOnFailedToFetchData.
                removeLoadingPlaceholder()
            })
        } else {
            backgroundThenMain({ getWearerDisplayItem() }, { result ->
                when (result) {
                    is Okay -> {
                        contentScrollView.visibility = View.VISIBLE
                        setupWearerDisplayItem(result.data)
                        // Clears the cached wearer report for the same reason as the admin branch.
                        currentTempUserSummaryReport = null
                    }
                    is Err -> {
                        handleOnFailedToFetchData()
                    }
                }
                removeLoadingPlaceholder()
            })
        }
    }

    private fun removeLoadingPlaceholder() {
        circleGraphShimmerLayout.stopShimmerAnimation()
        panelWelcomeTileShimmerLayout.stopShimmerAnimation()

        // Only the placeholder is hidden here. Content visibility is set by the caller, so a
        // failed fetch leaves only the reload tile visible.
        placeholderScrollView.visibility = View.GONE
    }

    private fun startLoadingPlaceholder() {
        circleGraphShimmerLayout.startShimmerAnimation()
        panelWelcomeTileShimmerLayout.startShimmerAnimation()

        placeholderScrollView.visibility = View.VISIBLE
    }

    /**
     * Stores the item for later debug rebinding, then binds each tile. Optional tiles are shown
     * and bound only when their flag is set, so hidden tiles keep their previous data.
     */
    private fun setupWearerDisplayItem(displayItem: WearerDisplayItem) {
        wearerDisplayItem = displayItem

        CircleGraphTileComponent.bind(circleGraphTile, displayItem.currentDoseValueItem)
        DoseInformationTileComponent.bind(doseInformationTile, displayItem.lastBadgeReadItem)
        welcomePanelTile.visibility = if (displayItem.isNotificationShown) View.VISIBLE else View.GONE
        if (displayItem.isNotificationShown) {
            WelcomePanelTileComponent.bind(welcomePanelTile,
                displayItem.welcomePanelTileItem,
                {
                    // The primary panel action compares the lowercased notice type, so "Overdue"
                    // also opens overdue devices. Every other type opens the badge reader.
                    if (displayItem.welcomePanelTileItem.noticeType.lowercase() == "overdue") {
                        showOverdueDevicesFromActivityScreen(displayItem.welcomePanelTileItem.noticeType)
                    } else {
                        showBadgeReaderScreen()
                    }
                }, {
                    // The secondary action maps lowercased notice types to broadcasts or a popup.
                    // A type outside these cases does nothing.
                    when (displayItem.welcomePanelTileItem.noticeType.lowercase()) {
                        "overduesingle", "overdue" -> showOverdueDevicesFromActivityScreen(
                            displayItem.welcomePanelTileItem.noticeType
                        )
                        "highdosesingle", "highdose" -> showHighDosesFromActivityScreen(
                            displayItem.welcomePanelTileItem.noticeType
                        )
                        "temperror" -> showTempErrorsFromActivityScreen()
                        "basic" -> showPopupWith(displayItem.welcomePanelTileItem.popupMessage)
                    }
                }
            )
        }

        cubicLineChartTile.visibility = if (displayItem.isMonthlyDoseChartShown) View.VISIBLE else View.GONE
        if (displayItem.isMonthlyDoseChartShown) {
            CubicLineChartTileComponent.bind(cubicLineChartTile,
                displayItem.accountLocationDosePerMonthItem
            )
        }

        achievementsTile.visibility = if (displayItem.isAchievementShown) View.VISIBLE else View.GONE
        if (displayItem.isAchievementShown) {
            AchievementsTileComponent.bind(achievementsTile, displayItem.achievementItems)
        }

        timerScheduleTile.visibility = if (displayItem.isSafetyEducationShown) View.VISIBLE else View.GONE
        if (displayItem.isSafetyEducationShown) {
            TimerScheduleTileComponent.bind(
                timerScheduleTile, null,
                displayItem.safetyEducationItem
            )
        }
    }

    /**
     * Stores the item for debug rebinding. The circle graph, read frequency and timer tiles are
     * always bound, while the ALARA, chart and welcome tiles depend on their flags.
     */
    private fun setupRsoDisplayItem(displayItem: RSODisplayItem) {
        rsoDisplayItem = displayItem

        CircleGraphTileComponent.bind(circleGraphTile, displayItem.currentDoseValueItem)
        // The tap handler reads communicationOverdueValue when tapped, so it uses the latest
        // parsed count.
        ReadFrequencyTileComponent.bind(readFrequencyTile, displayItem.readFrequencyTileItem, {
            // Only notify when there are overdue communications.
            if (communicationOverdueValue > 0) {
                notifyOnWillShowCommunicationOverdueActionWith(context)
            }
        })
        TimerScheduleTileComponent.bind(timerScheduleTile, null,
            displayItem.nextCalendarReadItem)
        alaraLevelsTile.visibility = if (displayItem.isAlaraLevelShown) View.VISIBLE else View.GONE
        if (displayItem.isAlaraLevelShown) {
            AlaraLevelsTileComponent.bind(alaraLevelsTile, displayItem.alaraLevels)
        }

        // One flag shows or hides both the pie chart and the cubic line chart together.
        if (displayItem.isMonthlyDoseChartShown) {
            // Seven colors are passed to the pie chart in this order.
            PieChartTileComponent.bind(pieChartTile, displayItem.wearerMonthlyDoseItem,
                listOf(
                    Color.parseColor("#c3cce5"),
                    Color.parseColor("#a7b5db"),
                    Color.parseColor("#8197d0"),
                    Color.parseColor("#24457A"),
                    Color.parseColor("#172F58"),
                    Color.parseColor("#10294E"),
                    Color.parseColor("#020F30")
                )
            )
            CubicLineChartTileComponent.bind(cubicLineChartTile,
                displayItem.accountLocationDosePerMonthItem)
            pieChartTile.visibility = View.VISIBLE
            cubicLineChartTile.visibility = View.VISIBLE
        } else {
            pieChartTile.visibility = View.GONE
            cubicLineChartTile.visibility = View.GONE
        }

        welcomePanelTile.visibility =
            if (displayItem.isNotificationShown) View.VISIBLE else View.GONE
        if (displayItem.isNotificationShown) {
            WelcomePanelTileComponent.bind(welcomePanelTile,
                displayItem.welcomePanelTileItem,
                { showActivityScreen() }, {
                    when (displayItem.welcomePanelTileItem.noticeType.lowercase()) {
                        "overduesingle", "overdue" -> showOverdueDevicesFromActivityScreen(
                            displayItem.welcomePanelTileItem.noticeType
                        )
                        "highdosesingle", "highdose" -> showHighDosesFromActivityScreen(
                            displayItem.welcomePanelTileItem.noticeType
                        )
                        "temperror" -> showTempErrorsFromActivityScreen()
                        "basic" -> showPopupWith(displayItem.welcomePanelTileItem.popupMessage)
                    }
                })
        }
    }

    /**
     * Leaves the reload tile as the only visible state.
     */
    private fun handleOnFailedToFetchData() {
        reloadTile.visibility = View.VISIBLE
        placeholderScrollView.visibility = View.GONE
        contentScrollView.visibility = View.GONE
    }
    //endregion

    //region User action by showing different screens
    private fun showActivityScreen() {
        // These helpers only send local broadcasts. Any screen change is left to observers
        // registered with the matching register functions.
        notifyOnWillShowActivityScreenWith(context)
    }

    private fun showBadgeReaderScreen() {
        notifyOnWillShowBadgeReaderScreenWith(context)
    }

    private fun showOverdueDevicesFromActivityScreen(noticeType: String) {
        notifyOnWillShowOverdueDevicesFromActivityScreenWith(context, noticeType)
    }

    private fun showHighDosesFromActivityScreen(noticeType: String) {
        notifyOnWillShowHighDosesFromActivityScreenWith(context, noticeType)
    }

    private fun showTempErrorsFromActivityScreen() {
        notifyOnWillShowTempErrorReadingsFromActivityScreenWith(context)
    }

    private fun showPopupWith(messageStr: String) {
        // Empty messages are skipped, so no blank dialog is shown.
        if (messageStr.isEmpty()) return

        showCustomDialogFrom(context, messageStr)
    }
    //endregion

    //region Helper methods
    private fun getCurrentMonthEndDateWith(beginDate: Date): Date? {
        // Same month-end calculation as in onDonePickingMonthAndYearWith: last day of beginDate's
        // month at 23:59:59.999.
        return Calendar.getInstance().let {
            it.time = beginDate
            it.set(Calendar.DAY_OF_MONTH, it.getActualMaximum(Calendar.DAY_OF_MONTH))
            it.set(Calendar.HOUR_OF_DAY, 23)
            it.set(Calendar.MINUTE, 59)
            it.set(Calendar.SECOND, 59)
            it.set(Calendar.MILLISECOND, 999)
            it.time
        }
    }

    private fun getCurrentMonthBeginDate(): Date? {
        val calendar = Calendar.getInstance()
        // Sets the first day of the current month at 00:00:00. The six-argument set leaves the
        // millisecond field as getInstance() filled it.
        calendar.set(calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            1,
            0,
            0,
            0)
        return calendar.time
    }
    //endregion
}
