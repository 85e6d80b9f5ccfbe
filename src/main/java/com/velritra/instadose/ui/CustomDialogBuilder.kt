/*
 * Collects dialog settings through chained calls and then turns them into a CustomDialog inflated
 * from the custom_dialog layout. Each setter stores its value and returns the same builder, and
 * build() reads whatever was set last. Each build() creates a fresh dialog.
 */
package com.velritra.instadose.ui

import android.app.Dialog
import android.content.Context
import android.text.SpannableString
import android.widget.Button
import android.widget.TextView

class CustomDialogBuilder(private val context: Context?) {

    private var isCancelable: Boolean = true
    private var messageText: String = ""
    private var buttonText: String = ""
    private var spannableMessageText: SpannableString? = null
    private var onOkay: (() -> Unit)? = null

    /**
     * The block is run at once and only its result is kept; withMessageText, withButtonText and
     * withSpannableMessageText work the same way.
     */
    fun isCancelable(block: () -> Boolean): CustomDialogBuilder {
        isCancelable = block()
        return this
    }

    fun withMessageText(block: () -> String): CustomDialogBuilder {
        messageText = block()
        return this
    }

    fun withButtonText(block: () -> String): CustomDialogBuilder {
        buttonText = block()
        return this
    }

    fun withSpannableMessageText(block: () -> SpannableString): CustomDialogBuilder {
        spannableMessageText = block()
        return this
    }

    /**
     * Unlike the other setters, this stores the block itself and runs it later, on a button tap.
     */
    fun onOkay(block: () -> Unit): CustomDialogBuilder {
        onOkay = block
        return this
    }

    fun build(): Dialog {
        val alertDialog = CustomDialog(context)
        alertDialog.setContentView(R.layout.custom_dialog)
        alertDialog.setCancelable(isCancelable)
        // A spannable message takes precedence, so plain messageText shows only while no spannable
        // text was set.
        alertDialog.findViewById<TextView>(R.id.messageTextView).text = spannableMessageText ?: messageText
        alertDialog.findViewById<Button>(R.id.positiveButton).apply {
            // An empty buttonText leaves the label that the layout defines.
            if (buttonText.isNotEmpty()) {
                text = buttonText
            }
            setOnClickListener {
                // The callback runs before the dismiss, while the dialog is still on screen.
                onOkay?.invoke()
                alertDialog.dismiss()
            }
        }
        return alertDialog
    }
}
