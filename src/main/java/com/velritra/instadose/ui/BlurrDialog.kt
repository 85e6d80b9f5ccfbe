/*
 * Builds a dialog from the blurr_dialog layout with a title, a message and one positive button,
 * and shows it only when the context is an AppCompatActivity that is not finishing.
 * blurrDialogWith creates and wires the dialog without showing it, so its caller must call show().
 * showBlurrDialogWith adds the context checks, calls show() and returns whether the dialog
 * appeared. The email, username and password helpers read their title and message from string
 * resources and delegate to showBlurrDialogWith.
 */
package com.velritra.instadose.ui

import android.app.Dialog
import android.content.Context
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.velritra.instadose.R

/**
 * The titled variant of the plain dialog; the stand-in library draws no blur behind it.
 */
typealias BlurrDialog = CustomDialog

fun blurrDialogWith(
    context: Context? = null,
    titleText: String = "",
    messageText: String = "",
    isCancelable: Boolean = true,
    onOkay: (() -> Unit)? = null,
): Dialog = BlurrDialog(context).apply {
    // The layout must be set before the findViewById calls, because those views are looked up
    // inside it.
    setContentView(R.layout.blurr_dialog)
    setCancelable(isCancelable)
    val messageTextView = findViewById<TextView>(R.id.messageTextView)
    val titleTextView = findViewById<TextView>(R.id.titleTextView)
    val button = findViewById<Button>(R.id.positiveButton)

    messageTextView.text = messageText
    titleTextView.text = titleText

    // Tapping the button runs onOkay, if one was given, and then closes the dialog.
    button.setOnClickListener {
        onOkay?.invoke()
        dismiss()
    }
}

/**
 * Unlike blurrDialogWith, this defaults isCancelable to false, so back presses and outside taps do
 * not close the dialog unless the caller allows it.
 */
fun showBlurrDialogWith(
    context: Context?,
    titleText: String,
    messageText: String,
    isCancelable: Boolean = false,
    onOkay: (() -> Unit)? = null,
): Boolean {
    if (context == null) {
        return false
    }

    // If the context is not an AppCompatActivity, the as? cast yields null, and null == false is
    // false, so no dialog is shown and false is returned.
    if ((context as? AppCompatActivity)?.isFinishing == false) {
        blurrDialogWith(
            context = context,
            titleText = titleText,
            messageText = messageText,
            isCancelable = isCancelable,
            onOkay = onOkay,
        )
            .show()
        return true
    }
    return false
}

fun showEmailChangedDialogWith(context: Context?): Boolean = showBlurrDialogWith(
    context = context,
    titleText = context?.getString(R.string.email_changed_title_text) ?: "",
    messageText = context?.getString(R.string.email_changed_message_text) ?: "",
)

fun showUsernameChangedDialogWith(context: Context?): Boolean = showBlurrDialogWith(
    context = context,
    titleText = context?.getString(R.string.name_changed_title_text) ?: "",
    messageText = context?.getString(R.string.name_changed_message_text) ?: "",
)

fun showPasswordChangedDialogWith(context: Context?, onOkay: (() -> Unit)? = null): Boolean = showBlurrDialogWith(
    context = context,
    titleText = context?.getString(R.string.password_changed_title_text) ?: "",
    messageText = context?.getString(R.string.password_changed_message_text) ?: "",
    onOkay = onOkay,
)
