/*
 * Sends broadcasts through LocalBroadcastManager, so they reach only receivers registered in this
 * process. A broadcast can carry one payload under the shared item key, using the same type
 * dispatch as the Intent extension.
 */
package com.velritra.instadose.broadcast

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.io.Serializable

inline fun <reified T> notifyBroadcastOf(name: String? = null, context: Context? = null, item: T? = null): Boolean {
    // Both name and context are required; if either is missing, nothing is sent and false is
    // returned.
    if (name == null || context == null) { return false }
    val intent = Intent(name)
    // A null item sends the broadcast with no extra.
    item?.let {
        when (T::class) {
            Int::class -> { intent.putExtra(BROADCAST_ITEM_BUNDLE_EXTRA, it as Int) }
            String::class -> { intent.putExtra(BROADCAST_ITEM_BUNDLE_EXTRA, it as String) }
            Double::class -> { intent.putExtra(BROADCAST_ITEM_BUNDLE_EXTRA, it as Double) }
            Boolean::class -> { intent.putExtra(BROADCAST_ITEM_BUNDLE_EXTRA, it as Boolean) }
            else -> {
                // With no else branch, a type that is neither Serializable nor Parcelable is still
                // broadcast, only without its payload.
                when {
                    Serializable::class.java.isAssignableFrom(T::class.java) -> {
                        intent.putExtra(BROADCAST_ITEM_BUNDLE_EXTRA, it as Serializable)
                    }
                    Parcelable::class.java.isAssignableFrom(T::class.java) -> {
                        intent.putExtra(BROADCAST_ITEM_BUNDLE_EXTRA, it as Parcelable)
                    }
                }
            }
        }
    }
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    return true
}

fun notifyBroadcast(name: String? = null, context: Context? = null): Boolean {
    if (name == null || context == null) { return false }
    val intent = Intent(name)
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    return true
}
