/*
 * Shows one badge's user preview, user details and dose overview tiles, loaded from a device
 * details query and from a process-wide map of display items keyed by badge id. newInstance packs
 * the arguments into a Bundle, onCreate reads them back, and onViewCreated binds the views, shows
 * the shimmering placeholder and calls startFetch. startFetch binds any cached item at once and
 * then always calls fetchData. fetchData converts a successful result, caches it and binds it. On
 * failure a reload tile appears only when nothing is cached, and tapping it repeats the fetch.
 */
package com.velritra.instadose.badgeinfo

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import com.velritra.instadose.apiclient.soap.devices.DeviceDetailsQuery
import com.velritra.instadose.concurrency.backgroundThenMain
import com.velritra.instadose.core.models.DeviceDetails
import com.velritra.instadose.core.models.Err
import com.velritra.instadose.core.models.Okay
import com.velritra.instadose.core.models.Result
import com.velritra.instadose.readhistory.showReadHistoryFragmentUsing
import com.velritra.instadose.reports.showReportsFragmentUsing
import com.velritra.instadose.ui.ActionTileComponent
import com.velritra.instadose.ui.DoseOverviewTileComponent
import com.velritra.instadose.ui.DoseOverviewTileItem
import com.velritra.instadose.ui.UserInformationDetailsTileComponent
import com.velritra.instadose.ui.UserInformationDetailsTileItem
import com.velritra.instadose.ui.UserInformationPreviewTileComponent
import com.velritra.instadose.ui.UserInformationPreviewTileItem
import io.supercharge.shimmerlayout.ShimmerLayout

class BadgeInfoFragment : Fragment() {

    /**
     * Holds the assignee id of the last bound item; it stays "0" until bindDisplayItem runs.
     */
    private var assigneeUserId: String = "0"
    private lateinit var badgeId: String
    private lateinit var badgeName: String
    private lateinit var badgeInfoFragmentBackableTopBar: View
    /**
     * Stays null only when the fragment has no arguments. If arguments exist but the key is
     * absent, getInt returns 0, so the field becomes 0.
     */
    private var childFragmentContainerId: Int? = null
    private lateinit var contentScrollView: ScrollView
    private lateinit var doseOverviewItem: DoseOverviewTileItem
    private lateinit var doseOverviewTile: ConstraintLayout
    private lateinit var doseOverviewTileShimmerLayout: ShimmerLayout
    private var isBackBarShown: Boolean = false
    private lateinit var placeholderScrollView: ScrollView
    private lateinit var readHistoryActionTile: ConstraintLayout
    private lateinit var reloadTile: View
    private lateinit var reportActionTile: ConstraintLayout
    private lateinit var userInfoDetailsTile: ConstraintLayout
    private lateinit var userInfoDetailsTileShimmerLayout: ShimmerLayout
    private lateinit var userInformationDetailsTileItem: UserInformationDetailsTileItem
    private lateinit var userInfoPreviewTile: ConstraintLayout
    private lateinit var userInfoPreviewTileShimmerLayout: ShimmerLayout
    private lateinit var userInformationPreviewTileItem: UserInformationPreviewTileItem
    /**
     * Looks up the shared map rather than any field, so it also sees entries cached by other
     * instances of this fragment.
     */
    private val hasNoInMemoryCachedData: Boolean
        get() = inMemoryDisplayItems[badgeId] == null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // A missing key falls back through the elvis operator, so badgeId and badgeName are
            // always set whenever arguments exist.
            badgeId = requireArguments().getString("com.velritra.instadose.badgeinfo.badgeid") ?: ""
            badgeName = requireArguments().getString("com.velritra.instadose.badgeinfo.badgename") ?: ""

            childFragmentContainerId =
                requireArguments().getInt("com.velritra.instadose.badgeinfo.BADGE_INFO_CHILD_FRAGMENT_CONTAINER_ID_BUNDLE_EXTRA")
            isBackBarShown = requireArguments().getBoolean("com.velritra.instadose.badgeinfo.isbackbarshown", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_badge_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        userInfoPreviewTile = view.findViewById(com.velritra.instadose.ui.R.id.userInformationPreviewTile)
        userInfoDetailsTile = view.findViewById(com.velritra.instadose.ui.R.id.userInformationDetailsTile)
        doseOverviewTile = view.findViewById(com.velritra.instadose.ui.R.id.doseOverviewTile)
        contentScrollView = view.findViewById(R.id.contentScrollView)
        placeholderScrollView = view.findViewById(R.id.placeholderScrollView)
        readHistoryActionTile = view.findViewById(R.id.readHistoryActionTile)
        reportActionTile = view.findViewById(R.id.reportActionTile)
        // Each placeholder tile contains its own view with the id shimmerLayout. Searching inside
        // the specific placeholder picks that tile's shimmer instead of the first match in the
        // tree.
        userInfoPreviewTileShimmerLayout =
            placeholderScrollView.findViewById<View>(R.id.userInformationPreviewTilePlaecholder)
                .findViewById(R.id.shimmerLayout)
        userInfoDetailsTileShimmerLayout =
            placeholderScrollView.findViewById<View>(R.id.userInformationDetailsTilePlaceholder)
                .findViewById(R.id.shimmerLayout)
        doseOverviewTileShimmerLayout =
            placeholderScrollView.findViewById<View>(R.id.doseOverviewTilePlaceholder)
                .findViewById(R.id.shimmerLayout)
        reloadTile = view.findViewById(R.id.reloadTile)
        badgeInfoFragmentBackableTopBar = view.findViewById(R.id.badgeInfoFragmentBackableTopBar)

        // Tapping reload goes through reloadData, which brings back the placeholder before
        // fetching again.
        reloadTile.findViewById<Button>(com.velritra.instadose.ui.R.id.tapToReloadButton)
            .setOnClickListener { reloadData() }
        // Content stays hidden until an item is bound, either from the cache in startFetch or from
        // the fetch result.
        contentScrollView.visibility = View.GONE
        placeholderScrollView.visibility = View.VISIBLE
        if (isBackBarShown) {
            val titleTextView =
                badgeInfoFragmentBackableTopBar.findViewById<TextView>(com.velritra.instadose.ui.R.id.titleTextView)
            val backButton =
                badgeInfoFragmentBackableTopBar.findViewById<Button>(com.velritra.instadose.ui.R.id.backButton)

            // Lets a long badge name shrink step by step through 16, 14, 12, 10 and 8 sp until it
            // fits the title.
            TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(
                titleTextView,
                intArrayOf(16, 14, 12, 10, 8),
                TypedValue.COMPLEX_UNIT_SP
            )
            // Pops the parent fragment manager's back stack, which removes this fragment if it was
            // added there with addToBackStack.
            backButton.setOnClickListener { parentFragmentManager.popBackStack() }
            titleTextView.text = badgeName
        }
        badgeInfoFragmentBackableTopBar.visibility =
            if (isBackBarShown) View.VISIBLE else View.GONE
        // Runs after every view field is assigned, because startFetch and bindDisplayItem touch
        // those views.
        startFetch()
    }

    /**
     * Cached content is shown without shimmer. Without a cache, the placeholder keeps shimmering
     * until fetchData's result lambda stops it.
     */
    private fun startFetch() {
        val cached = inMemoryDisplayItems[badgeId]
        if (cached != null) {
            bindDisplayItem(cached)
            contentScrollView.visibility = View.VISIBLE
            placeholderScrollView.visibility = View.GONE
        } else startShimmerAnimation()
        // Fetches even on a cache hit, so the cached item stays visible and is then replaced by
        // fresh data.
        fetchData()
    }

    private fun fetchData() {
        // The first lambda runs the query and the second receives its Result and updates views.
        // The second therefore has to run where views may be touched.
        backgroundThenMain({
            DeviceDetailsQuery(deviceID = badgeId).getDeviceDetails()
        }) { result: Result<DeviceDetails> ->
            when (result) {
                is Okay -> {
                    val deviceDetails = result.data
                    val displayItem = deviceDetails.toBadgeInfoFragmentDisplayItem()
                    // The converter sets no badge name, so the name passed in arguments is written
                    // in before caching. Cached and fresh items therefore both carry it.
                    displayItem.badgeName = badgeName
                    // The entry is keyed by the id the response returns, while lookups use this
                    // fragment's badgeId. A hit on a later open needs the two to match.
                    inMemoryDisplayItems[String(displayItem.badgeId.toCharArray())] = displayItem.copy()

                    bindDisplayItem(displayItem)
                    contentScrollView.visibility = View.VISIBLE
                }

                is Err -> handleOnFailedToFetchData()
            }

            // Runs for both Okay and Err. On failure, any cached content already showing stays
            // visible, and otherwise only the reload tile is left.
            placeholderScrollView.visibility = View.GONE
            stopShimmerAnimation()
        }
    }

    /**
     * Also installs the action tile click handlers, which capture this displayItem, so a later
     * bind replaces handlers built from an older item.
     */
    private fun bindDisplayItem(displayItem: BadgeInfoFragmentDisplayItem) {
        assigneeUserId = displayItem.assigneeUserId
        // The preview shows the fragment's badgeName. An empty product name shows as "Instadose+".
        val preview = UserInformationPreviewTileItem(null, badgeName, displayItem.productName.ifEmpty { "Instadose+" })
        updateUserInfoPreviewTileWith(preview)

        val details = UserInformationDetailsTileItem(
            displayItem.locationName,
            displayItem.role,
            displayItem.groupName,
            displayItem.bodyRegion,
            displayItem.serialNumber,
            displayItem.color
        )
        updateUserInfoDetailsTileWith(details)

        // Wraps the unit in brackets, so "rem" becomes "[rem]".
        val unitOfMeasure = "[${displayItem.unitOfMeasure}]"
        // The arguments are positional: deep, shallow, then eye, each as month, quarter, year and
        // lifetime. Reordering them would put values in the wrong cells without any error.
        val overview = DoseOverviewTileItem(unitOfMeasure,
            displayItem.deepDoseMonthToDate,
            displayItem.deepDoseQuarterToDate,
            displayItem.deepDoseYearToDate,
            displayItem.deepDoseLifetimeToDate,
            displayItem.shallowDoseMonthToDate,
            displayItem.shallowDoseQuarterToDate,
            displayItem.shallowDoseYearToDate,
            displayItem.shallowDoseLifetimeToDate,
            displayItem.eyeDoseMonthToDate,
            displayItem.eyeDoseQuarterToDate,
            displayItem.eyeDoseYearToDate,
            displayItem.eyeDoseLifetimeToDate)
        updateDoseOverviewTileWith(overview)


        ActionTileComponent.setupWith(readHistoryActionTile,
            readHistoryActionTile.resources.getString(com.velritra.instadose.ui.R.string.read_history_text)) {
            // Uses the parent fragment's child manager. When there is no parent, null is passed
            // along with the possibly null container id.
            showReadHistoryFragmentUsing(parentFragment?.childFragmentManager,
                childFragmentContainerId, displayItem.assigneeUserId, deviceId = badgeId)
        }
        ActionTileComponent.setupWith(reportActionTile,
            reportActionTile.resources.getString(com.velritra.instadose.ui.R.string.reports_text)) {
            // displayItem.badgeName equals the fragment's badgeName here, because fetchData sets
            // it before both caching and binding.
            showReportsFragmentUsing(parentFragment?.childFragmentManager,
                childFragmentContainerId, badgeId, displayItem.assigneeUserId,
                    displayItem.badgeName)
        }
        // The reports tile is hidden per item, so a later bind can show or hide it again.
        if (displayItem.isReportShown)
            reportActionTile.visibility = View.VISIBLE
        else
            reportActionTile.visibility = View.GONE
    }

    /**
     * Starts all three placeholder tiles together. stopShimmerAnimation is its counterpart and
     * stops the same three.
     */
    private fun startShimmerAnimation() {
        userInfoPreviewTileShimmerLayout.startShimmerAnimation()
        userInfoDetailsTileShimmerLayout.startShimmerAnimation()
        doseOverviewTileShimmerLayout.startShimmerAnimation()
    }

    private fun stopShimmerAnimation() {
        userInfoPreviewTileShimmerLayout.stopShimmerAnimation()
        userInfoDetailsTileShimmerLayout.stopShimmerAnimation()
        doseOverviewTileShimmerLayout.stopShimmerAnimation()
    }

    private fun updateUserInfoPreviewTileWith(item: UserInformationPreviewTileItem) {
        // The tile is set up from the stored copy. The same copy-then-setup pattern is used by the
        // other two update helpers.
        userInformationPreviewTileItem = item.copy()
        UserInformationPreviewTileComponent.setupWith(
            userInfoPreviewTile,
            userInformationPreviewTileItem
        )
    }

    private fun updateUserInfoDetailsTileWith(item: UserInformationDetailsTileItem) {
        userInformationDetailsTileItem = item.copy()
        UserInformationDetailsTileComponent.setupWith(
            userInfoDetailsTile,
            userInformationDetailsTileItem
        )
    }

    private fun updateDoseOverviewTileWith(item: DoseOverviewTileItem) {
        doseOverviewItem = item.copy()
        DoseOverviewTileComponent.setupWith(
            doseOverviewTile,
            doseOverviewItem
        )
    }

    /**
     * Clears the reload tile first so that only the placeholder shows while the new request runs.
     * fetchData's result lambda hides the placeholder again.
     */
    private fun reloadData() {
        reloadTile.visibility = View.GONE
        placeholderScrollView.visibility = View.VISIBLE
        startShimmerAnimation()
        fetchData()
    }

    private fun handleOnFailedToFetchData() {
        // With a cached item already on screen, a failed refresh leaves that content in place and
        // shows no reload tile.
        if (hasNoInMemoryCachedData) reloadTile.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Both branches build the same Bundle except for the container id. Bundle.putInt takes a
         * non-null Int, so the key is left out when the id is null.
         */
        fun newInstance(
            badgeId: String, badgeName: String, childFragmentContainerId: Int? = null,
            isBackBarShown: Boolean = false
        ): BadgeInfoFragment {
            return if (childFragmentContainerId == null) BadgeInfoFragment().apply {
                arguments = Bundle().apply {
                    putString("com.velritra.instadose.badgeinfo.badgeid", badgeId)
                    putString("com.velritra.instadose.badgeinfo.badgename", badgeName)
                    putBoolean(
                        "com.velritra.instadose.badgeinfo.isbackbarshown",
                        isBackBarShown
                    )
                }
            }
            else BadgeInfoFragment().apply {
                arguments = Bundle().apply {
                    putString("com.velritra.instadose.badgeinfo.badgeid", badgeId)
                    putString("com.velritra.instadose.badgeinfo.badgename", badgeName)
                    putBoolean(
                        "com.velritra.instadose.badgeinfo.isbackbarshown",
                        isBackBarShown
                    )
                    putInt(
                        "com.velritra.instadose.badgeinfo.BADGE_INFO_CHILD_FRAGMENT_CONTAINER_ID_BUNDLE_EXTRA",
                        childFragmentContainerId
                    )
                }
            }
        }
    }
}

/**
 * Holds the same string that onCreate and newInstance write inline as the Bundle key for the
 * container id.
 */
internal const val BADGE_INFO_CHILD_FRAGMENT_CONTAINER_ID_BUNDLE_EXTRA =
    "com.velritra.instadose.badgeinfo.BADGE_INFO_CHILD_FRAGMENT_CONTAINER_ID_BUNDLE_EXTRA"
/**
 * Shared by every BadgeInfoFragment in the process. Entries last until clearBadgeInfoInMemoryData
 * runs or the process ends, and a later fetch for the same id overwrites its entry.
 */
internal val inMemoryDisplayItems = mutableMapOf<String, BadgeInfoFragmentDisplayItem>()
/**
 * Copies the nested item fields and the top-level role, color, dose, unit, report flag and product
 * name. No badge name is set here, which is why fetchData assigns it afterwards.
 */
internal fun DeviceDetails.toBadgeInfoFragmentDisplayItem(): BadgeInfoFragmentDisplayItem {
    return BadgeInfoFragmentDisplayItem(
        badgeId = item.id,
        role = role,
        assigneeUserId = item.assigneeUserID,
        versionHardware = item.versionHardware,
        locationName = item.locationName,
        groupName = item.groupName,
        bodyRegion = item.bodyRegion,
        serialNumber = item.serialNumber,
        color = color,
        deepDoseMonthToDate = deepMonthToDate,
        deepDoseQuarterToDate = deepQuarterToDate,
        deepDoseYearToDate = deepYearToDate,
        deepDoseLifetimeToDate = deepLifetimeToDate,
        shallowDoseMonthToDate = shallowMonthToDate,
        shallowDoseQuarterToDate = shallowQuarterToDate,
        shallowDoseYearToDate = shallowYearToDate,
        shallowDoseLifetimeToDate = shallowLifetimeToDate,
        eyeDoseMonthToDate = eyeMonthToDate,
        eyeDoseQuarterToDate = eyeQuarterToDate,
        eyeDoseYearToDate = eyeYearToDate,
        eyeDoseLifetimeToDate = eyeLifetimeToDate,
        unitOfMeasure = unitOfMeasure,
        isReportShown = isReportShown,
        productName = productName
    )
}

/**
 * Empties the shared cache. Afterwards every fragment starts with shimmer again and shows the
 * reload tile if its fetch fails.
 */
fun clearBadgeInfoInMemoryData() = inMemoryDisplayItems.clear()
