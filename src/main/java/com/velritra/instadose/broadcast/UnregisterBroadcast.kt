/*
 * Unregisters the given receivers from the app-local broadcast manager, skipping null entries, and
 * returns true only when a context was given and at least one non-null receiver was passed.
 */
package com.velritra.instadose.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import androidx.localbroadcastmanager.content.LocalBroadcastManager

fun unregisterBroadcastReceiversFrom(
    context: Context? = null,
    vararg receivers: BroadcastReceiver?
): Boolean {
    var result = false
    val broadcastReceivers = receivers.filterNotNull()
    if (context != null && broadcastReceivers.isNotEmpty()) {
        LocalBroadcastManager.getInstance(context).run {
            broadcastReceivers.forEach { receiver ->
                unregisterReceiver(receiver)
            }
        }
        result = true
    }
    return result
}
