/*
 * Carries a location tap from the accounts list to any listener as an in-process
 * LocalBroadcastManager broadcast, with the location id and name as string extras. The notify
 * function sends it. The register function wraps a callback in a receiver filtered on the same
 * action and returns that receiver. The unregister function takes that receiver back, so a caller
 * must keep it, and nothing is delivered before registration.
 */
package com.velritra.instadose.account

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Broadcast action and extras sent by notifyOnWillShowLocationInsightsDetailsWith
 */
internal const val MULTIPLE_ACCOUNTS_FRAGMENT_WILL_SHOW_LOCATION_INSIGHTS_DETAILS =
    "com.velritra.instadose.account.MULTIPLE_ACCOUNTS_FRAGMENT_WILL_SHOW_LOCATION_INSIGHTS_DETAILS"

internal const val MULTIPLE_ACCOUNTS_FRAGMENT_LOCATION_ID_BUNDLE_EXTRA =
    "com.velritra.instadose.account.MULTIPLE_ACCOUNTS_FRAGMENT_LOCATION_ID_BUNDLE_EXTRA"

internal const val MULTIPLE_ACCOUNTS_FRAGMENT_LOCATION_NAME_BUNDLE_EXTRA =
    "com.velritra.instadose.account.MULTIPLE_ACCOUNTS_FRAGMENT_LOCATION_NAME_BUNDLE_EXTRA"

/**
 * Registers a local receiver for the will-show-location-insights-details broadcast.
 *
 * [action] callback to execute with the location id and name when there is a broadcast on the [context]
 */
fun registerWillShowLocationInsightsDetailsWith(
    context: Context?,
    action: ((locationId: String, locationName: String) -> Unit)? = null
) = context?.run {
    (object : BroadcastReceiver() {
        // A broadcast without the id extra is dropped without calling action, and a missing name
        // is passed as an empty string, so listeners always get non-null strings.
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.run {
                getStringExtra(MULTIPLE_ACCOUNTS_FRAGMENT_LOCATION_ID_BUNDLE_EXTRA)?.run {
                    action?.invoke(
                        this,
                        getStringExtra(MULTIPLE_ACCOUNTS_FRAGMENT_LOCATION_NAME_BUNDLE_EXTRA) ?: ""
                    )
                }
            }
        }
    }.also {
        // The receiver is the result of the whole expression; when context is null nothing is
        // registered and null is returned.
        LocalBroadcastManager.getInstance(context).registerReceiver(
            it,
            IntentFilter(MULTIPLE_ACCOUNTS_FRAGMENT_WILL_SHOW_LOCATION_INSIGHTS_DETAILS)
        )
    })
}

/**
 * Unregisters a receiver returned by registerWillShowLocationInsightsDetailsWith
 */
fun unregisterWilLShowLocationInsightsDetailsWith(
    context: Context?,
    receiver: BroadcastReceiver?
) = if (context != null && receiver != null) {
    // Returns false without touching the manager when either argument is null; true only means the
    // unregister call was made.
    LocalBroadcastManager.getInstance(context)
        .unregisterReceiver(receiver)
    true
} else false

/**
 * Internal use only
 */
internal fun notifyOnWillShowLocationInsightsDetailsWith(
    context: Context? = null,
    locationId: String,
    locationName: String
) = if (context != null) {
    LocalBroadcastManager.getInstance(context).sendBroadcast(
        Intent(MULTIPLE_ACCOUNTS_FRAGMENT_WILL_SHOW_LOCATION_INSIGHTS_DETAILS).apply {
            putExtra(MULTIPLE_ACCOUNTS_FRAGMENT_LOCATION_ID_BUNDLE_EXTRA, locationId)
            putExtra(MULTIPLE_ACCOUNTS_FRAGMENT_LOCATION_NAME_BUNDLE_EXTRA, locationName)
        }
    )
    true
} else false
