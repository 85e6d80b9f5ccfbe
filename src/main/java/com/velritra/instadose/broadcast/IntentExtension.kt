/*
 * Puts one payload value into an Intent and reads it back, always under the single key below. Both
 * functions branch on the reified type: Int, String, Double and Boolean use typed extras. Any
 * other type is tried as Serializable before Parcelable, so a type that is both goes the
 * Serializable way on each side.
 */
package com.velritra.instadose.broadcast

import android.content.Intent
import android.os.Parcelable
import java.io.Serializable

const val BROADCAST_ITEM_BUNDLE_EXTRA = "com.velritra.instadose.broadcast.BROADCAST_ITEM_BUNDLE_EXTRA"

/**
 * Returns false and leaves the Intent untouched when T is not a listed type and is neither
 * Serializable nor Parcelable.
 */
inline fun <reified T> Intent.putBroadcastItem(item: T): Boolean {
    when (T::class) {
        Int::class -> putExtra(BROADCAST_ITEM_BUNDLE_EXTRA, item as Int)
        String::class -> putExtra(BROADCAST_ITEM_BUNDLE_EXTRA, item as String)
        Double::class -> putExtra(BROADCAST_ITEM_BUNDLE_EXTRA, item as Double)
        Boolean::class -> putExtra(BROADCAST_ITEM_BUNDLE_EXTRA, item as Boolean)
        else -> {
            when {
                Serializable::class.java.isAssignableFrom(T::class.java) -> putExtra(
                    BROADCAST_ITEM_BUNDLE_EXTRA,
                    item as Serializable
                )
                Parcelable::class.java.isAssignableFrom(T::class.java) -> putExtra(
                    BROADCAST_ITEM_BUNDLE_EXTRA,
                    item as Parcelable
                )
                else -> return false
            }
        }
    }
    return true
}

inline fun <reified T: Parcelable> Intent.getBroadcastItem(): T? {
    // A missing key yields null rather than the typed defaults below.
    if (!hasExtra(BROADCAST_ITEM_BUNDLE_EXTRA)) { return null }
    return when (T::class) {
        Int::class -> getIntExtra(BROADCAST_ITEM_BUNDLE_EXTRA, 0) as T
        String::class -> getStringExtra(BROADCAST_ITEM_BUNDLE_EXTRA) as T
        Double::class -> getDoubleExtra(BROADCAST_ITEM_BUNDLE_EXTRA, 0.0) as T
        Boolean::class -> getBooleanExtra(BROADCAST_ITEM_BUNDLE_EXTRA, false) as T
        else -> {
            when {
                Serializable::class.java.isAssignableFrom(T::class.java) -> getSerializableExtra(
                    BROADCAST_ITEM_BUNDLE_EXTRA
                ) as Serializable as T
                // A safe cast, so a stored object of another class also yields null.
                Parcelable::class.java.isAssignableFrom(T::class.java) -> getParcelableExtra(
                    BROADCAST_ITEM_BUNDLE_EXTRA
                ) as? T
                else -> null
            }
        }
    }
}
