/*
 * Hosts the activity feed: a list of activity items for the current location, with navigation from
 * those items and from app-wide broadcasts to child screens. When the view is created, a
 * background fetch fills the list that the adapter shares, and the broadcast receivers are
 * registered. The receivers are unregistered in onDestroyView. A second receiver, for the badge
 * reader, lives from attach to detach. Child screens are shown in the parent fragment's child
 * FragmentManager, whose back stack is popped before each show. Navigation for overdue and
 * high-dose notices depends on whether the current user is an admin and on the notice type. When
 * no branch matches, the device list is fetched first and the decision is retried.
 */
package com.velritra.instadose.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velritra.instadose.account.registerWillShowLocationInsightsDetailsWith
import com.velritra.instadose.account.unregisterWilLShowLocationInsightsDetailsWith
import com.velritra.instadose.badgereader.registerBadgeReaderDidFinishReading
import com.velritra.instadose.badgereader.unregisterBadgeReaderDidFinishReading
import com.velritra.instadose.broadcast.registerBroadcast
import com.velritra.instadose.broadcast.unregisterBroadcastReceiversFrom
import com.velritra.instadose.concurrency.backgroundThenMain
import com.velritra.instadose.concurrency.delayInMain
import com.velritra.instadose.core.models.Err
import com.velritra.instadose.core.models.Okay
import com.velritra.instadose.core.models.currentUser
import com.velritra.instadose.core.models.initialLocationId
import com.velritra.instadose.debugoption.debugOptionNoticeType
import com.velritra.instadose.debugoption.registerOnDebugOptionWillAddHighDoseAlertWith
import com.velritra.instadose.debugoption.unregisterDebugOptionBroadcastReceivers
import com.velritra.instadose.ui.showProcessingAlert
import com.velritra.instadose.ui.showSimpleAlertWith
import com.velritra.instadose.apiclient.soap.devices.DeviceListQuery
import io.supercharge.shimmerlayout.ShimmerLayout

class ActivityFragment : Fragment() {
    companion object {
        private const val CHILD_FRAGMENT_CONTAINER_ID_BUNDLE_EXTRA = "com.velritra.instadose.activity.ACTIVITY_NOTIFICATION_CHILD_FRAGMENT_CONTAINER_ID_BUNDLE_EXTRA"
        private const val STARTING_NOTICE_TYPE_BUNDLE_EXTRA = "com.velritra.instadose.activity.ACTIVITY_NOTIFICATION_STARTING_NOTICE_TYPE_BUNDLE_EXTRA"

        @JvmStatic
        fun newInstance(childFragmentContainerId: Int? = null, startingNoticeType: String = ""): ActivityFragment {
            childFragmentContainerId?.let {
                val fragment = ActivityFragment()
                val bundle = Bundle()
                bundle.putInt(CHILD_FRAGMENT_CONTAINER_ID_BUNDLE_EXTRA, it)
                bundle.putString(STARTING_NOTICE_TYPE_BUNDLE_EXTRA, startingNoticeType)
                fragment.arguments = bundle
                return fragment
            }
            return ActivityFragment()
        }
    }

    private lateinit var noDataTextView: TextView
    private lateinit var shimmerLayout: ShimmerLayout
    private lateinit var reloadTile: View
    private lateinit var recyclerView: RecyclerView
    /**
     * The adapter gets this same list instance, so every change here must be followed by a notify
     * call on the adapter.
     */
    private val items = mutableListOf<ActivityItem>()

    private var willShowInsightsDetailsBroadcastReceiver: BroadcastReceiver? = null
    private var willShowOverdueDevicesBroadcastReceiver: BroadcastReceiver? = null
    private var willShowHighDosesBroadcastReceiver: BroadcastReceiver? = null
    private var willShowTempErrorDosesBroadcastReceiver: BroadcastReceiver? = null
    private var willPopAllChildFragmentsBroadcastReceiver: BroadcastReceiver? = null
    private var willAddHighDoseAlertBroadcastReceiver: BroadcastReceiver? = null
    private var badgeReaderDidFinishReadingBroadcastReceiver: BroadcastReceiver? = null

    /**
     * A non-empty value makes the screen jump straight to the matching child screen when the view
     * is created.
     */
    private var startingNoticeType = ""
    /**
     * Stays null when the fragment has no arguments. It is passed as the target container to every
     * show call.
     */
    private var childFragmentContainerId: Int? = null
    /**
     * Starts from initialLocationId(). Only the admin-only location insights receiver changes it,
     * and every later fetch and child screen uses the new value.
     */
    private var locationId: String = ""

    private var showBadgeReaderFromOverdueDevicesScreenObserver: BroadcastReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            startingNoticeType = it.getString(STARTING_NOTICE_TYPE_BUNDLE_EXTRA, "")
            // getInt falls back to 0 if the key is missing. In practice the key is always present,
            // because arguments exist only when newInstance stored it.
            childFragmentContainerId = it.getInt(CHILD_FRAGMENT_CONTAINER_ID_BUNDLE_EXTRA)
        }
        locationId = initialLocationId()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_activity, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        noDataTextView = view.findViewById(R.id.noDataTextView)
        shimmerLayout = view.findViewById(R.id.shimmerLayout)
        reloadTile = view.findViewById(R.id.reloadTile)
        reloadTile.findViewById<Button>(com.velritra.instadose.ui.R.id.tapToReloadButton).setOnClickListener { reloadData() }
        recyclerView = view.findViewById(R.id.recyclerView)

        recyclerView.layoutManager = LinearLayoutManager(view.context)
        val adapter = ActivityFragmentAdapter(items)
        // The dosimeter count tile and the communication overdue tile use the same navigation. The
        // first callback argument is ignored.
        adapter.onClickDosimeterCount = { _, noticeType -> processCommunicationOverdueNavigationWith(noticeType) }
        adapter.onClickCommunicationOverdue = { noticeType -> processCommunicationOverdueNavigationWith(noticeType) }
        adapter.onClickHighDoseAlert = { noticeType -> processHighDoseNavigationWith(noticeType) }
        adapter.onClickTempError = { showTempErrorDosesFragment() }
        recyclerView.adapter = adapter

        startFetch()
    }

    private fun startFetch() {
        shimmerLayout.startShimmerAnimation()
        fetchData()
        // Receivers are set up on every view creation and unregistered in onDestroyView, so a
        // recreated view registers them again.
        setupBroadcastReceivers()
        if (startingNoticeType.isNotEmpty()) {
            // The Boolean result is ignored, so an unknown notice type simply leaves the list
            // showing.
            showScreenWith(startingNoticeType)
        }
    }

    override fun onDestroyView() {
        // These calls must match the receivers registered in setupBroadcastReceivers. Each later
        // view creation registers a new set, so a receiver left registered here would fire twice.
        unregisterWilLShowLocationInsightsDetailsWith(context?.applicationContext, willShowInsightsDetailsBroadcastReceiver)
        unregisterOnWillShowOverdueDevicesWith(context?.applicationContext, willShowOverdueDevicesBroadcastReceiver)
        unregisterOnWillShowHighDosesWith(context?.applicationContext, willShowHighDosesBroadcastReceiver)
        unregisterOnWillShowTempErrorDosesWith(context?.applicationContext, willShowTempErrorDosesBroadcastReceiver)
        unregisterOnWillPopAllChildFragmentsOfActivityScreenWith(context?.applicationContext, willPopAllChildFragmentsBroadcastReceiver)
        unregisterDebugOptionBroadcastReceivers(context, listOf(willAddHighDoseAlertBroadcastReceiver))
        unregisterBadgeReaderDidFinishReading(context, badgeReaderDidFinishReadingBroadcastReceiver)
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This receiver follows attach and detach rather than the view lifecycle. It can fire
        // while no view exists, and it only forwards a broadcast.
        showBadgeReaderFromOverdueDevicesScreenObserver = registerBroadcast("com.velritra.instadose.broadcast.BROADCAST_SHOW_BADGE_READER_FROM_OVERDUE_DEVICES_SCREEN", context) {
            showBadgeReaderScreen()
        }
    }

    override fun onDetach() {
        unregisterBroadcastReceiversFrom(context, showBadgeReaderFromOverdueDevicesScreenObserver)
        super.onDetach()
    }

    /**
     * Matching is case-insensitive, so "OverdueSingle" and "overduesingle" take the same branch.
     * Any other string returns false.
     */
    private fun showScreenWith(noticeType: String): Boolean =
        when (noticeType.lowercase()) {
            "overduesingle", "overdue" -> processCommunicationOverdueNavigationWith(noticeType)
            "highdose", "highdosesingle" -> processHighDoseNavigationWith(noticeType)
            "temperror" -> showTempErrorDosesFragment()
            else -> false
        }

    private fun showOverdueDevicesFragment(): Boolean {
        // The back stack is popped down to one entry first, so a tagged screen left at the bottom
        // of the stack is kept and shown again. Otherwise the stack is emptied and a new screen is
        // added.
        clearFragmentManager(untilCount = 1)

        if (lastIsOverdueDevicesFragment()) {
            return true
        }

        clearFragmentManager()
        return com.velritra.instadose.activity.showOverdueDevicesFragment(fragmentManager, childFragmentContainerId, locationId)
    }

    private fun showHighDosesFragment(): Boolean {
        clearFragmentManager(untilCount = 1)

        if (lastIsHighDosesFragment()) {
            return true
        }

        clearFragmentManager()
        return com.velritra.instadose.activity.showHighDosesFragment(fragmentManager, childFragmentContainerId, locationId)
    }

    private fun showHighDosedDevicesFragment(): Boolean {
        clearFragmentManager(untilCount = 1)

        if (lastIsHighDosedDevicesFragment()) {
            return true
        }

        clearFragmentManager()
        // Returns true only when the show call returns a non-null value, unlike the other show
        // methods, whose show calls return a Boolean.
        return com.velritra.instadose.activity.showHighDosedDevicesFragment(fragmentManager, childFragmentContainerId, locationId) != null
    }

    internal fun showTempErrorDosesFragment(): Boolean {
        clearFragmentManager(untilCount = 1)

        if (lastIsTempErrorDosesFragment()) {
            return true
        }

        clearFragmentManager()
        return com.velritra.instadose.activity.showTempErrorDosesFragment(fragmentManager, childFragmentContainerId, locationId)
    }

    /**
     * The count always comes from the parent's child manager, and the fragmentManager parameter is
     * not read. Returns false when the stack is already empty. Example: with 3 entries and
     * untilCount 1, two pops run and true is returned.
     */
    private fun clearFragmentManager(fragmentManager: FragmentManager? = parentFragment?.childFragmentManager, untilCount: Int = 0): Boolean {
        val count = parentFragment?.childFragmentManager?.backStackEntryCount ?: 0

        if (count == 0) {
            return false
        }

        clearBackStack(count, untilCount)

        return true
    }

    /**
     * Pops one entry on each recursive step until the tracked count reaches untilCount. Callers
     * pass a count that is at least untilCount, since untilCount is 0 or 1 and a count of 0
     * returns earlier.
     */
    private fun clearBackStack(currentCount: Int, untilCount: Int): Int {
        if (currentCount == untilCount) {
            return untilCount
        }

        // popBackStackImmediate runs synchronously, so the next step, and the tag lookup after it,
        // see the popped state.
        parentFragment?.childFragmentManager?.popBackStackImmediate()

        return clearBackStack(currentCount - 1, untilCount)
    }

    private fun lastIsOverdueDevicesFragment(fragmentManager: FragmentManager? = parentFragment?.childFragmentManager): Boolean {
        // Without a parent fragment there is no child manager, and the answer is false. A lookup
        // by tag finds the fragment anywhere in that manager, not only at the top.
        fragmentManager ?: return false

        return fragmentManager.findFragmentByTag("com.velritra.instadose.activity.overdueDevicesFragmentTag") != null
    }

    private fun lastIsHighDosesFragment(fragmentManager: FragmentManager? = parentFragment?.childFragmentManager): Boolean {
        fragmentManager ?: return false

        return fragmentManager.findFragmentByTag("com.velritra.instadose.activity.highDosesFragmentTag") != null
    }

    private fun lastIsTempErrorDosesFragment(fragmentManager: FragmentManager? = parentFragment?.childFragmentManager): Boolean {
        fragmentManager ?: return false

        return fragmentManager.findFragmentByTag("com.velritra.instadose.activity.tempErrorDosesFragmentTag") != null
    }

    private fun lastIsHighDosedDevicesFragment(fragmentManager: FragmentManager? = parentFragment?.childFragmentManager): Boolean {
        fragmentManager ?: return false

        return fragmentManager.findFragmentByTag("com.velritra.instadose.activity.HIGH_DOSED_DEVICES_FRAGMENT") != null
    }

    private fun reloadData() {
        reloadTile.visibility = View.GONE

        // With no items, the shimmer placeholder replaces the list. With items, the old rows stay
        // visible while the new data loads.
        if (items.isEmpty()) {
            recyclerView.visibility = View.INVISIBLE
            shimmerLayout.visibility = View.VISIBLE
            shimmerLayout.startShimmerAnimation()
        } else {
            recyclerView.visibility = View.VISIBLE
        }

        noDataTextView.visibility = View.GONE

        fetchData()
    }

    private fun fetchData() {
        // getActivityItems runs off the main thread. The result branch runs on the main thread,
        // where the views and the adapter can be touched.
        backgroundThenMain({ getActivityItems(locationId) }) {
            when (it) {
                is Err -> handleOnFailedToFetchData()
                is Okay -> {
                    // The old rows are reported as removed and then all new rows as inserted.
                    // Example: going from 4 to 6 items gives a removal of range 0 to 4, then an
                    // insertion of range 0 to 6.
                    val previousSize = items.size

                    if (previousSize > 0) {
                        items.removeAll { true }
                        recyclerView.adapter?.notifyItemRangeRemoved(0, previousSize)
                    }

                    items.addAll(it.data)
                    recyclerView.adapter?.notifyItemRangeInserted(0, items.size)
                    recyclerView.visibility = View.VISIBLE
                    noDataTextView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
                }
            }
            // The shimmer stops on both success and failure, so a failed first load shows only the
            // reload tile.
            shimmerLayout.stopShimmerAnimation()
            shimmerLayout.visibility = View.GONE
        }
    }

    private fun handleOnFailedToFetchData() {
        reloadTile.visibility = View.VISIBLE

        // With nothing loaded, the list is left as it is. With old rows, the list is hidden behind
        // the reload tile.
        if (items.isEmpty()) {
            return
        }

        recyclerView.visibility = View.INVISIBLE
    }

    private fun showBadgeReaderScreen() {
        notifyOnWillShowBadgeReaderFromActivityScreenWith(context?.applicationContext)
    }

    private fun setupBroadcastReceivers() {
        willShowOverdueDevicesBroadcastReceiver = registerOnWillShowOverdueDevicesWith(context?.applicationContext) {
            // Each navigation broadcast is handled after a 100 ms delay on the main thread, not
            // inside the receiver callback.
            delayInMain(100L) {
                processCommunicationOverdueNavigationWith(it)
            }
        }

        willShowHighDosesBroadcastReceiver = registerOnWillShowHighDosesWith(context?.applicationContext) {
            delayInMain(100L) {
                processHighDoseNavigationWith(it)
            }
        }

        willShowTempErrorDosesBroadcastReceiver = registerOnWillShowTempErrorDosesWith(context?.applicationContext) {
            delayInMain(100L) {
                showTempErrorDosesFragment()
            }
        }

        willPopAllChildFragmentsBroadcastReceiver = registerOnWillPopAllChildFragmentsOfActivityScreenWith(context?.applicationContext) {
            // Empties the whole child back stack, with untilCount left at 0.
            clearFragmentManager()
        }

        willAddHighDoseAlertBroadcastReceiver = registerOnDebugOptionWillAddHighDoseAlertWith(context) {
            if (it) {
                // The debug row is recognised by its message text, so repeated "add" broadcasts
                // insert it only once. A "remove" broadcast deletes every row that contains the
                // text.
                if (items.find { it.messageText.contains("Just ignore this") } == null) {
                    // The sixth argument is true only when the list was empty before the add, so
                    // the debug row is flagged as the first item only then.
                    items.add(ActivityItem(ActivityCategory.ABNORMAL_ALERT, "High dose alert", "This is a debug message. Just ignore this.", "just now", "System", items.isEmpty(), noticeType = if (debugOptionNoticeType.isEmpty()) "HighDose" else debugOptionNoticeType))
                }
            } else {
                items.removeAll { it.messageText.contains("Just ignore this") }
            }

            recyclerView.adapter?.notifyDataSetChanged()

            noDataTextView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        }

        badgeReaderDidFinishReadingBroadcastReceiver = registerBadgeReaderDidFinishReading(context) {
            // The list is emptied before reloadData, so reloadData sees no items and shows the
            // shimmer, not stale rows.
            items.clear()
            recyclerView.adapter?.notifyDataSetChanged()
            reloadData()
        }

        // Non-admin users never register the location insights receiver. Its field stays null, and
        // onDestroyView passes that null to the unregister call.
        if (!currentUser.isAdmin) {
            return
        }

        willShowInsightsDetailsBroadcastReceiver = registerWillShowLocationInsightsDetailsWith(context?.applicationContext) { locationId, _ ->
            this.locationId = locationId

            items.clear()
            recyclerView.adapter?.notifyDataSetChanged()

            reloadData()

            delayInMain(100L) {
                // The 100 ms delay can outlive the fragment, so the back stack is touched only
                // while the fragment is still added.
                if (isAdded) {
                    clearFragmentManager()
                }
            }
        }
    }

    /**
     * Admins always get the overdue devices screen. For non-admins, "overdue" opens that screen
     * and "overduesingle" opens the badge reader, and any other type returns false. Example: a
     * non-admin with "OverdueSingle" fails the first test and passes the second, so the badge
     * reader opens.
     */
    private fun handleActionForCommunicationOverdue(isAdmin: Boolean, noticeType: String) =
        when (isAdmin || noticeType.lowercase() == "overdue") {
            true -> {
                showOverdueDevicesFragment()
                true
            }
            else -> when (isAdmin || noticeType.lowercase() == "overduesingle") {
                true -> {
                    showBadgeReaderScreen()
                    true
                }
                else -> false
            }
        }

    /**
     * Admins and "highdosesingle" open the high doses screen, and a non-admin with "highdose" gets
     * the high-dosed devices screen. The show calls' own results are discarded, so a matched
     * branch always reports true.
     */
    private fun handleActionForHighDose(isAdmin: Boolean, noticeType: String) =
        when (isAdmin || noticeType.lowercase() == "highdosesingle") {
            true -> {
                showHighDosesFragment()
                true
            }
            else -> when (isAdmin || noticeType.lowercase() == "highdose") {
                true -> {
                    showHighDosedDevicesFragment()
                    true
                }
                else -> false
            }
        }

    /**
     * On a false result, the device list is fetched first, and the same handler runs again with
     * currentUser.isAdmin read a second time. The retry's result is not checked, and this method
     * always returns true.
     */
    internal fun processCommunicationOverdueNavigationWith(noticeType: String): Boolean {
        if (!handleActionForCommunicationOverdue(currentUser.isAdmin, noticeType)) {
            processNumberOfDevices {
                handleActionForCommunicationOverdue(currentUser.isAdmin, noticeType)
            }
        }

        return true
    }

    internal fun processHighDoseNavigationWith(noticeType: String): Boolean {
        if (!handleActionForHighDose(currentUser.isAdmin, noticeType)) {
            processNumberOfDevices {
                handleActionForHighDose(currentUser.isAdmin, noticeType)
            }
        }

        return true
    }

    /**
     * The processing alert is dismissed before either outcome. On failure a message is shown and
     * completion never runs. On success completion runs, and the fetched device list itself is not
     * used.
     */
    private fun processNumberOfDevices(completion: () -> Unit) {
        val alertFragment = showProcessingAlert("Getting number of devices")

        backgroundThenMain({ DeviceListQuery().getDeviceList() }) {
            alertFragment?.dismiss()

            when (it) {
                is Err -> showSimpleAlertWith("Could not get information on the number of devices assigned to you. Please try again later.")
                is Okay -> completion()
            }
        }
    }
}
