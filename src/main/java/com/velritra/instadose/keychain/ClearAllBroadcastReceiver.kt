package com.velritra.instadose.keychain

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager

/**
 * Receives the clear-all broadcast, wipes the default shared preferences, and keeps only the
 * keep-me-signed-in flag.
 */
class ClearAllBroadcastReceiver : BroadcastReceiver() {

    var onReceive: (() -> Unit)? = null

    // Keep me signed in is restored manually,
    // so that it survives clearing all saved data

    override fun onReceive(context: Context?, intent: Intent?) {
        // Get keep me signed in status
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // Null means the key was never stored, so it is not written back and later reads keep
        // their own default.
        var keepMeSignedIn: Boolean? = null
        if (sharedPreferences.contains(SHARED_PREFERENCE_KEEP_ME_SIGNED_IN_KEY)) {
            keepMeSignedIn = sharedPreferences.getBoolean(
                SHARED_PREFERENCE_KEEP_ME_SIGNED_IN_KEY, true
            )
        }
        // Clear data
        sharedPreferences.edit().clear().apply()
        // Restore keep me signed in status
        if (keepMeSignedIn != null) {
            // The clear is applied asynchronously; the restore is committed after it, so the flag
            // is the one value left afterwards.
            sharedPreferences.edit().putBoolean(
                SHARED_PREFERENCE_KEEP_ME_SIGNED_IN_KEY, keepMeSignedIn
            ).commit()
        }
        // Runs after the wipe and restore, so the callback sees the cleared state.
        onReceive?.invoke()
    }
}
