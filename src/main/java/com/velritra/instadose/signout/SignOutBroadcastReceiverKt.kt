@file:JvmName("SignOutBroadcastReceiverKt")

package com.velritra.instadose.signout

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

fun registerSignOutReceiver(
    context: Context?,
    action: (() -> Unit)?
): BroadcastReceiver? {
    if (context == null) return null

    // Create an instance of the custom receiver and pass in
    // The lambda being used to react upon a signout
    val receiver = SignOutBroadcastReceiver()
    // A null action still yields a registered receiver whose callback does nothing.
    receiver.onSignOut = { action?.invoke() }

    // Register the receiver to listen to signouts
    val intentFilter = IntentFilter("signOut")
    LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter)

    // Keep this instance: unregistering needs the same object that was registered.
    return receiver
}

fun unregisterSignOutReceiver(context: Context?, receiver: BroadcastReceiver?): Boolean {
    if (context == null || receiver == null) return false

    LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)

    return true
}

/**
 * Alert to all classes with a registered receiver that a sign out should occur
 */
fun notifyOnSignOut(context: Context?): Boolean {
    if (context == null) return false

    val signOutIntent = Intent("signOut")
    // Delivery stays within this app's process through LocalBroadcastManager.
    LocalBroadcastManager.getInstance(context).sendBroadcast(signOutIntent)

    return true
}
