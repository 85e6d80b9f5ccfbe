// Stand-in for MPAndroidChart (not served): plain chart views that hold their data and draw it
// (pie slices with a legend; a polyline over an x axis). No touch gestures.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.ChartData
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

abstract class Chart<T : ChartData<*>>(context: Context, attrs: AttributeSet?, emptyData: T) : View(context, attrs) {
    /**
     * With nothing set, this chart draws nothing. The library chart starts with null data and
     * draws its no-data text instead.
     */
    var data: T = emptyData
    /**
     * The description is never drawn here. The library chart draws its text at the bottom right by
     * default.
     */
    val description = Description()
    val legend = Legend()
    val animator = ChartAnimator { invalidate() }
    val viewPortHandler = ViewPortHandler()
    var isTouchEnabled = true
    protected val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun animateY(durationMillis: Int) = animator.animateY(durationMillis)

    fun animateXY(durationMillisX: Int, durationMillisY: Int) {
        animator.animateX(durationMillisX)
        animator.animateY(durationMillisY)
    }
}

class PieChart(context: Context, attrs: AttributeSet? = null) : Chart<PieData>(context, attrs, PieData()) {
    var rotationAngle = 270f
    var isDrawHoleEnabled = true
    private var drawEntryLabels = true

    fun setDrawEntryLabels(enabled: Boolean) { drawEntryLabels = enabled }

    override fun onDraw(canvas: Canvas) {
        val dataSet = data.dataSets.firstOrNull() ?: return
        val total = dataSet.entries.sumOf { it.value.toDouble() }.toFloat()
        val legendWidth = if (legend.isEnabled) width * 0.4f else 0f
        val radius = min(width - legendWidth, height.toFloat()) / 2f * 0.9f
        val cx = (width - legendWidth) / 2f
        val cy = height / 2f
        val oval = RectF(cx - radius, cy - radius, cx + radius, cy + radius)
        var angle = rotationAngle
        paint.textAlign = Paint.Align.CENTER
        dataSet.entries.forEachIndexed { index, entry ->
            val sweep = if (total > 0f) entry.value / total * 360f * animator.phaseX else 0f
            paint.color = dataSet.colorAt(index)
            canvas.drawArc(oval, angle + dataSet.sliceSpace / 2f, (sweep - dataSet.sliceSpace).coerceAtLeast(0f), true, paint)
            val middle = Math.toRadians((angle + sweep / 2f).toDouble())
            val x = cx + radius * 0.65f * cos(middle).toFloat()
            val y = cy + radius * 0.65f * sin(middle).toFloat()
            paint.color = dataSet.valueTextColor
            paint.typeface = dataSet.valueTypeface
            paint.textSize = dataSet.valueTextSize
            if (dataSet.isDrawValuesEnabled) canvas.drawText(dataSet.valueFormatter.getFormattedValue(entry.value, entry, 0, viewPortHandler), x, y, paint)
            if (drawEntryLabels) canvas.drawText(entry.label, x, y + paint.textSize, paint)
            angle += sweep
        }
        if (isDrawHoleEnabled) {
            paint.color = Color.WHITE
            canvas.drawCircle(cx, cy, radius / 2f, paint)
        }
        if (!legend.isEnabled) return
        paint.textAlign = Paint.Align.LEFT
        paint.typeface = legend.typeface
        paint.textSize = legend.textSize
        val lineHeight = legend.textSize * 1.5f
        var top = cy - dataSet.entryCount * lineHeight / 2f
        val left = width - legendWidth
        dataSet.entries.forEachIndexed { index, entry ->
            paint.color = dataSet.colorAt(index)
            canvas.drawRect(left, top + lineHeight * 0.2f, left + legend.textSize, top + lineHeight * 0.2f + legend.textSize, paint)
            paint.color = legend.textColor
            canvas.drawText(entry.label, left + legend.textSize * 1.5f, top + legend.textSize, paint)
            top += lineHeight
        }
    }
}

open class LineChart(context: Context, attrs: AttributeSet? = null) : Chart<LineData>(context, attrs, LineData()), LineDataProvider {
    val xAxis = XAxis()
    /**
     * Neither y axis is drawn here, so there are no y labels or y grid lines. The library line
     * chart draws both axes by default.
     */
    val axisLeft = YAxis()
    val axisRight = YAxis()
    var isScaleYEnabled = true
    var renderer = LineChartRenderer(this, animator, viewPortHandler)
    private val transformer = Transformer(viewPortHandler)
    private var drawBorders = false
    private var drawGridBackground = false

    override val lineData get() = data

    override fun getTransformer(axis: YAxis.AxisDependency) = transformer

    /** No gestures in this stand-in: there is nothing to turn on or off. */
    fun setPinchZoom(enabled: Boolean) {}
    fun setDrawBorders(enabled: Boolean) { drawBorders = enabled }
    fun setDrawGridBackground(enabled: Boolean) { drawGridBackground = enabled }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val offset = Utils.convertDpToPixel(15f)
        viewPortHandler.setChartDimens(w.toFloat(), h.toFloat(), offset, offset + xAxis.textSize)
    }

    override fun onDraw(canvas: Canvas) {
        val entries = data.dataSets.flatMap { it.entries }
        if (entries.isEmpty()) return
        transformer.xMin = xAxis.axisMinimum ?: entries.minOf { it.x }
        transformer.xMax = entries.maxOf { it.x }
        transformer.yMin = min(0f, entries.minOf { it.y })
        transformer.yMax = entries.maxOf { it.y }
        val content = viewPortHandler.contentRect
        paint.style = Paint.Style.FILL
        if (drawGridBackground) {
            paint.color = Color.LTGRAY
            canvas.drawRect(content, paint)
        }
        if (xAxis.isEnabled) {
            paint.color = xAxis.axisLineColor
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint)
            paint.textAlign = Paint.Align.CENTER
            paint.typeface = xAxis.typeface
            paint.textSize = xAxis.textSize
            var x = transformer.xMin
            while (x <= transformer.xMax) {
                val px = transformer.pixelX(x)
                paint.color = xAxis.gridColor
                canvas.drawLine(px, content.top, px, content.bottom, paint)
                paint.color = xAxis.textColor
                canvas.drawText(xAxis.valueFormatter.getFormattedValue(x, xAxis), px, content.bottom + xAxis.textSize * 1.2f, paint)
                x += xAxis.granularity.coerceAtLeast(1e-3f)
            }
        }
        renderer.drawData(canvas)
        renderer.drawValues(canvas)
        if (drawBorders) {
            paint.style = Paint.Style.STROKE
            paint.color = Color.GRAY
            canvas.drawRect(content, paint)
        }
    }
}
