/*
 * Fills a dose overview tile's view from a DoseOverviewTileItem by copying each of its thirteen
 * texts into the matching TextView. These are one unit-of-measure label and a grid of deep,
 * shallow and eye rows by month, quarter, year and lifetime columns; the component keeps no state
 * of its own.
 */
package com.velritra.instadose.ui

import android.view.View
import android.widget.TextView

/**
 * A component that aggregates Dose data into a visual component, the tile representing all Dose
 * information
 */
class DoseOverviewTileComponent {

    /**
     * Putting setupWith in the companion object lets callers bind a tile without creating a
     * DoseOverviewTileComponent, so the same call can be repeated whenever the tile's view is
     * reused.
     */
    companion object {
        /**
         * The view must contain every id looked up here. All thirteen lookups finish before any
         * text is set, so if one is missing, assigning the null result to a non-null TextView
         * throws and no text on the tile changes.
         */
        fun setupWith(view: View, item: DoseOverviewTileItem) {
            val doseUnitOfMeasureTextView: TextView = view.findViewById(R.id.doseUnitOfMeasureTextView)
            val deepMonthToDateTextView: TextView = view.findViewById(R.id.deepMonthToDateTextView)
            val deepQuarterToDateTextView: TextView = view.findViewById(R.id.deepQuarterToDateTextView)
            val deepYearToDateTextView: TextView = view.findViewById(R.id.deepYearToDateTextView)
            val deepLifetimeToDateTextView: TextView = view.findViewById(R.id.deepLifetimeToDateTextView)
            val shallowMonthToDateTextView: TextView = view.findViewById(R.id.shallowMonthToDateTextView)
            val shallowQuarterToDateTextView: TextView = view.findViewById(R.id.shallowQuarterToDateTextView)
            val shallowYearToDateTextView: TextView = view.findViewById(R.id.shallowYearToDateTextView)
            val shallowLifetimeToDateTextView: TextView = view.findViewById(R.id.shallowLifetimeToDateTextView)
            val eyeMonthToDateTextView: TextView = view.findViewById(R.id.eyeMonthToDateTextView)
            val eyeQuarterToDateTextView: TextView = view.findViewById(R.id.eyeQuarterToDateTextView)
            val eyeYearToDateTextView: TextView = view.findViewById(R.id.eyeYearToDateTextView)
            val eyeLifetimeToDateTextView: TextView = view.findViewById(R.id.eyeLifetimeToDateTextView)

            // Each text is copied as given with no formatting, so an item field left at its empty
            // default blanks that view.
            doseUnitOfMeasureTextView.text = item.doseUnitOfMeasureText
            deepMonthToDateTextView.text = item.deepMonthToDateText
            deepQuarterToDateTextView.text = item.deepQuarterToDateText
            deepYearToDateTextView.text = item.deepYearToDateText
            deepLifetimeToDateTextView.text = item.deepLifetimeToDateText
            shallowMonthToDateTextView.text = item.shallowMonthToDateText
            shallowQuarterToDateTextView.text = item.shallowQuarterToDateText
            shallowYearToDateTextView.text = item.shallowYearToDateText
            shallowLifetimeToDateTextView.text = item.shallowLifetimeToDateText
            eyeMonthToDateTextView.text = item.eyeMonthToDateText
            eyeQuarterToDateTextView.text = item.eyeQuarterToDateText
            eyeYearToDateTextView.text = item.eyeYearToDateText
            eyeLifetimeToDateTextView.text = item.eyeLifetimeToDateText
        }
    }
}
