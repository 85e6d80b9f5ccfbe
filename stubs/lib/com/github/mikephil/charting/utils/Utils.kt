// Stand-in for MPAndroidChart (not served): the utils the ui chart tiles call. Written from the callers.
package com.github.mikephil.charting.utils

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.github.mikephil.charting.data.LineDataSet

object Utils {
    /**
     * Reads the system display density, so it works without the init call. The library returns dp
     * unchanged until Utils.init has run.
     */
    fun convertDpToPixel(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    /** Draws the drawable centred on (x, y). */
    fun drawImage(canvas: Canvas, drawable: Drawable, x: Int, y: Int, width: Int, height: Int) {
        drawable.setBounds(x - width / 2, y - height / 2, x + width / 2, y + height / 2)
        drawable.draw(canvas)
    }
}

/** A plain point; there is no pool, so recycling drops nothing. */
class MPPointF(var x: Float = 0f, var y: Float = 0f) {
    companion object {
        fun getInstance(copy: MPPointF) = MPPointF(copy.x, copy.y)
        fun recycleInstance(instance: MPPointF) {}
    }
}

/** The chart's content area in pixels. */
class ViewPortHandler {
    val contentRect = RectF()

    fun setChartDimens(width: Float, height: Float, offset: Float, bottomOffset: Float) =
        contentRect.set(offset, offset, width - offset, height - bottomOffset)

    fun isInBoundsLeft(x: Float) = x >= contentRect.left - 1f
    fun isInBoundsRight(x: Float) = x <= contentRect.right + 1f
    fun isInBoundsY(y: Float) = y >= contentRect.top - 1f && y <= contentRect.bottom + 1f
}

/** Maps values onto the content area: x over [xMin, xMax], y over [yMin, yMax]. */
class Transformer(private val viewPortHandler: ViewPortHandler) {
    var xMin = 0f
    var xMax = 0f
    var yMin = 0f
    var yMax = 0f

    fun pixelX(x: Float) = viewPortHandler.contentRect.let { it.left + (x - xMin) / (xMax - xMin).coerceAtLeast(1f) * it.width() }
    fun pixelY(y: Float) = viewPortHandler.contentRect.let { it.bottom - (y - yMin) / (yMax - yMin).coerceAtLeast(1e-6f) * it.height() }

    /** x, y pixel pairs of the entries from..to, y scaled by phaseY and their count by phaseX. */
    fun generateTransformedValuesLine(dataSet: LineDataSet, phaseX: Float, phaseY: Float, from: Int, to: Int): FloatArray {
        val count = ((to - from) * phaseX).toInt() + 1
        val positions = FloatArray(count.coerceAtLeast(0) * 2)
        for (i in 0 until count) {
            val entry = dataSet.getEntryForIndex(from + i)
            positions[2 * i] = pixelX(entry.x)
            positions[2 * i + 1] = pixelY(entry.y * phaseY)
        }
        return positions
    }
}

/** A fallback palette of four distinct blues and greys. */
object ColorTemplate {
    val MATERIAL_COLORS = intArrayOf(0xFF3F51B5.toInt(), 0xFF607D8B.toInt(), 0xFF03A9F4.toInt(), 0xFF9E9E9E.toInt())
}
