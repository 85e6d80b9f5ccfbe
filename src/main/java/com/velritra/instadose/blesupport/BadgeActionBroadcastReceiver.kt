/*
 * Forwards any broadcast it receives to one optional callback, ignoring the context and intent. It
 * also holds the action strings that senders and registrations must match exactly.
 */
package com.velritra.instadose.blesupport

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

internal class BadgeActionBroadcastReceiver : BroadcastReceiver() {
    /**
     * Set this before the receiver is registered; while it is null, received broadcasts do
     * nothing.
     */
    var onReceive: (() -> Unit)? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        onReceive?.invoke()
    }

    companion object {
        const val startAction = "com.velritra.instadose.blesupport.BadgeActionBroadcastReceiver.start"
        const val stopAction = "com.velritra.instadose.blesupport.BadgeActionBroadcastReceiver.stop"
        const val FAILED_SCAN_ACTION = "com.velritra.instadose.blesupport.BadgeActionBroadcastReceiver.FAILED_SCAN_ACTION"
        const val IDLE_SCAN_ACTION = "com.velritra.instadose.blesupport.BadgeReadingStatusBroadcastReceiver.IDLE_SCAN_ACTION"
    }
}
