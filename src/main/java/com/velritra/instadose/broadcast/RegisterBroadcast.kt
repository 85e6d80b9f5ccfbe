/*
 * Registers a receiver with the app-local broadcast manager for one action name and turns each
 * matching intent into a callback, either with no value or with the extra stored under
 * BROADCAST_ITEM_BUNDLE_EXTRA cast to T; the returned receiver is what
 * unregisterBroadcastReceiversFrom needs later.
 */
package com.velritra.instadose.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

fun registerBroadcast(
    name: String? = null,
    context: Context? = null,
    action: (() -> Unit)? = null
): BroadcastReceiver? {
    return registerBroadcastOf<Unit>(name, context) { _ -> action?.invoke() }
}

inline fun <reified T> registerBroadcastOf(
    name: String? = null,
    context: Context? = null,
    noinline action: ((T) -> Unit)? = null
): BroadcastReceiver? {
    var broadcastReceiver: BroadcastReceiver? = null
    // If any argument is null, nothing is registered and null is returned.
    if (name != null && context != null && action != null) {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Unit broadcasts carry no payload, so the action fires right away
                if (T::class == Unit::class) {
                    action(Unit as T)
                } else if (intent != null) {
                    val item = intent.extras?.get(BROADCAST_ITEM_BUNDLE_EXTRA)
                    if (item != null) {
                        // A payload of another type is dropped without calling action.
                        val value = item as? T ?: return
                        action(value)
                    }
                }
            }
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter(name))
        broadcastReceiver = receiver
    }
    return broadcastReceiver
}
