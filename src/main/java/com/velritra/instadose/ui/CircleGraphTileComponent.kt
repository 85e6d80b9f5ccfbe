/*
 * Fills a tile that compares a current and a previous period's dose, with labels, values, a unit,
 * empty-history placeholders and a circular progress bar. bind looks up every view under the given
 * root, swaps values for placeholders and derives progress as the current value relative to the
 * previous one. It then sets the texts and auto-size presets, colors the current value and the bar
 * alike, and animates the bar. Every looked-up id must exist, since the results are used without
 * null checks.
 */
package com.velritra.instadose.ui

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.velritra.instadose.R

class CircleGraphTileComponent {
    companion object {
        fun bind(view: View, item: CircleGraphTileItem) {
            // Find views
            val timeVariantCurrentLabelTextView =
                view.findViewById<TextView>(R.id.timeVariantCurrentLabelTextView)
            val timeVariantCurrentDoseValueTextView =
                view.findViewById<TextView>(R.id.timeVariantCurrentDoseValueTextView)
            val timVariantPreviousLabelTextView =
                view.findViewById<TextView>(R.id.timeVariantPreviousLabelTextView)
            val timeVariantPreviousDoseValueTextView =
                view.findViewById<TextView>(R.id.timeVariantPreviousDoseValueTextView)
            val doseUnitOfMeasureTextView =
                view.findViewById<TextView>(R.id.doseUnitOfMeasureTextView)
            val progressBar = view.findViewById<CircularProgressBar>(R.id.progressBar)
            val currentMonthEmptyDoseTextView =
                view.findViewById<TextView>(R.id.currentMonthEmptyDoseTextView)
            val previousMonthEmptyDoseTextView =
                view.findViewById<TextView>(R.id.previousMonthEmptyDoseTextView)

            // Show or hide the correct texts
            if (item.currentMonthHasNoDoseHistory) {
                currentMonthEmptyDoseTextView.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the hidden views' space, so the layout does not
                // shift when history is empty.
                timeVariantCurrentDoseValueTextView.visibility = View.INVISIBLE
                doseUnitOfMeasureTextView.visibility = View.INVISIBLE
            } else {
                currentMonthEmptyDoseTextView.visibility = View.INVISIBLE
                timeVariantCurrentDoseValueTextView.visibility = View.VISIBLE
                doseUnitOfMeasureTextView.visibility = View.VISIBLE
            }

            if (item.previousMonthHasNoDoseHistory) {
                previousMonthEmptyDoseTextView.visibility = View.VISIBLE
                timeVariantPreviousDoseValueTextView.visibility = View.INVISIBLE
            } else {
                previousMonthEmptyDoseTextView.visibility = View.INVISIBLE
                timeVariantPreviousDoseValueTextView.visibility = View.VISIBLE
            }

            // Progress is the current value as a percentage of the previous one. Both zero gives
            // 0, and a zero previous with a non-zero current gives 100 to avoid dividing by zero.
            // Otherwise 30 over 40 gives 75, while 60 over 40 gives 150, which is not clamped
            // here.
            val progressBarValue = (
                if (item.timeVariantPreviousDoseValue == 0F && item.timeVariantCurrentDoseValue == 0F) {
                    0F
                } else if (item.timeVariantPreviousDoseValue == 0F && item.timeVariantCurrentDoseValue != 0F) {
                    100F
                } else {
                    100 * (item.timeVariantCurrentDoseValue / item.timeVariantPreviousDoseValue)
                }
                )

            // Auto-size chooses, from these sp sizes, the largest that fits the view.
            TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(
                timeVariantCurrentDoseValueTextView,
                intArrayOf(80, 60, 40, 20, 16, 14, 12, 10),
                TypedValue.COMPLEX_UNIT_SP,
            )
            TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(
                timVariantPreviousLabelTextView,
                intArrayOf(16, 14, 12, 10, 8),
                TypedValue.COMPLEX_UNIT_SP,
            )

            // Update values
            doseUnitOfMeasureTextView.text = item.doseUnitOfMeasure
            // With timeVariantText "month", the labels read "This month" and "Last month".
            timeVariantCurrentLabelTextView.text =
                "This ${item.timeVariantText}"
            timeVariantCurrentDoseValueTextView.text =
                formatChartDataValue(item.timeVariantCurrentDoseValue)
            timVariantPreviousLabelTextView.text =
                "Last ${item.timeVariantText}"
            // Empty parts are dropped before joining, so a value with an empty unit shows no
            // trailing space.
            timeVariantPreviousDoseValueTextView.text = listOf(
                formatChartDataValue(item.timeVariantPreviousDoseValue),
                item.doseUnitOfMeasure,
            )
                .filter { element -> element.isNotEmpty() }
                .joinToString(separator = " ")

            // Choose color
            val selectedColor =
                ContextCompat.getColor(
                    view.context,
                    when {
                        // Only a strictly higher current value picks the secondary color; equal or
                        // lower values use primary.
                        item.timeVariantCurrentDoseValue > item.timeVariantPreviousDoseValue -> {
                            R.color.secondary
                        }
                        else -> {
                            R.color.primary
                        }
                    },
                )
            timeVariantCurrentDoseValueTextView.setTextColor(selectedColor)

            progressBar.progressBarColor = selectedColor

            // Animates the bar to the computed value over 2000 ms.
            progressBar.setProgressWithAnimation(progressBarValue, 2000)
        }
    }
}
