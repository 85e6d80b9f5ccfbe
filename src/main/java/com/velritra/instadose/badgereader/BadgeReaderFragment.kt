/*
 * Runs the badge reader screen: a RecyclerView whose first row is a device-finder switch tile with
 * an animated scene, and whose badge rows, offset by two positions, list badges reached by a read
 * process. Process-phase broadcasts and changes in location, Bluetooth and network usability all
 * lead into processPhaseUpdate. That method refreshes the switch tile and, after a finished,
 * failed or timed-out read, queries the device list and recent reads in the background before
 * filling a badge row on the main thread. The observers live from onResume to onPause; the
 * broadcast receivers and back-stack listener last until onDestroy.
 */
package com.velritra.instadose.badgereader

import android.content.BroadcastReceiver
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brinovan.cyrax.common.BroadcastCenter
import com.brinovan.cyrax.common.PermissionsCompat
import com.brinovan.cyrax.common.ProcessPhase
import com.brinovan.cyrax.common.ProcessPhaseData
import com.velritra.instadose.account.registerWillShowLocationInsightsDetailsWith
import com.velritra.instadose.account.unregisterWilLShowLocationInsightsDetailsWith
import com.velritra.instadose.apiclient.soap.devices.DeviceListQuery
import com.velritra.instadose.apiclient.soap.report.RecentReadQuery
import com.velritra.instadose.carson.BluetoothUsability
import com.velritra.instadose.carson.ForegroundService
import com.velritra.instadose.carson.LocationUsability
import com.velritra.instadose.carson.NetworkAvailability
import com.velritra.instadose.carson.ReadSwitchUsability
import com.velritra.instadose.carson.extractDeviceIdFrom
import com.velritra.instadose.carson.extractMacAddressFrom
import com.velritra.instadose.carson.extractSerialNumberFrom
import com.velritra.instadose.carson.processPhaseDataStatusText
import com.velritra.instadose.concurrency.background
import com.velritra.instadose.concurrency.delayInMain
import com.velritra.instadose.concurrency.main
import com.velritra.instadose.core.models.DateFormatter
import com.velritra.instadose.core.models.DeviceListFilter
import com.velritra.instadose.core.models.Err
import com.velritra.instadose.core.models.Okay
import com.velritra.instadose.core.models.ReadingHistoryReport
import com.velritra.instadose.core.models.initialLocationId
import com.velritra.instadose.readhistory.showReadHistoryDetailFragmentUsing
import com.velritra.instadose.readhistory.showReadHistoryFragmentUsing
import com.velritra.instadose.ui.DeviceFinderSwitchTileItem
import com.velritra.instadose.ui.ReadBadgeTileItem
import com.velritra.instadose.ui.ReadHistoryContentTileItem
import com.velritra.instadose.ui.resourceString
import com.velritra.instadose.ui.showTempErrorAlertFrom

class BadgeReaderFragment : Fragment() {
    companion object {
        /**
         * Argument key under which newInstance stores the container id that onCreate reads back.
         */
        const val BADGE_READER_CHILD_FRAGMENT_CONTAINER_ID_BUNDLE_EXTRA: String =
            "com.velritra.instadose.badgereader.BADGE_READER_CHILD_FRAGMENT_CONTAINER_ID_BUNDLE_EXTRA"

        /**
         * With no container id no arguments bundle is set, so onCreate reads null rather than the
         * 0 that Bundle.getInt gives for a missing key.
         */
        @JvmStatic
        fun newInstance(childFragmentContainerId: Int? = null): BadgeReaderFragment =
            when {
                childFragmentContainerId != null -> BadgeReaderFragment().apply {
                    arguments = Bundle(1).apply {
                        putInt(BADGE_READER_CHILD_FRAGMENT_CONTAINER_ID_BUNDLE_EXTRA,
                            childFragmentContainerId)
                    }
                }

                else -> BadgeReaderFragment()
            }
    }

    /**
     * Assigned in onViewCreated; pauseGif, resumeGif and every notify call go through it, so
     * calling them before the view exists throws UninitializedPropertyAccessException.
     */
    internal lateinit var recyclerView: RecyclerView

    /**
     * Each receiver and the back-stack listener is kept only so onDestroy can unregister or remove
     * the same instance.
     */
    private var willShowInsightsDetailsBroadcastReceiver: BroadcastReceiver? = null
    private var onResumeOrPauseGifReceiver: BroadcastReceiver? = null
    private var onBackStackChangedListener: FragmentManager.OnBackStackChangedListener? = null
    private var popToRootBroadcastReceiver: BroadcastReceiver? = null

    /**
     * Model for the badge rows, handed to the adapter in onViewCreated; each change here is
     * followed by a notify call at the item's index plus 2.
     */
    private val readBadgeItems = mutableListOf<ReadBadgeTileItem>()
    /**
     * Model for adapter position 0; its flags and gif are changed in place and then redrawn with
     * notifyItemChanged(0).
     */
    private val deviceFinderSwitchTileItem = DeviceFinderSwitchTileItem()

    /**
     * When set, history screens open in this container of the parent's child fragment manager;
     * when null, read history uses this fragment's own container.
     */
    private var childFragmentContainerId: Int? = null
    /**
     * Starts from initialLocationId(), is replaced by the insights broadcast, and filters both the
     * device list query and the read history screen.
     */
    private var locationId: String = ""

    /**
     * Fixed keys used for both register and unregister, so onPause removes exactly the observers
     * that onResume added.
     */
    private val processPhaseUpdateObserverName: String
        get() = "badgereader.fragment.processPhaseUpdateObserverName"
    private val bluetoothStateChangeObserverName: String
        get() = "badgereader.fragment.bluetoothStateChangeObserverName"
    private val locationUsabilityObserverName: String
        get() = "badgereader.fragment.locationUsabilityObserverName"
    private val networkAvailabilityObserverName: String
        get() = "badgereader.fragment.networkAvailabilityObserverName"

    private val isNotAdded: Boolean
        get() = !isAdded

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        childFragmentContainerId =
            arguments?.getInt(BADGE_READER_CHILD_FRAGMENT_CONTAINER_ID_BUNDLE_EXTRA)
        // Read once per creation; the insights broadcast receiver may change it later.
        locationId = initialLocationId()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_badge_reader, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = view.context

        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView).also {
            this.recyclerView = it
        }

        // Callbacks on the adapter route taps to history screens and switch changes to
        // ReadSwitchUsability.
        val adapter = BadgeReaderFragmentAdapter(readBadgeItems,
            deviceFinderSwitchTileItem,
            view.resources.getString(com.velritra.instadose.ui.R.string.read_history_text)).apply {
            // Pauses the animation before covering this screen; the back-stack listener resumes it
            // once the stack is empty again.
            onTriggerReadHistoryAction = {
                pauseGif()

                val targetFragmentContainerId = childFragmentContainerId
                when {
                    targetFragmentContainerId != null -> showReadHistoryFragmentUsing(parentFragment?.childFragmentManager,
                        targetFragmentContainerId,
                        locationId = locationId)

                    else -> showReadHistoryFragmentUsing(childFragmentManager,
                        R.id.childFragmentContainer,
                        locationId = locationId)
                }
            }
            onSelectCalendarRead = { _, item ->
                when {
                    // Any error text containing "temp", in any letter case, shows the
                    // temporary-error alert instead of the detail screen.
                    item.calendarReadErrorText.lowercase().contains("temp") -> showTempErrorAlertFrom(
                        context)

                    else -> {
                        pauseGif()

                        // Unlike read history, this always uses the parent's child fragment
                        // manager and passes the container id even when it is null.
                        showReadHistoryDetailFragmentUsing(parentFragment?.childFragmentManager,
                            childFragmentContainerId,
                            item = item.run {
                                // Copies only the calendar read's id, date, title and dose into
                                // the detail row.
                                ReadHistoryContentTileItem(calendarReadId,
                                    calendarReadDateText,
                                    calendarReadTitleText,
                                    calendarReadDoseText)
                            },
                            shouldDisplayReadType = true)
                    }
                }
            }
            onSelectMobileRead = { _, item ->
                when {
                    item.mobileReadErrorText.lowercase().contains("temp") -> showTempErrorAlertFrom(
                        context)

                    else -> {
                        pauseGif()

                        showReadHistoryDetailFragmentUsing(parentFragment?.childFragmentManager,
                            childFragmentContainerId,
                            item = item.run {
                                // Copies only the mobile read's id, date, title and dose into the
                                // detail row.
                                ReadHistoryContentTileItem(mobileReadId,
                                    mobileReadDateText,
                                    mobileReadTitleText,
                                    mobileReadDoseText)
                            },
                            shouldDisplayReadType = true)
                    }
                }
            }

            // Ignored once the fragment is detached; otherwise records the switch state and posts
            // it through ReadSwitchUsability.
            onTurnedOff = {
                when {
                    isNotAdded -> Unit
                    else -> {
                        deviceFinderSwitchTileItem.isSwitchOn = false
                        ReadSwitchUsability.postOnDisabled()
                    }
                }
            }
            onTurnedOn = {
                when {
                    isNotAdded -> Unit
                    else -> {
                        deviceFinderSwitchTileItem.isSwitchOn = true
                        ReadSwitchUsability.postOnEnabled()
                    }
                }
            }
        }

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        // Without an item animator the frequent notifyItemChanged calls for the switch tile redraw
        // with no change animation.
        recyclerView.itemAnimator = null

        val onBackStackChangedListener =
            FragmentManager.OnBackStackChangedListener {
                parentFragment?.childFragmentManager?.run {
                    when {
                        // An empty parent back stack means this screen is visible again, so the
                        // animation resumes after a 700 ms delay; any pushed entry pauses it.
                        backStackEntryCount == 0 -> delayInMain(700) { resumeGif() }
                        else -> pauseGif()
                    }
                }
            }.also {
                this.onBackStackChangedListener = it
            }

        parentFragment?.childFragmentManager?.addOnBackStackChangedListener(
            onBackStackChangedListener)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A location chosen elsewhere becomes the new filter, and any screens stacked above this
        // one are popped.
        willShowInsightsDetailsBroadcastReceiver =
            registerWillShowLocationInsightsDetailsWith(context?.applicationContext) { selectedLocationId, _ ->
                locationId = selectedLocationId

                // Choosing a new location clears the parent's back stack after the 100 ms delay in
                // popToRoot.
                popToRoot()
            }

        onResumeOrPauseGifReceiver =
            registerOnResumeOrPauseBadgeReaderGif(context?.applicationContext) { resume ->
                if (resume) {
                    pauseGif()
                } else {
                    resumeGif()
                }
            }

        // Lets other code request the same pop to the root screen.
        popToRootBroadcastReceiver =
            registerOnBadgeReaderPopToRoot(context?.applicationContext) {
                popToRoot()
            }
    }

    override fun onPause() {
        super.onPause()

        // Observers are only active while resumed, so background phase changes do not touch the
        // list.
        unregisterObservers()
    }

    override fun onResume() {
        super.onResume()

        registerObservers()

        // Applies the current phase at once, since the observers only report later changes.
        processPhaseUpdate(ForegroundService.currentProcessPhaseData)
    }

    override fun onDestroy() {
        unregisterOnResumeOrPauseBadgeReaderGif(context?.applicationContext, onResumeOrPauseGifReceiver)
        onBackStackChangedListener?.let { onBackStackChangedListener ->
            parentFragment?.childFragmentManager?.removeOnBackStackChangedListener(onBackStackChangedListener)
        }

        unregisterWilLShowLocationInsightsDetailsWith(context?.applicationContext,
            willShowInsightsDetailsBroadcastReceiver)

        unregisterOnBadgeReaderPopToRoot(context?.applicationContext, popToRootBroadcastReceiver)

        super.onDestroy()
    }

    private fun registerObservers() {
        // Phase broadcasts carry their own data; the three usability observers below re-read
        // ForegroundService.currentProcessPhaseData instead.
        BroadcastCenter.register(processPhaseUpdateObserverName) { data: ProcessPhaseData ->
            processPhaseUpdate(data)
        }
        LocationUsability.register(locationUsabilityObserverName) {
            processPhaseUpdate(ForegroundService.currentProcessPhaseData)
        }
        BluetoothUsability.register(bluetoothStateChangeObserverName) {
            processPhaseUpdate(ForegroundService.currentProcessPhaseData)
        }
        NetworkAvailability.register(networkAvailabilityObserverName) {
            processPhaseUpdate(ForegroundService.currentProcessPhaseData)
        }
    }

    private fun unregisterObservers() {
        BroadcastCenter.unregister(processPhaseUpdateObserverName)
        LocationUsability.unregister(locationUsabilityObserverName)
        BluetoothUsability.unregister(bluetoothStateChangeObserverName)
        NetworkAvailability.unregister(networkAvailabilityObserverName)
    }

    /**
     * Refreshes the switch tile on every phase; only TIMED_OUT, ERROR and FINISHED also reload
     * recent reads for the badge named in the data.
     */
    private fun processPhaseUpdate(data: ProcessPhaseData) {
        changeDeviceFinderSwitchTileItemWith(data)

        when (data.processPhase) {
            ProcessPhase.TIMED_OUT,
            ProcessPhase.ERROR -> {
                val serialNumber = extractSerialNumberFrom(data)
                val deviceId = extractDeviceIdFrom(data)
                val macAddress = extractMacAddressFrom(data)
                // A failed or timed-out read still reloads reads, but the row shows the
                // failed-reading status text.
                handleRecentReads(finished = false, serialNumber, deviceId, macAddress)
            }
            ProcessPhase.FINISHED -> {
                val serialNumber = extractSerialNumberFrom(data)
                val deviceId = extractDeviceIdFrom(data)
                val macAddress = extractMacAddressFrom(data)
                handleRecentReads(finished = true, serialNumber, deviceId, macAddress)
            }
            else -> Unit
        }
    }

    /**
     * Only the flag on the switch tile changes; the adapter redraws position 0 to apply it.
     */
    internal fun pauseGif() {
        deviceFinderSwitchTileItem.isGifPaused = true

        recyclerView.adapter?.notifyItemChanged(0)
    }

    internal fun resumeGif() {
        deviceFinderSwitchTileItem.isGifPaused = false

        recyclerView.adapter?.notifyItemChanged(0)
    }

    /**
     * Resolves the badge by serial number in the device list for locationId, then fetches its
     * recent reads and fills the row keyed by macAddress.
     */
    private fun handleRecentReads(
        finished: Boolean,
        serialNumber: String?,
        deviceId: String?,
        macAddress: String?,
    ) {
        val statusText = when {
            finished -> resourceString(com.velritra.instadose.ui.R.string.finished_reading_badge_text)
            else -> resourceString(com.velritra.instadose.ui.R.string.failed_to_read_badge_text)
        }

        // Item and index are taken before the background work, so the loading spinner only shows
        // on a row that already existed.
        val item = readBadgeItems.firstOrNull { it.id == macAddress }
        val index = readBadgeItems.indexOf(item)

        // Always posts to the main thread, since it is called from inside the background block.
        fun showLoading(show: Boolean) {
            main {
                if (item != null) {
                    item.isGettingReads = show
                    recyclerView.adapter?.notifyItemChanged(index + 2)
                }
            }
        }

        background {
            showLoading(true)

            val deviceListQuery =
                DeviceListQuery(filter = DeviceListFilter(locationID = locationId))
            val deviceListResult = deviceListQuery.getDeviceList()

            // A failed device list query only hides the spinner and leaves the row untouched.
            if (deviceListResult is Err) {
                showLoading(false)
                return@background
            }
            if (deviceListResult !is Okay) {
                return@background
            }

            val deviceListItem =
                deviceListResult.data.firstOrNull { it.serialNumber == serialNumber }
            // A badge whose serial number is not in this location's device list has its row
            // removed after 250 ms.
            if (deviceListItem == null) {
                showLoading(false)

                delayInMain(250) {
                    deleteItemWith(macAddress)
                }

                return@background
            }

            // A null device id is sent as an empty string.
            val recentReadQuery = RecentReadQuery(deviceId = deviceId ?: "")
            val recentReadResult = recentReadQuery.getRecentRead()
            // A failed recent-read query becomes an empty report, so the row is still inserted or
            // updated with the status text but gets no read details.
            val recentReading = when (recentReadResult) {
                is Okay -> recentReadResult.data
                is Err -> ReadingHistoryReport()
            }

            main {
                insertOrUpdateItemWith(macAddress, serialNumber, statusText)

                // Looked up again after the insert, because a new row did not exist when item was
                // captured.
                val foundItem = readBadgeItems.firstOrNull { it.id == macAddress } ?: return@main

                // Picks the newest mobile read for this badge's number, ordered by
                // exposureDateLocal; the same rule picks the calendar read below.
                val foundRecentMobileRead =
                    recentReading.items
                        .filter {
                            it.isMobileRead && it.deviceSerialNumber == foundItem.badgeNumberText
                        }
                        .sortedByDescending { it.exposureDateLocal }
                        .firstOrNull()
                val foundRecentCalendarRead =
                    recentReading.items
                        .filter {
                            it.isCalendarRead && it.deviceSerialNumber == foundItem.badgeNumberText
                        }
                        .sortedByDescending { it.exposureDateLocal }
                        .firstOrNull()

                val dateFormatter = DateFormatter("yyyy-MM-dd h:mm a")
                if (foundRecentMobileRead != null) {
                    foundItem.badgeNameText = foundRecentMobileRead.productName
                    // For a display name "Alex" the title becomes "Alex's badge"; for "Chris" it
                    // becomes "Chris' badge".
                    foundItem.titleText = indicatePossessionWith(foundRecentMobileRead.displayName) + " badge"
                    foundItem.mobileReadId = foundRecentMobileRead.id
                    // Error text is only written when an anomaly exists, so a value set earlier
                    // stays otherwise.
                    if (foundRecentMobileRead.hasAnomaly) {
                        foundItem.mobileReadErrorText = foundRecentMobileRead.anomalyType
                    }
                    foundItem.mobileReadDoseText =
                        "${foundRecentMobileRead.doseDeep} ${recentReading.doseUnitOfMeaure}"
                    val dateText =
                        dateFormatter.toDateString(foundRecentMobileRead.exposureDateLocal) ?: ""
                    // A date that formats to empty keeps the previous date text.
                    if (dateText.isNotEmpty()) {
                        foundItem.mobileReadDateText = dateText
                    }
                    foundItem.isMobileReadHidden = false
                    // Joins the manual-read label and body region with " - ", dropping an empty
                    // region so only the label remains.
                    foundItem.mobileReadTitleText = listOf(resourceString(com.velritra.instadose.ui.R.string.manual_read_text),
                        foundRecentMobileRead.bodyRegion).filter { it.isNotEmpty() }.joinToString(" - ")
                }

                if (foundRecentCalendarRead != null) {
                    // When both read kinds exist, this block runs second, so the calendar read's
                    // product name and title win.
                    foundItem.badgeNameText = foundRecentCalendarRead.productName
                    foundItem.titleText = indicatePossessionWith(foundRecentCalendarRead.displayName) + " badge"
                    foundItem.calendarReadId = foundRecentCalendarRead.id
                    if (foundRecentCalendarRead.hasAnomaly) {
                        foundItem.calendarReadErrorText = foundRecentCalendarRead.anomalyType
                    }
                    foundItem.calendarReadDoseText =
                        "${foundRecentCalendarRead.doseDeep} ${recentReading.doseUnitOfMeaure}"
                    val dateText =
                        dateFormatter.toDateString(foundRecentCalendarRead.exposureDateLocal) ?: ""
                    if (dateText.isNotEmpty()) {
                        foundItem.calendarReadDateText = dateText
                    }
                    foundItem.isCalendarReadHidden = false
                    foundItem.calendarReadTitleText = listOf(resourceString(com.velritra.instadose.ui.R.string.calendar_read_text),
                        foundRecentCalendarRead.bodyRegion).filter { it.isNotEmpty() }.joinToString(" - ")
                }
            }

            // Runs on every path that reaches this point, including when the row lookup on the
            // main thread returned early.
            showLoading(false)
        }
    }

    /**
     * Updates the status on an existing row, or appends a new row with empty read fields and both
     * read sections visible.
     */
    internal fun insertOrUpdateItemWith(
        macAddress: String?, serialNumber: String?, statusText: String?
    ) {
        val foundItem = readBadgeItems.firstOrNull { it.id == macAddress }
        when {
            foundItem != null -> {
                foundItem.statusText = statusText ?: ""
                // The first serial number seen for a row is kept; later calls do not overwrite it.
                if (foundItem.badgeNumberText.isEmpty()) {
                    foundItem.badgeNumberText = serialNumber ?: ""
                }

                // adapter positions of badge items are offset by 2
                val index = readBadgeItems.indexOf(foundItem)
                recyclerView.adapter?.notifyItemChanged(index + 2)
            }

            else -> {
                readBadgeItems.add(ReadBadgeTileItem(
                    macAddress ?: "",
                    "",
                    "",
                    "",
                    serialNumber ?: "",
                    statusText ?: "",
                    isMobileReadHidden = false,
                    isCalendarReadHidden = false))

                // The new item's adapter position is the old count plus 2, that is the new count
                // plus 1.
                recyclerView.adapter?.notifyItemInserted(readBadgeItems.count() + 1)
            }
        }
    }

    /**
     * Returns false when no row has this id; otherwise removes it and notifies position index + 2.
     */
    internal fun deleteItemWith(macAddress: String?): Boolean {
        val foundItem = readBadgeItems.firstOrNull { it.id == macAddress } ?: return false

        val index = readBadgeItems.indexOf(foundItem)
        if (index < 0) return false

        readBadgeItems.removeAt(index)

        recyclerView.adapter?.notifyItemRemoved(index + 2)

        return true
    }

    /**
     * Derives the switch tile's status text, whether toggling is allowed, whether it is on and
     * which scene plays, then redraws position 0.
     */
    private fun changeDeviceFinderSwitchTileItemWith(data: ProcessPhaseData) {
        // A detached fragment has no context, so the tile is left unchanged.
        val context = this@BadgeReaderFragment.context ?: return

        val statusText = processPhaseDataStatusText(data, context)
        val networkAvailable = NetworkAvailability.isAvailable()
        val bluetoothUsable = BluetoothUsability.isEnabled()
        val locationUsable = LocationUsability.isEnabled()

        val accessCoarseLocationIsGranted =
            PermissionsCompat.accessCoarseLocationIsGranted(context)
        // Fine location only counts if coarse location is granted too.
        var accessFineLocationIsGranted =
            accessCoarseLocationIsGranted && PermissionsCompat.accessFineLocationIsGranted(context)

        // From Android Q on, background location is also required for searching.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            accessFineLocationIsGranted =
                accessFineLocationIsGranted && PermissionsCompat.accessBackgroundLocationIsGranted(
                    context)
        }

        // With network, Bluetooth and location usable and all permissions granted, toggling is
        // allowed only in SEARCH_FOR_BADGES or LOOKING_FOR_BADGES; any phase such as READING_DOSES
        // blocks it.
        val canDoSearch = networkAvailable && bluetoothUsable && locationUsable && accessFineLocationIsGranted && when (data.processPhase) {
            ProcessPhase.SEARCH_FOR_BADGES,
            ProcessPhase.LOOKING_FOR_BADGES -> true
            else -> false
        }

        deviceFinderSwitchTileItem.searchStatusText = statusText
        deviceFinderSwitchTileItem.isAllowedToSwitch = canDoSearch
        // The switch reads as off only in SEARCH_FOR_BADGES and as on in every other phase.
        deviceFinderSwitchTileItem.isSwitchOn =
            data.processPhase != ProcessPhase.SEARCH_FOR_BADGES

        // Phases without a branch, such as ERROR and TIMED_OUT, keep the previous scene;
        // SEARCH_FOR_BADGES sets it to 0.
        when (data.processPhase) {
            ProcessPhase.FINISHED -> deviceFinderSwitchTileItem.gifRaw =
                com.velritra.instadose.ui.R.raw.scene_done
            ProcessPhase.SEARCH_FOR_BADGES -> deviceFinderSwitchTileItem.gifRaw = 0
            ProcessPhase.LOOKING_FOR_BADGES -> deviceFinderSwitchTileItem.gifRaw =
                com.velritra.instadose.ui.R.raw.scene_searching
            ProcessPhase.CONNECTING_BADGE -> deviceFinderSwitchTileItem.gifRaw =
                com.velritra.instadose.ui.R.raw.scene_found
            ProcessPhase.READING_DOSES -> deviceFinderSwitchTileItem.gifRaw =
                com.velritra.instadose.ui.R.raw.scene_reading
            else -> Unit
        }

        recyclerView.adapter?.notifyItemChanged(0)
    }

    private fun clearFragmentManager(
        fragmentManager: FragmentManager? = parentFragment?.childFragmentManager,
        untilCount: Int = 0,
    ): Boolean {
        // A missing fragment manager counts as an empty stack, and false is returned when there is
        // nothing to pop.
        val currentCount = fragmentManager?.backStackEntryCount ?: 0
        if (currentCount == 0) {
            return false
        }

        // Pops through the parent's child fragment manager, not through the fragmentManager
        // argument.
        clearBackStack(currentCount, untilCount)

        return true
    }

    /**
     * Each call pops one entry and lowers currentCount by one until it equals untilCount, so
     * currentCount must start at or above untilCount; from 3 down to 0 it pops three times.
     */
    private fun clearBackStack(currentCount: Int, untilCount: Int): Int {
        if (currentCount == untilCount) {
            return untilCount
        }

        parentFragment?.childFragmentManager?.popBackStack()

        return clearBackStack(currentCount - 1, untilCount)
    }

    private fun popToRoot(): Boolean {
        // The pop runs 100 ms later and only if the fragment is still added; the true result does
        // not depend on whether anything was popped.
        delayInMain(100) {
            when {
                !isAdded -> Unit
                else -> clearFragmentManager()
            }
        }
        return true
    }
}

internal const val BADGE_READER_CHILD_FRAGMENT_CONTAINER_ID_BUNDLE_EXTRA = "com.velritra.instadose.badgereader.BADGE_READER_CHILD_FRAGMENT_CONTAINER_ID_BUNDLE_EXTRA"

/**
 * Appends an apostrophe after a trailing 's' in either case and "'s" otherwise, so "James" gives
 * "James'"; an empty noun gives an empty string.
 */
private fun indicatePossessionWith(noun: String) : String {
    noun.lastOrNull()?.let { lastChar ->
        return if (lastChar.lowercaseChar() == 's') {
            "$noun'"
        } else {
            "$noun'".plus("s")
        }
    }
    return ""
}
