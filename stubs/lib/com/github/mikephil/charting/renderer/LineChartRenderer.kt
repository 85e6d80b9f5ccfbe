// Stand-in for MPAndroidChart (not served): the line renderer the ui's CustomLineChartRenderer extends.
package com.github.mikephil.charting.renderer

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.data.DataSet
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.utils.ViewPortHandler

/** The entry index range to draw; the whole data set is always in view (no zoom). */
class XBounds {
    var min = 0
    var max = -1

    fun set(chart: LineDataProvider, dataSet: DataSet<*>) {
        min = 0
        max = dataSet.entryCount - 1
    }
}

/** Draws each data set as a polyline (filled below when asked); values are left to subclasses. */
open class LineChartRenderer(
    protected val mChart: LineDataProvider,
    protected val mAnimator: ChartAnimator,
    protected val mViewPortHandler: ViewPortHandler
) {
    protected val mXBounds = XBounds()
    protected val mValuePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Each data set becomes straight segments only: mode, the circle settings and line width play
     * no part. The library draws cubic curves in CUBIC_BEZIER mode and a circle at each entry.
     */
    fun drawData(c: Canvas) {
        for (dataSet in mChart.lineData.dataSets) {
            mXBounds.set(mChart, dataSet)
            val positions = mChart.getTransformer(dataSet.axisDependency).generateTransformedValuesLine(
                dataSet, mAnimator.phaseX, mAnimator.phaseY, mXBounds.min, mXBounds.max
            )
            if (positions.size < 4) continue
            val path = Path().apply {
                moveTo(positions[0], positions[1])
                for (j in 2 until positions.size step 2) lineTo(positions[j], positions[j + 1])
            }
            if (dataSet.isDrawFilledEnabled) {
                val bottom = mViewPortHandler.contentRect.bottom
                val fill = Path(path).apply {
                    lineTo(positions[positions.size - 2], bottom)
                    lineTo(positions[0], bottom)
                    close()
                }
                linePaint.style = Paint.Style.FILL
                linePaint.color = dataSet.fillColor
                linePaint.alpha = dataSet.fillAlpha
                c.drawPath(fill, linePaint)
            }
            linePaint.style = Paint.Style.STROKE
            linePaint.color = dataSet.color
            c.drawPath(path, linePaint)
        }
    }

    open fun drawValues(c: Canvas) {}

    protected fun isDrawingValuesAllowed(chart: LineDataProvider) = chart.lineData.entryCount > 0

    protected fun shouldDrawValues(dataSet: LineDataSet) = dataSet.isDrawValuesEnabled || dataSet.isDrawIconsEnabled

    protected fun applyValueTextStyle(dataSet: LineDataSet) {
        mValuePaint.typeface = dataSet.valueTypeface
        mValuePaint.textSize = dataSet.valueTextSize
    }

    protected fun drawValue(c: Canvas, formatter: IValueFormatter, value: Float, entry: Entry, dataSetIndex: Int, x: Float, y: Float, color: Int) {
        mValuePaint.color = color
        c.drawText(formatter.getFormattedValue(value, entry, dataSetIndex, mViewPortHandler), x, y, mValuePaint)
    }
}
