/*
 * Fills the ActivityListFragment hooks for high-dose readings of a location and, optionally, one
 * device, with cache and fetch both keyed by that pair. Each tapped row becomes a
 * ReadHistoryContentTileItem for the shared detail screen.
 */
package com.velritra.instadose.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import com.velritra.instadose.activity.databinding.FragmentHighDosesBinding
import com.velritra.instadose.ui.ReadHistoryContentTileItem

/**
 * The high-dose readings of a location, or of one device when a device id is given; tapping one
 * opens the reading's detail.
 */
class HighDosesFragment : ActivityListFragment<HighDoseContentDisplayItem>() {

    override fun inflateViews(inflater: LayoutInflater, container: ViewGroup?): Views =
        FragmentHighDosesBinding.inflate(inflater, container, false).run {
            Views(root, backableTopBar, noDataTextView, recyclerView, reloadTile)
        }

    override fun titleText() = getString(R.string.high_doses_text)

    override fun createAdapter() = HighDosesFragmentAdapter(items).apply {
        // Row fields map one to one onto the tile; the eye, shallow and deep dose texts travel
        // with it alongside the overall dose value.
        onClickItem = {
            showReadingDetailWith(ReadHistoryContentTileItem(id = it.readingId, dateText = it.readDateText,
                titleText = it.titleText, valueText = it.doseValueText, eyeDoseValueText = it.eyeDose,
                shallowDoseValueText = it.shallowDose, deepDoseValueText = it.deepDose))
        }
    }

    override fun createPlaceholder() = createHighDoseContentDisplayItemPlaceholder()

    /**
     * Looked up by the key keyForInMemoryHighDoseDisplayItems builds from both ids, the same pair
     * the fetch gets.
     */
    override fun cachedItems() = inMemoryHighDoseDisplayItems[keyForInMemoryHighDoseDisplayItems(locationId, deviceId)]

    override suspend fun fetchItems() = getHighDoseDisplayItems(locationId, deviceId)

    companion object {
        @JvmStatic
        fun newInstance(locationId: String, containerId: Int, deviceId: String = "") =
            HighDosesFragment().withArguments(locationId, containerId, deviceId)
    }
}
