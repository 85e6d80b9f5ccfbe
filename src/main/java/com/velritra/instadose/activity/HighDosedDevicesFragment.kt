/*
 * Fills the ActivityListFragment hooks for high-dosed devices: the binding's own view names map
 * into Views, and rows reuse the overdue device adapter and placeholder, read from a cache and
 * fetch keyed by location. A tap hands the device id, with this location and container, to
 * showHighDosesFragment.
 */
package com.velritra.instadose.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import com.velritra.instadose.activity.databinding.FragmentHighDosedDevicesBinding

/**
 * The devices of a location with high-dose readings, newest first; tapping one lists that
 * device's high doses.
 */
class HighDosedDevicesFragment : ActivityListFragment<OverdueDeviceContentDisplayItem>() {

    override fun inflateViews(inflater: LayoutInflater, container: ViewGroup?): Views =
        FragmentHighDosedDevicesBinding.inflate(inflater, container, false).run {
            Views(root, highDosedDevicesTopBar, highDosedDevicesNoDataTextView, highDosedDevicesRecyclerView,
                highDosedDevicesReloadTile)
        }

    override fun titleText() = getString(R.string.high_dose_devices)

    override fun createAdapter() = OverdueDevicesFragmentAdapter(items).apply {
        onClickItem = { deviceId -> showHighDosesFragment(parentFragmentManager, childFragmentContainerId, locationId, deviceId) }
    }

    override fun createPlaceholder() = createOverdueDeviceContentDisplayItemPlaceholder()

    /**
     * Keyed by location id alone; no entry gives null, and the base class then shows shimmer rows.
     */
    override fun cachedItems() = inMemoryHighDosedDevicesDisplayItems[locationId]

    override suspend fun fetchItems() = getHighDosedDeviceDisplayItems(locationId)

    companion object {
        // Passes no device id, so the stored one is empty.
        @JvmStatic
        fun newInstance(locationId: String, containerId: Int) =
            HighDosedDevicesFragment().withArguments(locationId, containerId)
    }
}
