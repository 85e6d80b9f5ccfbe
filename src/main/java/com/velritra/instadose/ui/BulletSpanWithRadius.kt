/*
 * Draws a filled bullet only on the first line of the span, switching the shared paint to the span
 * color and fill style and restoring both afterwards.
 */
package com.velritra.instadose.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import kotlin.math.roundToInt

/**
 * Leading margin span that draws a bullet with a custom radius, gap width,
 * color and start offset.
 */
class BulletSpanWithRadius(
    private val mBulletRadius: Int,
    private val mGapWidth: Int,
    private val mColor: Int,
    private val mStartOffset: Float,
) : LeadingMarginSpan {
    private val mWantColor = true

    /**
     * Reserves the bullet diameter plus the gap and the rounded offset; for example, radius 4, gap
     * 8 and offset 2.6 give 8 + 8 + 3 = 19 px.
     */
    override fun getLeadingMargin(first: Boolean): Int {
        return 2 * mBulletRadius + mGapWidth + mStartOffset.roundToInt()
    }

    override fun drawLeadingMargin(
        c: Canvas, p: Paint, x: Int, dir: Int,
        top: Int, baseline: Int, bottom: Int,
        text: CharSequence, start: Int, end: Int,
        first: Boolean, l: Layout,
    ) {
        // Only the line where the span starts gets a bullet, so wrapped lines stay blank; text
        // that is not Spanned makes this cast throw.
        if ((text as Spanned).getSpanStart(this) == start) {
            val style = p.style
            var oldcolor = 0
            if (mWantColor) {
                oldcolor = p.color
                p.color = mColor
            }
            p.style = Paint.Style.FILL
            // The hardware path draws a circle 1.2 times the radius at mStartOffset after
            // translating to the margin and the vertical middle, and restore undoes the translate.
            // The software branch uses the plain radius and ignores mStartOffset.
            if (c.isHardwareAccelerated) {
                sBulletPath = Path()
                sBulletPath!!.addCircle(mStartOffset, 0f, mBulletRadius * 1.2f, Path.Direction.CW)
                c.save()
                c.translate(
                    (x + dir * (mBulletRadius * 1.2f + 1)),
                    (top + bottom) / 2.0f,
                )
                c.drawPath(sBulletPath!!, p)
                c.restore()
            } else {
                c.drawCircle(
                    (x + dir * (mBulletRadius + 1)).toFloat(),
                    ((top + bottom) / 2.0f),
                    mBulletRadius.toFloat(), p,
                )
            }
            if (mWantColor) {
                p.color = oldcolor
            }
            p.style = style
        }
    }

    companion object {
        private var sBulletPath: Path? = null
    }
}
