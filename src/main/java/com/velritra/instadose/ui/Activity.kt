/*
 * Extension that shows a non-cancelable dialog asking the user to update; its OK button opens this
 * app's store listing.
 */
package com.velritra.instadose.ui

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import androidx.appcompat.app.AppCompatActivity

fun AppCompatActivity.showVersionUpdateRequiredDialog(): Dialog? {
    // A finishing activity gets no dialog, and the caller receives null instead.
    if (isFinishing) {
        return null
    }

    // Cancel is disabled, so OK is the only way to leave the dialog.
    val old: Dialog = CustomDialogBuilder(this)
        .isCancelable { false }
        .withMessageText { getString(R.string.required_to_update_app_message) }
        .onOkay {
            val packageName: String = applicationContext.packageName

            // The link is built from the running package name, so each build opens its own
            // listing.
            val newIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=$packageName")
            )

            // Fall back to the web store page when no market app can handle the link
            try {
                startActivity(newIntent)
            } catch (e: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                    )
                )
            }
        }
        .build()

    old.show()

    return old
}
