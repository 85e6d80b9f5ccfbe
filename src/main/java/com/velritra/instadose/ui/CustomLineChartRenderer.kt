/*
 * Draws line chart value labels higher above their points than the base renderer does, so the
 * labels stay clear of the point circles. For each data set, only the entries in the visible x
 * range are transformed into pixel x,y pairs. Each label is drawn above its point, and an optional
 * icon is drawn at the point shifted by the icon offset. A pooled MPPointF holds that offset and
 * is handed back to the pool after each data set.
 */
package com.velritra.instadose.ui

import android.graphics.Canvas
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

class CustomLineChartRenderer(
    chart: LineDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler
) : LineChartRenderer(chart, animator, viewPortHandler) {

    override fun drawValues(c: Canvas) {
        if (!isDrawingValuesAllowed(mChart)) return

        val dataSets = mChart.lineData.dataSets

        for (i in dataSets.indices) {

            val dataSet = dataSets[i]

            // A data set is skipped when values are off or it has no entries; values are
            // still checked per entry below.
            if (!shouldDrawValues(dataSet) || dataSet.entryCount == 0) continue

            applyValueTextStyle(dataSet)
            val valueToPixelMatrix = mChart
                .getTransformer(dataSet.axisDependency)

            // The label gap is worked out in pixels from the circle radius. For example, a radius
            // of 4 gives 7, and yOffset becomes 7 + 40 = 47. With circles off, it becomes 47 / 2 =
            // 23 because of integer division.
            val circleRadius = dataSet.circleRadius * 1.75f

            // XBounds for optimized iteration into currently visible x range
            mXBounds.set(mChart, dataSet)

            // The positions array holds pairs laid out as x0, y0, x1, y1 and so on, starting at
            // entry mXBounds.min.
            val positions = valueToPixelMatrix.generateTransformedValuesLine(
                dataSet, mAnimator.phaseX,
                mAnimator.phaseY, mXBounds.min, mXBounds.max
            )

            val pt = MPPointF.getInstance(dataSet.iconsOffset)
            pt.x = Utils.convertDpToPixel(pt.x)
            pt.y = Utils.convertDpToPixel(pt.y)

            // make sure the values do not interfear with the circles
            var yOffset = circleRadius.toInt() + 40

            if (!dataSet.isDrawCirclesEnabled) yOffset /= 2

            var j = 0
            while (j < positions.size) {
                val x = positions[j]
                val y = positions[j + 1]
                // Stops at the first point past the right edge instead of checking the rest of the
                // points.
                if (!mViewPortHandler.isInBoundsRight(x)) break

                if (!mViewPortHandler.isInBoundsLeft(x) || !mViewPortHandler.isInBoundsY(y)) {
                    j += 2
                    continue
                }

                // Dividing the pair index by 2 and adding mXBounds.min gives the data set index.
                // For example, j = 6 with min = 10 gives entry 13.
                val entry = dataSet.getEntryForIndex(j / 2 + mXBounds.min)
                if (dataSet.isDrawValuesEnabled) {
                    drawValue(
                        c, dataSet.valueFormatter, entry.y, entry, i, x,
                        y - yOffset, dataSet.getValueTextColor(j / 2)
                    )
                }

                if (entry.icon != null && dataSet.isDrawIconsEnabled) {
                    val icon = entry.icon
                    // The icon is placed at the point itself plus the icon offset in pixels;
                    // yOffset is not applied to it.
                    Utils.drawImage(
                        c,
                        icon,
                        (x + pt.x).toInt(),
                        (y + pt.y).toInt(),
                        icon.intrinsicWidth,
                        icon.intrinsicHeight
                    )
                }
                j += 2
            }
            MPPointF.recycleInstance(pt)
        }
    }
}
