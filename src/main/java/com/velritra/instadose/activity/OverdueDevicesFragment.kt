/*
 * Fills the ActivityListFragment hooks for overdue devices, sharing the adapter and placeholder
 * used for high-dosed devices. Rows open no detail: a tap shows a dialog, and the lambda passed
 * with it broadcasts the request to show the badge reader.
 */
package com.velritra.instadose.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import com.velritra.instadose.activity.databinding.FragmentOverdueDevicesBinding
import com.velritra.instadose.broadcast.BROADCAST_SHOW_BADGE_READER_FROM_OVERDUE_DEVICES_SCREEN
import com.velritra.instadose.broadcast.notifyBroadcast
import com.velritra.instadose.ui.showCustomDialogFrom

/**
 * The devices of a location whose last read is overdue; tapping one asks the wearer to read it and
 * opens the badge reader.
 */
class OverdueDevicesFragment : ActivityListFragment<OverdueDeviceContentDisplayItem>() {

    override fun inflateViews(inflater: LayoutInflater, container: ViewGroup?): Views =
        FragmentOverdueDevicesBinding.inflate(inflater, container, false).run {
            Views(root, backableTopBar, noDataTextView, recyclerView, reloadTile)
        }

    override fun titleText() = getString(R.string.overdue_devices_text)

    override fun createAdapter() = OverdueDevicesFragmentAdapter(items).apply {
        // The tapped row's value is not used, so every row shows the same message and sends the
        // same broadcast.
        onClickItem = {
            showCustomDialogFrom(activity, getString(R.string.communication_overdue_dialog_message_text), true) {
                // context is read when this lambda runs and is null if the fragment is detached by
                // then.
                notifyBroadcast(BROADCAST_SHOW_BADGE_READER_FROM_OVERDUE_DEVICES_SCREEN, context)
            }
        }
    }

    override fun createPlaceholder() = createOverdueDeviceContentDisplayItemPlaceholder()

    override fun cachedItems() = inMemoryOverdueDeviceDisplayItems[locationId]

    override suspend fun fetchItems() = getOverdueDeviceDisplayItems(locationId)

    companion object {
        // Container comes first and location defaults to empty here, unlike the other list
        // fragments; withArguments still takes location first.
        @JvmStatic
        fun newInstance(containerId: Int, locationId: String = "") =
            OverdueDevicesFragment().withArguments(locationId, containerId)
    }
}
