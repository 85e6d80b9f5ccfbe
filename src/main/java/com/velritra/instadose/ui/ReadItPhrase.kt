/*
 * Turns one matched phrase of a message into a coloured clickable span and leaves the rest as
 * plain text.
 */
package com.velritra.instadose.ui

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat

/**
 * Makes the first "read it" phrase of the message (any letter case) a tappable link that runs
 * onReadIt, coloured secondary when the notice is highly important and primary otherwise. A
 * message without the phrase, or a null context, comes back as plain text. The text view needs a
 * LinkMovementMethod for the tap to reach the link.
 */
fun highlightReadItPhraseWith(
    context: Context?,
    message: String,
    isHighlyImportant: Boolean = false,
    phrase: String = "read it",
    onReadIt: () -> Unit
): CharSequence {
    // Case-insensitive and first match only: in "Please READ IT now" start is 7 and the span
    // covers 7 until 14.
    val start = message.indexOf(phrase, ignoreCase = true)
    // indexOf finds an empty phrase at 0, so emptiness is checked on its own.
    if (context == null || start < 0 || phrase.isEmpty()) return message
    val color = ContextCompat.getColor(context, if (isHighlyImportant) R.color.secondary else R.color.primary)
    return SpannableString(message).apply {
        setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onReadIt()

            override fun updateDrawState(ds: TextPaint) {
                // super applies the link colour and underline; the colour is then overridden and
                // the underline kept.
                super.updateDrawState(ds)
                ds.color = color
            }
        }, start, start + phrase.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
