/*
 * Swaps in the span's font while keeping the paint's current style, and does so for both measuring
 * and drawing so the text widths agree. A paint with no typeface keeps style 0.
 */
package com.velritra.instadose.ui

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class CustomTypefaceSpan(val font: Typeface?) : MetricAffectingSpan() {

    override fun updateMeasureState(textPaint: TextPaint) {
        updateFont(textPaint)
    }

    override fun updateDrawState(textPaint: TextPaint?) {
        updateFont(textPaint)
    }

    private fun updateFont(textPaint: TextPaint?) {
        val fontStyle = textPaint!!.typeface?.style ?: 0
        val requiredFont = Typeface.create(font, fontStyle)
        textPaint.typeface = requiredFont
    }
}
