/*
 * Receives broadcasts and runs a settable callback for each one, ignoring the context and intent.
 */
package com.velritra.instadose.signout

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class SignOutBroadcastReceiver : BroadcastReceiver() {
    /**
     * While this is null, broadcasts still arrive but nothing happens.
     */
    var onSignOut: (() -> Unit)? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        // Just call the lambda when received
        onSignOut?.invoke()
    }
}
