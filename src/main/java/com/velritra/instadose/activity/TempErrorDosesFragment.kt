/*
 * Fills the ActivityListFragment hooks for readings with a temperature error, using its own
 * adapter and placeholder and a cache and fetch keyed by location. A tapped row opens the shared
 * detail screen with its value flagged abnormal and its calendar flag copied over.
 */
package com.velritra.instadose.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import com.velritra.instadose.activity.databinding.FragmentTempErrorDosesBinding
import com.velritra.instadose.ui.ReadHistoryContentTileItem

/**
 * The readings of a location that carry a temperature error; tapping one opens the reading's
 * detail, marked abnormal.
 */
class TempErrorDosesFragment : ActivityListFragment<TempErrorDoseContentDisplayItem>() {

    override fun inflateViews(inflater: LayoutInflater, container: ViewGroup?): Views =
        FragmentTempErrorDosesBinding.inflate(inflater, container, false).run {
            Views(root, backableTopBar, noDataTextView, recyclerView, reloadTile)
        }

    /**
     * Unlike the other lists, the title is literal text rather than a string resource.
     */
    override fun titleText() = "Temperature errors"

    override fun createAdapter() = TempErrorDosesFragmentAdapter(items).apply {
        onClickItem = {
            showReadingDetailWith(ReadHistoryContentTileItem(id = it.readingId, dateText = it.readDateText,
                titleText = it.titleText, valueText = it.doseValueText, isValueAbnormal = true,
                isCalendarRead = it.isCalendar))
        }
    }

    override fun createPlaceholder() = createTempErrorDoseContentDisplayItemPlaceholder()

    /**
     * Keyed by location id alone, like the high-dosed devices list.
     */
    override fun cachedItems() = inMemoryTempErrorDoseDisplayItems[locationId]

    override suspend fun fetchItems() = getTempErrorDoseDisplayItems(locationId)

    companion object {
        @JvmStatic
        fun newInstance(locationId: String, containerId: Int) =
            TempErrorDosesFragment().withArguments(locationId, containerId)
    }
}
