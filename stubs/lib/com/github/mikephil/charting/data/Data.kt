// Stand-in for MPAndroidChart (not served): entries, data sets and chart data as the ui tiles build them.
package com.github.mikephil.charting.data

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Utils

open class Entry(val x: Float, val y: Float) {
    /**
     * Always null here, unlike the library's Entry, whose constructors accept an icon.
     */
    val icon: Drawable? = null
}

class PieEntry(val value: Float, val label: String) : Entry(0f, value)

open class DataSet<T : Entry>(val entries: List<T>, val label: String?) {
    var colors: List<Int> = listOf(Color.LTGRAY)
    /** The first colour; setting it leaves it the only one. */
    var color: Int
        get() = colors.firstOrNull() ?: Color.LTGRAY
        set(value) { colors = listOf(value) }
    var valueTextColor = Color.BLACK
    var valueTypeface: Typeface? = null
    /** Set in dp, kept in pixels. */
    var valueTextSize = Utils.convertDpToPixel(13f)
        set(value) { field = Utils.convertDpToPixel(value) }
    var valueFormatter = IValueFormatter { value, _, _, _ -> value.toString() }
    var isDrawValuesEnabled = true
        private set
    var isDrawIconsEnabled = false
    val iconsOffset = MPPointF()
    val axisDependency = YAxis.AxisDependency.LEFT
    val entryCount get() = entries.size

    fun setDrawValues(enabled: Boolean) { isDrawValuesEnabled = enabled }
    fun getEntryForIndex(index: Int): T = entries[index]
    /**
     * The index is ignored here, so one colour serves every value. The library picks from its list
     * of value colours by index.
     */
    fun getValueTextColor(index: Int) = valueTextColor
    fun colorAt(index: Int) = colors.ifEmpty { listOf(Color.LTGRAY) }.let { it[index % it.size] }
}

class LineDataSet(entries: List<Entry>, label: String?) : DataSet<Entry>(entries, label) {
    enum class Mode { LINEAR, CUBIC_BEZIER }

    var mode = Mode.LINEAR
    var circleRadius = 4f
    var fillColor = Color.LTGRAY
    var fillAlpha = 85
    var isDrawCirclesEnabled = true
        private set
    var isDrawFilledEnabled = false
        private set

    fun setDrawCircles(enabled: Boolean) { isDrawCirclesEnabled = enabled }
    fun setDrawFilled(enabled: Boolean) { isDrawFilledEnabled = enabled }
}

class PieDataSet(entries: List<PieEntry>, label: String?) : DataSet<PieEntry>(entries, label) {
    var sliceSpace = 0f
}

open class ChartData<T : DataSet<*>>(val dataSets: List<T>) {
    var isHighlightEnabled = true
    val entryCount get() = dataSets.sumOf { it.entryCount }

    fun setValueFormatter(formatter: IValueFormatter) = dataSets.forEach { it.valueFormatter = formatter }
}

class LineData(vararg dataSets: LineDataSet) : ChartData<LineDataSet>(dataSets.toList())

class PieData(vararg dataSets: PieDataSet) : ChartData<PieDataSet>(dataSets.toList())
