package com.velritra.instadose.ui

import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.utils.ColorTemplate
import com.velritra.instadose.R
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Shared by every tile bound through this file, not per view; a click without animation resets it
 * to true.
 */
private var isAnimated = true
/**
 * Last expanded height in pixels, overwritten by each bind, so every tile shares one value.
 */
private var origHeight = 0

/**
 * A PieChartTileComponent view contains two main elements, a toggle button
 * for showing or hiding the chart and the chart itself.
 */
class PieChartTileComponent {

    companion object {

        /**
         * Consumes the data from an item model and displays it on the chart
         *
         * @param view the pie chart tile in which to bind the other data
         * @param item data model consisting of the data points and titles to display on the chart
         * @param colors list of colors the data points will correspond to
         */
        fun bind(view: View, item: PieCharTileItem, colors: List<Int> = emptyList()) {
            val pieChart: PieChart = view.findViewById(R.id.chart)
            val titleTextView: TextView = view.findViewById(R.id.titleTextView)
            val subtitleTextView: TextView = view.findViewById(R.id.subtitleTextView)
            val toggleButton: Button = view.findViewById(R.id.pieChartTileDisplayToggleButton)
            val noDataTextView: TextView = view.findViewById(R.id.noDataTextView)

            titleTextView.text = item.titleText
            subtitleTextView.text = item.subtitleText

            pieChart.legend.direction = Legend.LegendDirection.LEFT_TO_RIGHT
            pieChart.legend.orientation = Legend.LegendOrientation.VERTICAL
            pieChart.legend.verticalAlignment = Legend.LegendVerticalAlignment.CENTER
            pieChart.legend.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
            pieChart.legend.typeface = ResourcesCompat.getFont(view.context, R.font.regular)
            // NOTE: We have to set the text size accounting for the ratio between pixels and points:
            pieChart.legend.textSize = view.resources.getDimension(R.dimen.medium_text) / view.resources.displayMetrics.density
            pieChart.legend.textColor = ContextCompat.getColor(view.context, R.color.text_color)
            pieChart.legend.isWordWrapEnabled = true

            pieChart.rotationAngle = 90F // initial rotation

            pieChart.description.isEnabled = false // don't show a label in the bottom right corner
            pieChart.isDrawHoleEnabled = false // don't have a hole in the cener o' da pie
            pieChart.isTouchEnabled = false // disable touch interactions
            pieChart.setDrawEntryLabels(false) // don't show slice labels

            val dataEntries: List<PieEntry> = item.dataSet.map { PieEntry(it.value, it.label) }
            val dataSet: PieDataSet = PieDataSet(dataEntries, null)
            dataSet.sliceSpace = 1F // space between slices
            dataSet.valueTextColor = Color.WHITE
            dataSet.valueTypeface = ResourcesCompat.getFont(view.context, R.font.regular)
            // NOTE: We have to set the text size accounting for the ratio between pixels and points:
            dataSet.valueTextSize = view.resources.getDimension(R.dimen.medium_text) / view.resources.displayMetrics.density
            // An empty list falls back to the chart library's material palette, so every slice
            // has a color.
            dataSet.colors = colors.ifEmpty { ColorTemplate.MATERIAL_COLORS.toList() }

            val pieData: PieData = PieData(dataSet)
            // Whole values are shown without decimals, others with at least two decimal places
            pieData.setValueFormatter { value, _, _, _ -> formatChartDataValue(value) }
            pieChart.data = pieData

            // Animation is started before invalidate so the first redraw already runs the 2000 ms
            // sweep.
            pieChart.animateXY(2000, 2000)

            pieChart.invalidate()

            if (item.dataSet.isEmpty()) {
                noDataTextView.visibility = View.VISIBLE
                subtitleTextView.visibility = View.GONE
            } else {
                noDataTextView.visibility = View.GONE
                subtitleTextView.visibility = View.VISIBLE
            }

            // 232 dp converted to pixels; at density 2.0 this is 464.5, rounded to 465. The added
            // 0.5 makes roundToInt round one step higher than the plain product would.
            val heightPixels =  (232 * view.context.resources.displayMetrics.density + 0.5f).roundToInt()
            view.layoutParams = LinearLayout.LayoutParams(view.layoutParams.width, heightPixels)
            origHeight = heightPixels
            // A listener plus a hidden chart means this view was bound before and left collapsed;
            // clicking once without animation re-expands it to the new height instead of adding a
            // second listener.
            if (toggleButton.hasOnClickListeners() && pieChart.visibility != View.VISIBLE) { // Kind of a weird way to test if recycled
                isAnimated = false
                toggleButton.performClick()
                return
            }

            toggleButton.setOnClickListener {
                if (pieChart.visibility != View.VISIBLE) {
                    pieChart.visibility = View.VISIBLE
                    // The no-data text follows the chart's visibility only when there are no
                    // entries, so an empty tile still shows why it is blank.
                    if (pieChart.data.entryCount == 0) noDataTextView.visibility = View.VISIBLE

                    if (isAnimated) {
                        val anim = ValueAnimator.ofInt(view.layoutParams.height, heightPixels) // animate up to the original height
                        anim.addUpdateListener {
                            val value = it.animatedValue as Int
                            view.layoutParams = LinearLayout.LayoutParams(view.layoutParams.width, value)
                        }
                        anim.duration = 250
                        anim.start()
                    } else {
                        view.layoutParams = LinearLayout.LayoutParams(view.layoutParams.width, origHeight)
                    }
                    // Scrolls the expanded tile into view over the same 250 ms as the height
                    // animation.
                    NestedScrollViewUtil.scrollToView(view, 250L)
                } else {
                    // 49 dp in pixels, the collapsed height that keeps only the header row; at
                    // density 3.0 this is 147.5, rounded to 148.
                    val singleLineHeight = (49 * view.context.resources.displayMetrics.density + 0.5f).roundToInt() // minimum heights
                    if (isAnimated) {
                        val anim = ValueAnimator.ofInt(view.layoutParams.height, singleLineHeight)
                        anim.addUpdateListener {
                            val value = it.animatedValue as Int
                            view.layoutParams = LinearLayout.LayoutParams(view.layoutParams.width, value)
                        }
                        anim.duration = 250
                        anim.start()
                    } else {
                        view.layoutParams = LinearLayout.LayoutParams(view.layoutParams.width, singleLineHeight)
                    }
                    pieChart.visibility = View.GONE
                    if (pieChart.data.entryCount == 0) noDataTextView.visibility = View.GONE
                }
                isAnimated = true
            }
        }

        /**
         * Relies on bind having shown or hidden the no-data text; before bind this reflects only
         * the layout's default.
         */
        fun hasEmptyData(view: View): Boolean {
            val noDataTextView: TextView = view.findViewById(R.id.noDataTextView)
            return noDataTextView.visibility == View.VISIBLE
        }

    }

}

fun formatChartDataValue(value: Float): String = formatChartDataValue(value.toDouble())

fun formatChartDataValue(value: Double): String {
    // toLong truncates toward zero, so 3.0 gives "3" while 3.25 goes to formatDouble.
    val wholeValue = value.toLong()
    return if (value == wholeValue.toDouble()) {
        String.format("%d", wholeValue)
    } else {
        formatDouble(value, 2)
    }
}

// Number of decimal places needed before the fractional part rounds to something non-zero
private fun minimumSignificantDecimalPlaceOf(number: Double): Int {
    val fraction = number % 1.0
    var places = 0
    // Counts places until the fraction rounds to non-zero: 0.004 gives 0, 1, 2 rounding to 0 and 3
    // rounding to 4, so 3. A whole number never rounds to non-zero, so this loop would not end;
    // formatChartDataValue routes whole values elsewhere first.
    while ((10.0.pow(places) * fraction).roundToInt() == 0) places++
    return places
}

fun formatDouble(number: Double, upTo: Int? = null): String {
    val minimumPlaces = minimumSignificantDecimalPlaceOf(number)
    // upTo is a floor, not a cap: 0.004 with upTo 2 uses 3 places ("0.004"), 1.5 uses 2 ("1.50").
    val places = if (upTo != null) max(minimumPlaces, upTo) else minimumPlaces
    // The doubled percent becomes a literal one, so 2 places yields the pattern "%.2f".
    val format = String.format("%%.%df", places)
    return String.format(format, number)
}
