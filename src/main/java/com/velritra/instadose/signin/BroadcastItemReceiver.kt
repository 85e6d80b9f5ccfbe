/*
 * Receives local broadcasts and passes a String extra, read under a fixed key, to a callback.
 * registerBroadcastOf wraps any (String) -> R function in such a receiver and registers it with
 * LocalBroadcastManager for one action name. It returns the receiver, and the caller must keep it
 * to pass to unregisterBroadcastReceiver later.
 */
package com.velritra.instadose.signin

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Parcelable
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.velritra.instadose.broadcast.unregisterBroadcastReceiversFrom
import java.io.Serializable

internal class BroadcastItemReceiver(private val action: (String) -> Unit): BroadcastReceiver() {
  override fun onReceive(p0: Context?, broadcastIntent: Intent?) {
    if (String::class == Unit::class) {
      action(Unit as String)
    } else {
      // A null intent is ignored and the action is not called.
      broadcastIntent?.let { intent ->
        // The extra is read as a String; the action only runs if that value is a String.
        val it = if (intent.hasExtra("com.velritra.instadose.broadcast.BROADCAST_ITEM_BUNDLE_EXTRA")) {
          // String matches the String branch, so the extra is read with getStringExtra.
          when (String::class) {
            Int::class -> intent.getIntExtra("com.velritra.instadose.broadcast.BROADCAST_ITEM_BUNDLE_EXTRA", 0)
            String::class -> intent.getStringExtra("com.velritra.instadose.broadcast.BROADCAST_ITEM_BUNDLE_EXTRA")
            Double::class -> intent.getDoubleExtra("com.velritra.instadose.broadcast.BROADCAST_ITEM_BUNDLE_EXTRA", 0.0)
            Boolean::class -> intent.getBooleanExtra("com.velritra.instadose.broadcast.BROADCAST_ITEM_BUNDLE_EXTRA", false)
            else -> when {
              Serializable::class.java.isAssignableFrom(Parcelable::class.java) -> intent.getSerializableExtra("com.velritra.instadose.broadcast.BROADCAST_ITEM_BUNDLE_EXTRA") as Serializable
              Parcelable::class.java.isAssignableFrom(Parcelable::class.java) -> intent.getParcelableExtra<Parcelable>("com.velritra.instadose.broadcast.BROADCAST_ITEM_BUNDLE_EXTRA")
              else -> null
            }
          }
        } else {
          // Without the extra there is no item, so the action is not called.
          null
        }

        // The safe cast turns a missing or non-String value into null, which skips the action.
        val itemIfTypeCast = it as? String
        itemIfTypeCast?.let { item ->
          action(item)
        }
      }
    }
  }
}

/**
 * Registers this action for the local broadcast named; the receiver is kept for
 * unregisterBroadcastReceiver.
 */
internal fun <R> ((String) -> R).registerBroadcastOf(context: Context, name: String): BroadcastReceiver =
    BroadcastItemReceiver { this(it) }.also {
      // The receiver is registered with the local manager, so only broadcasts sent through
      // LocalBroadcastManager in this process with this action reach it.
      LocalBroadcastManager.getInstance(context).registerReceiver(it, IntentFilter(name))
    }

/**
 * Passes the receiver on, which may be null, to the shared broadcast helper for unregistering.
 */
internal fun unregisterBroadcastReceiver(context: Context, receiver: BroadcastReceiver?) =
    unregisterBroadcastReceiversFrom(context, receiver)
