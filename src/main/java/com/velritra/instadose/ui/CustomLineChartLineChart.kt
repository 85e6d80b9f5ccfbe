/*
 * Installs its own renderer once, in the constructor, before any drawing happens.
 */
package com.velritra.instadose.ui

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.charts.LineChart

/**
 * A line chart that draws its point values through [CustomLineChartRenderer].
 */
class CustomLineChartLineChart(context: Context, attrs: AttributeSet? = null) : LineChart(context, attrs) {
    init {
        // Given the chart's own animator and viewport handler, so it follows the same animation
        // and bounds.
        renderer = CustomLineChartRenderer(this, animator, viewPortHandler)
    }
}
