/*
 * Passes a changed username between screens of this app through LocalBroadcastManager.
 * notifyOnChangedUsernameWith sends an ON_CHANGE_USERNAME_BROADCAST intent carrying the name under
 * USERNAME_BUNDLE_EXTRA, and receivers created by registerOnChangedUsernameWith hand that name to
 * their callback. The receiver returned on registration must be kept and later passed to
 * unregisterOnChangedUsernameWith to stop delivery. A null context makes each function do nothing,
 * which it reports by returning null or false.
 */
package com.velritra.isntadose.usernameeditor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * This file handles communication of username changes with other activities
 */

const val ON_CHANGE_USERNAME_BROADCAST = "com.velritra.isntadose.usernameeditor.ON_CHANGE_USERNAME_BROADCAST"
const val USERNAME_BUNDLE_EXTRA = "com.velritra.isntadose.usernameeditor.USERNAME_BUNDLE_EXTRA"

fun registerOnChangedUsernameWith(context: Context?, action: (String) -> Unit): BroadcastReceiver? {
    if (context == null)
        return null
    val filter = IntentFilter(ON_CHANGE_USERNAME_BROADCAST)
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Intents that lack a string under the extra key are ignored, and the callback is not
            // called for them.
            intent?.getStringExtra(USERNAME_BUNDLE_EXTRA)?.let { newUsername ->
                action(newUsername)
            }
        }
    }
    LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter)
    return receiver
}

fun unregisterOnChangedUsernameWith(receiver: BroadcastReceiver?, context: Context?): Boolean {
    if (context == null || receiver == null)
        return false
    LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    return true
}

fun notifyOnChangedUsernameWith(newUsername: String, context: Context?): Boolean {
    if (context == null)
        return false
    val intent = Intent(ON_CHANGE_USERNAME_BROADCAST)
    intent.putExtra(USERNAME_BUNDLE_EXTRA, newUsername)
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    return true
}
