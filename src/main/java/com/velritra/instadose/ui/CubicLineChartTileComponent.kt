/*
 * Binds a collapsible tile view. bind fills the title and subtitle, then either draws the item's
 * values as a filled cubic line chart with their labels on the x axis or shows a no-data text when
 * the list is empty. It sets the tile to 235dp and installs a toggle that shrinks the tile to 49dp
 * or grows it back. The full height and the animation flag live at file level, so all tiles share
 * them. When a collapsed tile is bound again, bind replays one toggle click with animation off, so
 * the tile stays collapsed.
 */
package com.velritra.instadose.ui

import android.animation.ValueAnimator
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter

import kotlin.math.roundToInt

/**
 * File-level state shared by every cubic line chart tile, not per view. Private to this file, as the
 * pie chart and ALARA level tiles keep their own under the same names.
 */
private var isAnimated = true
/**
 * Full tile height in pixels, written by each bind; the expand branch of the toggle returns to it.
 */
private var origHeight = 0
/**
 * Mirrors only the most recently bound item; the toggle listener checks its own item's list
 * instead.
 */
private var isDataSetEmpty = false

class CubicLineChartTileComponent {

    companion object {

        /**
         * Each call replaces the chart data, the height and the toggle listener, so the view can
         * be bound again with a new item.
         */
        fun bind(view: View, item: CubicLineChartTileItem) {
            val titleTextView = view.findViewById<TextView>(R.id.titleTextView)
            val subtitleTextView = view.findViewById<TextView>(R.id.subtitleTextView)
            val chart = view.findViewById<CustomLineChartLineChart>(R.id.chart)
            val toggle = view.findViewById<Button>(R.id.cubicLineCharTileDisplayToggleButton)
            val missingDataTextView = view.findViewById<TextView>(R.id.noDataTextView)
            // A tile left collapsed by an earlier bind shows neither the chart nor the no-data text
            val wasCollapsed = chart.visibility != View.VISIBLE &&
                missingDataTextView.visibility != View.VISIBLE

            // The collapse check above has to run before the branches below, which reset the
            // visibility of the chart and the no-data text.
            titleTextView.text = item.titleText
            subtitleTextView.text = item.subtitleText

            // This is a file-level value shared by every tile; the click listener reads its own
            // item instead.
            isDataSetEmpty = item.dataSet.isEmpty()
            // if there is no data for the dataSet, hide the line graph and subtitle
            // and show the no-data text instead
            if (item.dataSet.isEmpty()) {
                chart.visibility = View.INVISIBLE
                missingDataTextView.visibility = View.VISIBLE
                subtitleTextView.visibility = View.INVISIBLE
                titleTextView.isClickable = false
            } else {
                chart.visibility = View.VISIBLE
                missingDataTextView.visibility = View.INVISIBLE
                subtitleTextView.visibility = View.VISIBLE
                titleTextView.isClickable = true
            }

            if (!isDataSetEmpty) {
                // Data for cubicLineChart
                val entries = ArrayList<Entry>(item.dataSet.size)
                // Each point is plotted at its list index, so x runs 0, 1, 2 for three points; the
                // axis formatter below maps x back to that index's label.
                item.dataSet.forEachIndexed { index, dataSet ->
                    entries.add(Entry(index.toFloat(), dataSet.value))
                }
                val dataSet = LineDataSet(entries, null)
                dataSet.valueTypeface = ResourcesCompat.getFont(view.context, R.font.medium)
                dataSet.valueTextColor = ContextCompat.getColor(view.context, R.color.panel_title_color)
                // getDimension returns pixels and the chart library takes this size in dp, so
                // dividing by density converts it: 36px at density 3 gives 12.
                dataSet.valueTextSize =
                    view.resources.getDimension(R.dimen.text_1) / view.resources.displayMetrics.density
                dataSet.setDrawCircles(false)
                dataSet.setDrawValues(true)
                dataSet.setDrawFilled(true)
                dataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
                // An alpha of 255 makes the area under the line fully opaque in the primary color.
                dataSet.fillAlpha = 255
                dataSet.fillColor = ContextCompat.getColor(view.context, R.color.primary)
                dataSet.color = ContextCompat.getColor(view.context, R.color.primary)

                // Styling for cubicLineChart
                chart.setPinchZoom(false)
                chart.setDrawBorders(false)
                chart.setDrawGridBackground(false)
                chart.isScaleYEnabled = false
                chart.axisRight.isEnabled = false
                chart.axisLeft.isEnabled = false
                chart.legend.isEnabled = false
                chart.description.isEnabled = false

                // Styling for X axis labels
                val xAxis = chart.xAxis
                xAxis.gridColor = ContextCompat.getColor(view.context, R.color.shade_light)
                xAxis.position = XAxis.XAxisPosition.BOTTOM
                // A minimum of 0 and a step of 1 keep the axis labels on the whole-number indices
                // where the entries sit.
                xAxis.axisMinimum = 0f
                xAxis.granularity = 1f
                xAxis.typeface = ResourcesCompat.getFont(view.context, R.font.medium)
                xAxis.textSize =
                    view.resources.getDimension(R.dimen.text_1) / view.resources.displayMetrics.density
                xAxis.textColor = ContextCompat.getColor(view.context, R.color.panel_title_color)
                xAxis.axisLineColor = ContextCompat.getColor(view.context, R.color.shade_light)
                xAxis.valueFormatter = IAxisValueFormatter { value: Float, _: AxisBase? ->
                    with(value.toInt()) {
                        // toInt truncates toward zero. Any x outside the list, such as 4 for a
                        // four-item list, gets an empty label instead of throwing.
                        if (this >= 0 && this < item.dataSet.size) item.dataSet[this].label else ""
                    }
                }


                val data = LineData(dataSet)
                data.setValueFormatter(IValueFormatter { value, _, _, _ -> formatChartDataValue(value) })
                data.isHighlightEnabled = false
                chart.data = data
                // The chart grows upward over 2000 ms on every bind that has data.
                chart.animateY(2000)
                chart.invalidate()
            }

            // Start with the full tile height
            val height = (235 * view.context.resources.displayMetrics.density + 0.5f).roundToInt()
            // Example: at density 2.625, 235 × 2.625 + 0.5 = 617.375, which rounds to 617 pixels.
            view.layoutParams =
                LinearLayout.LayoutParams(view.layoutParams.width, height)
            // Every bind stores the same 235dp value here, so the height a tile expands back to
            // does not depend on which tile was bound last.
            origHeight = height

            // A toggle that already has a click listener was bound before; its collapsed state is
            // restored without animation once the new listener is set
            val restoreCollapsed = wasCollapsed && toggle.hasOnClickListeners()
            // restoreCollapsed has to be read before this call, because after it
            // hasOnClickListeners is true even on a first bind.
            toggle.setOnClickListener {
                // Toggle the no-data text when there is no data, otherwise the chart
                val viewPointer: View = if (item.dataSet.isEmpty()) {
                    // The listener reads the item it captured, not the shared isDataSetEmpty,
                    // which a later bind of another tile may overwrite.
                    missingDataTextView
                } else {
                    chart
                }
                // Currently expanded
                if (viewPointer.visibility == View.VISIBLE) {
                    // Collapsed height is 49dp, for example 49 × 2 + 0.5 = 98.5, which rounds to
                    // 99 pixels at density 2.
                    val newHeight =
                        (49 * view.context.resources.displayMetrics.density + 0.5f).roundToInt()
                    if (isAnimated) {
                        // The animation starts from the current height, so a click during a
                        // running animation continues from where the tile is.
                        ValueAnimator.ofInt(view.layoutParams.height, newHeight).apply {
                            addUpdateListener { animation ->
                                view.layoutParams = LinearLayout.LayoutParams(
                                    view.layoutParams.width,
                                    animation.animatedValue as Int
                                )
                            }
                            duration = 250L
                        }.start()
                    } else {
                        view.layoutParams = LinearLayout.LayoutParams(
                            view.layoutParams.width,
                            newHeight
                        )
                    }
                    // The content is hidden at once while the height shrinks over 250 ms.
                    viewPointer.visibility = View.INVISIBLE

                } else {
                    // The content is shown first so that it is revealed as the tile grows.
                    viewPointer.visibility = View.VISIBLE
                    if (isAnimated) {
                        ValueAnimator.ofInt(view.layoutParams.height, origHeight).apply {
                            addUpdateListener { animation ->
                                view.layoutParams = LinearLayout.LayoutParams(
                                    view.layoutParams.width,
                                    animation.animatedValue as Int
                                )
                            }
                            duration = 250L
                        }.start()
                    } else {
                        view.layoutParams = LinearLayout.LayoutParams(
                            view.layoutParams.width,
                            origHeight
                        )
                    }
                    // The scroll uses the same 250 ms as the growing animation.
                    NestedScrollViewUtil.scrollToView(view, 250L)
                }
                // Resetting the flag limits the instant, unanimated change to the single restoring
                // click.
                isAnimated = true
            }
            if (restoreCollapsed) {
                isAnimated = false
                // bind has just made the chosen view visible, so this synchronous click takes the
                // collapse branch and sets 49dp at once.
                toggle.performClick()
            }
        }
    }
}
