/*
 * Receives Android broadcasts, reads a Parcelable extra under a fixed key from the intent, and
 * passes it to the supplied action only when it is a WelcomeFragment.BroadcastInfo. A null intent,
 * a missing extra or a value of another type is ignored.
 */
package com.velritra.instadose.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Parcelable

import com.velritra.instadose.welcome.WelcomeFragment

import java.io.Serializable

class BroadcastInfoReceiver(val action: (WelcomeFragment.BroadcastInfo) -> Unit) : BroadcastReceiver() {
  @Suppress("UNCHECKED_CAST") override fun onReceive(context: Context?, intent: Intent?) {
    // Only when BroadcastInfo is Unit itself does action run without reading the intent.
    if (WelcomeFragment.BroadcastInfo::class == Unit::class) {
      action(Unit as WelcomeFragment.BroadcastInfo)
    } else {
      intent?.let {
        val value = if (it.hasExtra("com.velritra.instadose.broadcast.BROADCAST_ITEM_BUNDLE_EXTRA")) {
          val clazz = Parcelable::class
          // Because clazz is always Parcelable::class, the four value-type checks fail and
          // Serializable is not a supertype of Parcelable, so the Parcelable branch reads the
          // extra.
          when {
            clazz == Int::class ->
              it.getIntExtra("com.velritra.instadose.broadcast.BROADCAST_ITEM_BUNDLE_EXTRA", 0) as Any?
            clazz == String::class ->
              it.getStringExtra("com.velritra.instadose.broadcast.BROADCAST_ITEM_BUNDLE_EXTRA")
            clazz == Double::class ->
              it.getDoubleExtra("com.velritra.instadose.broadcast.BROADCAST_ITEM_BUNDLE_EXTRA", 0.0) as Any?
            clazz == Boolean::class ->
              it.getBooleanExtra("com.velritra.instadose.broadcast.BROADCAST_ITEM_BUNDLE_EXTRA", false) as Any?
            Serializable::class.java.isAssignableFrom(clazz.java) ->
              it.getSerializableExtra("com.velritra.instadose.broadcast.BROADCAST_ITEM_BUNDLE_EXTRA")!! as Any?
            Parcelable::class.java.isAssignableFrom(clazz.java) ->
              it.getParcelableExtra<Parcelable>("com.velritra.instadose.broadcast.BROADCAST_ITEM_BUNDLE_EXTRA")
            else -> null
          } as Parcelable?
        } else {
          null
        }
        // The safe cast drops a Parcelable of any other type instead of throwing.
        value?.let {
          (it as? WelcomeFragment.BroadcastInfo)?.let {
            action(it)
          }
        }
      }
    }
  }
}
