/*
 * Shows the app's one-button message dialogs. A transparent, untitled CustomDialog is filled by
 * CustomDialogBuilder, and the extension and helper functions build and show it in one call. The
 * helpers return whether a dialog was shown and give up on a null context instead of throwing.
 */
package com.velritra.instadose.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import androidx.appcompat.app.AppCompatActivity

/**
 * The app's plain dialog: no title bar and a clear window, so the content layout draws its own
 * frame.
 */
open class CustomDialog(context: Context?) : Dialog(context!!) {
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}

/**
 * Returns null without showing anything when the activity is finishing; otherwise it returns the
 * dialog that is already showing, and onOkay runs when the button is tapped.
 */
fun AppCompatActivity.showCustomDialog(
    message: String,
    isCancelable: Boolean = true,
    onOkay: (() -> Unit)? = null
): Dialog? {
    if (isFinishing) {
        return null
    }

    return CustomDialogBuilder(this)
        .isCancelable { isCancelable }
        .withMessageText { message }
        .onOkay { onOkay?.invoke() }
        .build()
        .also { it.show() }
}

fun showCustomDialogFrom(
    context: Context?,
    message: String,
    isCancelable: Boolean = false,
    onOkay: (() -> Unit)? = null
): Boolean {
    if (context == null) {
        return false
    }
    // Only an AppCompatActivity can pass: any other context makes activity null, so
    // isActivityAlive is false and the function returns false.
    val activity = context as? AppCompatActivity
    val isActivityAlive = activity?.isFinishing == false &&
        activity?.isDestroyed == false
    if (!isActivityAlive) {
        return false
    }
    // Any exception thrown while building or showing the dialog is caught, and the function
    // returns false.
    return runCatching {
        CustomDialogBuilder(context)
            .isCancelable { isCancelable }
            .withMessageText { message }
            .onOkay { onOkay?.invoke() }
            .build()
            .show()
        true
    }.getOrDefault(false)
}

fun showTempErrorAlertFrom(context: Context?): Boolean {
    // A null context gives an empty message, and showCustomDialogFrom then returns false for that
    // same null context.
    val message = context?.getString(
        R.string.temp_error_alert_message_text
    ) ?: ""
    return showCustomDialogFrom(
        context = context,
        message = message,
        isCancelable = true
    )
}

fun showAlertIfReadItIsClickedFrom(context: Context?): Boolean {
    val message = context?.getString(R.string.read_it_alert_text) ?: ""
    return showCustomDialogFrom(
        context = context,
        message = message,
        isCancelable = true
    )
}

/**
 * This helper checks only for null and shows no OK callback; unlike showCustomDialogFrom, it does
 * not check whether an activity is finishing and does not catch exceptions.
 */
fun showOverdueInvoiceDialogFrom(context: Context?): Boolean {
    if (context == null) {
        return false
    }
    val message = context.getString(R.string.overdue_message_alert_text)
    CustomDialogBuilder(context)
        .isCancelable { true }
        .withMessageText { message }
        .build()
        .show()
    return true
}
