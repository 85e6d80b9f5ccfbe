/*
 * Ties the end icon to the text through a text watcher and a touch listener, so showing, hiding
 * and clearing stay in step.
 */
package com.velritra.instadose.ui

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged

/**
 * Shows a clear icon at the end while the field has text; tapping the icon empties the field.
 */
@SuppressLint("ClickableViewAccessibility")
fun EditText.setupClearButtonWithAction() {
    // Sets only the end slot; start, top and bottom drawables are cleared each time.
    val updateClearIcon = { hasText: Boolean ->
        setCompoundDrawablesWithIntrinsicBounds(0, 0, if (hasText) R.drawable.ic_clear else 0, 0)
    }
    updateClearIcon(!text.isNullOrEmpty())
    doAfterTextChanged { updateClearIcon(!it.isNullOrEmpty()) }
    setOnTouchListener { _, event ->
        // totalPaddingRight covers the end icon, so a touch past it lands on the icon.
        val isOnClearIcon = compoundDrawables[2] != null && event.x >= width - totalPaddingRight
        // Clearing fires the text watcher, which hides the icon again.
        if (isOnClearIcon && event.action == MotionEvent.ACTION_UP) setText("")
        // True consumes touches on the icon; other touches go on to the field.
        isOnClearIcon
    }
}
