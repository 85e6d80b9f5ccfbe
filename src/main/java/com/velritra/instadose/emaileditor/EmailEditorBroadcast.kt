package com.velritra.instadose.emaileditor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Registers a [BroadcastReceiver] for changes made to the email address and
 * returns it.
 *
 * This method facilitates communication across different parts of the application
 * without creating a strong coupling between them. The implementer should ensure to
 * unregister the returned `BroadcastReceiver` appropriately to prevent any memory leaks.
 *
 * @param context The [Context] in which the receiver is being registered. Provides
 *   access to application-specific resources and classes, including application-level
 *   operations.
 * @param action A callback to be triggered when an email address change broadcast is
 *   received.
 * @return A [BroadcastReceiver] instance that can be used to handle changes made to
 *   the email address.
 */
fun registerOnChangedEmailWith(context: Context?, action: (String) -> Unit): BroadcastReceiver? {
    // With no context nothing is registered and null is returned, so callers must handle a null
    // receiver.
    context ?: return null

    val intentFilter = IntentFilter(ON_CHANGE_EMAIL_BROADCAST)

    val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Broadcasts without a string extra under EMAIL_BUNDLE_EXTRA are dropped and the
            // callback is not run.
            intent?.let {
                it.getStringExtra(EMAIL_BUNDLE_EXTRA)?.let { email ->
                    action(email)
                }
            }
        }
    }
    // Registration is local to this app's process, so only notifyOnChangedEmailWith senders reach
    // this receiver, never other apps.
    LocalBroadcastManager.getInstance(context).registerReceiver(broadcastReceiver, intentFilter)

    return broadcastReceiver
}

/**
 * Unregisters a [BroadcastReceiver] listening for changes to the email address.
 *
 * @param broadcastReceiver The [BroadcastReceiver] to be unregistered, responsible for
 *   handling changes to the email address.
 * @param context The [Context] in which the receiver was registered. Provides access
 *   to application-specific resources and class-related operations.
 * @return `true` if the receiver was successfully unregistered; otherwise, `false`.
 */
fun unregisterOnChangedEmailWith(broadcastReceiver: BroadcastReceiver?, context: Context?): Boolean {
    // False means nothing was unregistered because either argument was null; the receiver stays
    // registered if only the context was missing.
    if (context != null && broadcastReceiver != null) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver)
        return true
    }
    return false
}

/**
 * Notifies a broadcast listener that the email address has been changed.
 *
 * @param newEmail The new email address to be broadcasted.
 * @param context The [Context] through which the broadcast is to be sent. Provides
 *   access to application-specific resources and classes, including application-level
 *   operations.
 * @return `true` if the broadcast was successfully sent; otherwise, `false`.
 */
fun notifyOnChangedEmailWith(newEmail: String, context: Context?): Boolean {
    // Without a context no broadcast is sent, and the false result is the only signal of that.
    context ?: return false

    val intent = Intent(ON_CHANGE_EMAIL_BROADCAST)
    intent.putExtra(EMAIL_BUNDLE_EXTRA, newEmail)
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)

    return true
}

/**
 * Sender and receiver must use this same key, or onReceive finds no email and silently ignores the
 * broadcast.
 */
const val EMAIL_BUNDLE_EXTRA = "com.velritra.instadose.emaileditor.EMAIL_BUNDLE_EXTRA"

const val ON_CHANGE_EMAIL_BROADCAST =
    "com.velritra.instadose.emaileditor.ON_CHANGE_EMAIL_BROADCAST"
