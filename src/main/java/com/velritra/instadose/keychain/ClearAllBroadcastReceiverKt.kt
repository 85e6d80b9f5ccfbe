/*
 * Manages the clear-all broadcast and unregisters keychain receivers. Registering creates a
 * ClearAllBroadcastReceiver, which wipes default SharedPreferences but keeps the keep-me-signed-in
 * flag. Every keychain receiver uses the application's single LocalBroadcastManager, so the
 * unregister helpers work for receivers returned by any register function in this package.
 * clearUsernameAndPasswordWith edits preferences directly, with no broadcast.
 */
package com.velritra.instadose.keychain

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.preference.PreferenceManager

import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * The returned receiver must later be unregistered, or it stays registered and keeps handling
 * clear-all broadcasts.
 */
fun registerClearAllSavedDataBroadcastReceiver(context: Context?, action: (() -> Unit)? = null): BroadcastReceiver? {
    if (context == null) {
        return null
    }
    val broadcastReceiver = ClearAllBroadcastReceiver()
    broadcastReceiver.onReceive = action
    val intentFilter = IntentFilter(CLEAR_ALL_SAVED_DATA_BROADCAST_SIGNAL)
    val localBroadcastManager = LocalBroadcastManager.getInstance(context)
    localBroadcastManager.registerReceiver(broadcastReceiver, intentFilter)
    return broadcastReceiver
}

fun notifyOnClearAllSavedData(context: Context?): Boolean {
    context ?: return false
    val intent = Intent(CLEAR_ALL_SAVED_DATA_BROADCAST_SIGNAL)
    val localBroadcastManager = LocalBroadcastManager.getInstance(context)
    localBroadcastManager.sendBroadcast(intent)
    return true
}

/**
 * Returns false when either argument is null, and true once the receiver is removed.
 */
fun unregisterKeychainBroadcastReceiver(context: Context?, broadcastReceiver: BroadcastReceiver?): Boolean {
    context ?: return false
    broadcastReceiver ?: return false
    LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver)
    return true
}

fun unregisterKeychainBroadcastReceivers(context: Context?, broadcastReceivers: List<BroadcastReceiver?>): Boolean {
    // Returns false for a null context, or for a list that is empty or holds only nulls.
    val nonNullReceivers = broadcastReceivers.filterNotNull()
    context ?: return false
    if (nonNullReceivers.isEmpty()) return false
    // The loop goes over the original list; null entries make the single-receiver helper return
    // false and are skipped.
    broadcastReceivers.forEach {
        unregisterKeychainBroadcastReceiver(context, it)
    }
    return true
}

/**
 * This action string is public so that other code can build a matching IntentFilter.
 */
const val CLEAR_ALL_SAVED_DATA_BROADCAST_SIGNAL = "ClearAllSavedData"

/**
 * Removes the saved username and password.
 */
fun clearUsernameAndPasswordWith(context: Context?): Boolean {
    context ?: return false
    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    // Only the username and password are removed. The token, expiration date and keep-me-signed-in
    // flag remain stored.
    sharedPreferences.edit()
        .remove(SHARED_PREFERENCE_CREDENTIAL_PASSWORD_KEY)
        .remove(SHARED_PREFERENCE_CREDENTIAL_USERNAME_KEY)
        .apply()
    return true
}
