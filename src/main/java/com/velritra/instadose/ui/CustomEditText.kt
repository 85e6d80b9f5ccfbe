/*
 * Hands the back key that dismisses the keyboard to one settable callback, before the IME acts on
 * it.
 */
package com.velritra.instadose.ui

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

/**
 * An edit text that reports the back key that closes the soft keyboard, which a plain EditText
 * keeps to itself.
 */
class CustomEditText(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs) {

    /**
     * Null until set; setting it again replaces the previous callback.
     */
    private var onImeBack: (() -> Unit)? = null

    fun setOnEditTextImeBackListener(listener: () -> Unit) {
        onImeBack = listener
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // Runs only on ACTION_UP, so one press calls it once, and hands the key on to the default
        // handling afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) onImeBack?.invoke()
        return super.onKeyPreIme(keyCode, event)
    }
}
