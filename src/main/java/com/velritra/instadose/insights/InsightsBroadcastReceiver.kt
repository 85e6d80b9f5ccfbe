package com.velritra.instadose.insights

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Key of [Bundle] extra for notice type from Insights screen.
 *
 */
const val NOTICE_TYPE_BUNDLE_EXTRA =
    "com.velritra.instadose.insights.NOTICE_TYPE_BUNDLE_EXTRA"

/**
 * Action that signals that Activity screen
 * will be shown on [context].
 *
 */
const val INSIGHTS_WILL_SHOW_ACTIVITY_SCREEN_ACTION =
    "com.velritra.instadose.insights.INSIGHTS_WILL_SHOW_ACTIVITY_SCREEN_ACTION"

/**
 * Action that signals that Badge Reader screen
 * will be shown on [context].
 *
 */
const val INSIGHTS_WILL_SHOW_BADGE_READER_SCREEN_ACTION =
    "com.velritra.instadose.insights.INSIGHTS_WILL_SHOW_BADGE_READER_SCREEN_ACTION"

/**
 * Action that signals that high dose warning is
 * about to be shown in current screen on [context].
 *
 */
const val INSIGHTS_WILL_SHOW_HIGH_DOSES_FROM_ACTIVITY_SCREEN_ACTION =
    "com.velritra.instadose.insights.INSIGHTS_WILL_SHOW_HIGH_DOSES_FROM_ACTIVITY_SCREEN_ACTION"

/**
 * Action that signals that overdue devices will be shown
 * in current screen on [context].
 *
 */
const val INSIGHTS_WILL_SHOW_OVERDUE_DEVICES_FROM_ACTIVITY_SCREEN_ACTION =
    "com.velritra.instadose.insights.INSIGHTS_WILL_SHOW_OVERDUE_DEVICES_FROM_ACTIVITY_SCREEN_ACTION"

/**
 * Action that signals that communication overdue
 * is about to be shown in current screen on [context].
 *
 */
const val INSIGHTS_WILL_SHOW_COMMUNICATION_OVERDUE_ACTION =
    "com.velritra.instadose.insights.INSIGHTS_WILL_SHOW_COMMUNICATION_OVERDUE_ACTION"

/**
 * Action that signals that temp error readings will be shown
 * in current screen on [context].
 */
const val INSIGHTS_WILL_SHOW_TEMP_ERROR_READINGS_FROM_ACTIVITY_SCREEN_ACTION =
    "com.velritra.instadose.insights.INSIGHTS_WILL_SHOW_TEMP_ERROR_READINGS_FROM_ACTIVITY_SCREEN_ACTION"

/**
 * Notify, via local broadcast message, observers on [action] intent filter.
 *
 */
private fun notifyObserversWith(context: Context?, action: String): Boolean {
    // A null context sends nothing and returns false. True only means the broadcast was handed to
    // LocalBroadcastManager, not that any observer received it.
    return if (context != null) {
        val broadcastIntent = Intent(action)

        val localBroadcastManager = LocalBroadcastManager.getInstance(
            context
        )

        // LocalBroadcastManager delivers only to receivers registered through it in this process.
        // Its result, whether any receiver matched, is discarded here.
        localBroadcastManager.sendBroadcast(broadcastIntent)

        true
    } else {
        false
    }
}

/**
 * Observe [action], with [receiver] as the [BroadcastReceiver] responsible
 * for reacting to broadcast.
 *
 */
private inline fun observeLocalBroadcast(
    action: String,
    context: Context?,
    crossinline receiver: (Context, Intent?) -> Unit
): BroadcastReceiver? {
    // A null context registers nothing and returns null. Callers must keep the returned receiver,
    // since it is the only handle that can unregister it later.
    return context?.let {
        val intentFilter = IntentFilter(action)
        // Every call builds a new receiver. Registering the same action twice leaves two
        // receivers, and both fire on each broadcast until each is unregistered.
        val broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(
                receiverContext: Context,
                receiverIntent: Intent?
            ) {
                // The intent is passed on as is and may be null. Callers that read extras must
                // handle that themselves.
                receiver(
                    receiverContext,
                    receiverIntent
                )
            }
        }

        val localBroadcastManager = LocalBroadcastManager.getInstance(it)

        // The receiver stays registered until stopObservingLocalBroadcast is called with this same
        // instance. Forgetting that keeps the captured callback alive.
        localBroadcastManager.registerReceiver(
            broadcastReceiver,
            intentFilter
        )

        broadcastReceiver
    }
}

/**
 * Stop observing using local broadcast.
 *
 */
private fun stopObservingLocalBroadcast(
    context: Context?,
    broadcastReceiver: BroadcastReceiver?
): Boolean {
    // If either argument is null, nothing is unregistered and false is returned. True only means
    // unregisterReceiver was called.
    return if (context != null && broadcastReceiver != null) {
        val localBroadcastManager =
            LocalBroadcastManager.getInstance(context)

        localBroadcastManager.unregisterReceiver(broadcastReceiver)

        true
    } else {
        false
    }
}

/**
 * Register [action]
 * as an observer for [INSIGHTS_WILL_SHOW_COMMUNICATION_OVERDUE_ACTION] on
 * [context]. When [INSIGHTS_WILL_SHOW_COMMUNICATION_OVERDUE_ACTION] action is
 * invoked, then [action] is invoked.
 *
 * Returns a [BroadcastReceiver] that responds to [INSIGHTS_WILL_SHOW_COMMUNICATION_OVERDUE_ACTION]
 * or null if [context] is null.
 *
 */
fun registerWillShowCommunicationOverdueActionWith(
    context: Context?,
    action: (() -> Unit)?
): BroadcastReceiver? {
    // A null action still registers a receiver. Broadcasts then reach it and do nothing, but it
    // must still be unregistered.
    return observeLocalBroadcast(
        INSIGHTS_WILL_SHOW_COMMUNICATION_OVERDUE_ACTION,
        context
    ) { _, _ -> action?.invoke() }
}

/**
 * Stop the registered action by [receiver] on
 * [context] as an observer of [INSIGHTS_WILL_SHOW_COMMUNICATION_OVERDUE_ACTION].
 *
 * Returns true if stopping was successful; otherwise, returns false.
 *
 */
fun unregisterWillShowCommunicationOverdueActionWith(
    context: Context?,
    receiver: BroadcastReceiver?
): Boolean {
    return stopObservingLocalBroadcast(
        context,
        receiver
    )
}

/**
 * Notify observers that [INSIGHTS_WILL_SHOW_COMMUNICATION_OVERDUE_ACTION]
 * has been invoked via [context].
 *
 * Returns true if notifying was successful; otherwise, returns false.
 *
 */
fun notifyOnWillShowCommunicationOverdueActionWith(
    context: Context?
): Boolean {
    return notifyObserversWith(
        context,
        INSIGHTS_WILL_SHOW_COMMUNICATION_OVERDUE_ACTION
    )
}

/**
 * Register [action] as an observer for [INSIGHTS_WILL_SHOW_ACTIVITY_SCREEN_ACTION]
 * on [context]. When [INSIGHTS_WILL_SHOW_ACTIVITY_SCREEN_ACTION]
 * is invoked, then [action] is invoked.
 *
 * Returns a [BroadcastReceiver] that responds to [INSIGHTS_WILL_SHOW_ACTIVITY_SCREEN_ACTION].
 *
 */
fun registerOnWillShowActivityScreenWith(
    context: Context?,
    action: (() -> Unit)?
): BroadcastReceiver? {
    return observeLocalBroadcast(
        INSIGHTS_WILL_SHOW_ACTIVITY_SCREEN_ACTION,
        context
    ) { _, _ -> action?.invoke() }
}

/**
 * Notify observers that [INSIGHTS_WILL_SHOW_ACTIVITY_SCREEN_ACTION]
 * has been invoked via [context].
 *
 * Returns true if notifying was successful; otherwise, returns false.
 *
 */
fun notifyOnWillShowActivityScreenWith(context: Context?): Boolean {
    return notifyObserversWith(
        context,
        INSIGHTS_WILL_SHOW_ACTIVITY_SCREEN_ACTION
    )
}

/**
 * Stop the registered action by [receiver] on
 *  [context] to be observer on [INSIGHTS_WILL_SHOW_ACTIVITY_SCREEN_ACTION].
 *
 * Returns true if unregistering was successful; otherwise, returns false.
 *
 */
fun unregisterOnWillShowActivityScreenWith(
    context: Context?,
    receiver: BroadcastReceiver?
): Boolean {
    return stopObservingLocalBroadcast(
        context,
        receiver
    )
}

/**
 * Register [action] as an observer for [INSIGHTS_WILL_SHOW_BADGE_READER_SCREEN_ACTION]
 * on [context]. When [INSIGHTS_WILL_SHOW_BADGE_READER_SCREEN_ACTION]
 * is invoked, then [action] is invoked.
 *
 * Returns a [BroadcastReceiver] that responds to [INSIGHTS_WILL_SHOW_BADGE_READER_SCREEN_ACTION].
 *
 */
fun registerOnWillShowBadgeReaderScreenWith(
    context: Context?,
    action: (() -> Unit)?
): BroadcastReceiver? {
    return observeLocalBroadcast(
        INSIGHTS_WILL_SHOW_BADGE_READER_SCREEN_ACTION,
        context
    ) { _, _ -> action?.invoke() }
}

/**
 * Stop the registered action by [receiver] on
 * [context] to be observer on [INSIGHTS_WILL_SHOW_BADGE_READER_SCREEN_ACTION].
 *
 * Returns true if unregistering was successful; otherwise, returns false.
 *
 */
fun unregisterOnWillShowBadgeReaderScreenWith(
    context: Context?,
    receiver: BroadcastReceiver?
): Boolean {
    return stopObservingLocalBroadcast(
        context,
        receiver
    )
}

/**
 * Notify observers that [INSIGHTS_WILL_SHOW_BADGE_READER_SCREEN_ACTION]
 * has been invoked via [context].
 *
 * Returns true if notifying was successful; otherwise, returns false.
 *
 */
fun notifyOnWillShowBadgeReaderScreenWith(context: Context?): Boolean {
    return notifyObserversWith(
        context,
        INSIGHTS_WILL_SHOW_BADGE_READER_SCREEN_ACTION
    )
}

/**
 * Register [action] as an observer for [INSIGHTS_WILL_SHOW_HIGH_DOSES_FROM_ACTIVITY_SCREEN_ACTION]
 * on [context]. When [INSIGHTS_WILL_SHOW_HIGH_DOSES_FROM_ACTIVITY_SCREEN_ACTION]
 * is invoked, then [action] is invoked with the broadcast notice type.
 *
 * Returns a [BroadcastReceiver] that responds to [INSIGHTS_WILL_SHOW_HIGH_DOSES_FROM_ACTIVITY_SCREEN_ACTION].
 *
 */
fun registerOnWillShowHighDosesFromActivityScreenWith(
    context: Context?,
    action: ((String) -> Unit)?
): BroadcastReceiver? {
    // A missing extra or null intent becomes "". The action therefore cannot tell an absent notice
    // type from an empty one.
    return observeLocalBroadcast(
        INSIGHTS_WILL_SHOW_HIGH_DOSES_FROM_ACTIVITY_SCREEN_ACTION,
        context
    ) { _, intent ->
        val noticeType =
            intent?.getStringExtra(NOTICE_TYPE_BUNDLE_EXTRA) ?: ""

        // This runs on each matching broadcast, once per registered receiver.
        action?.invoke(noticeType)
    }
}

/**
 * Stop the registered action by [receiver] on
 * [context] to be observer on [INSIGHTS_WILL_SHOW_HIGH_DOSES_FROM_ACTIVITY_SCREEN_ACTION].
 *
 * Returns true if unregistering was successful; otherwise, returns false.
 *
 */
fun unregisterOnWillShowHighDosesFromActivityScreenWith(
    context: Context?,
    receiver: BroadcastReceiver?
): Boolean {
    return stopObservingLocalBroadcast(
        context,
        receiver
    )
}

/**
 * Notify observers that [INSIGHTS_WILL_SHOW_HIGH_DOSES_FROM_ACTIVITY_SCREEN_ACTION]
 * has been invoked via [context] with [noticeType].
 *
 * Returns true if notifying was successful; otherwise, returns false.
 *
 */
fun notifyOnWillShowHighDosesFromActivityScreenWith(
    context: Context?,
    noticeType: String
): Boolean {
    // This repeats notifyObserversWith so the notice type can be attached. The null handling and
    // return value must stay in line with it.
    return if (context != null) {
        val broadcastIntent = Intent(
            INSIGHTS_WILL_SHOW_HIGH_DOSES_FROM_ACTIVITY_SCREEN_ACTION
        )

        // The key must match NOTICE_TYPE_BUNDLE_EXTRA, which the receiver reads. Otherwise
        // observers get "" instead of the notice type.
        broadcastIntent.putExtra(
            NOTICE_TYPE_BUNDLE_EXTRA,
            noticeType
        )

        val localBroadcastManager = LocalBroadcastManager.getInstance(
            context
        )

        localBroadcastManager.sendBroadcast(broadcastIntent)

        true
    } else {
        false
    }
}

/**
 * Register [action] as an observer for [INSIGHTS_WILL_SHOW_OVERDUE_DEVICES_FROM_ACTIVITY_SCREEN_ACTION]
 * on [context]. When [INSIGHTS_WILL_SHOW_OVERDUE_DEVICES_FROM_ACTIVITY_SCREEN_ACTION]
 * is invoked, then [action] is invoked with the broadcast notice type.
 *
 * Returns a [BroadcastReceiver] that responds to [INSIGHTS_WILL_SHOW_OVERDUE_DEVICES_FROM_ACTIVITY_SCREEN_ACTION].
 *
 */
fun registerOnWillShowOverdueDevicesFromActivityScreenWith(
    context: Context?,
    action: ((String) -> Unit)?
): BroadcastReceiver? {
    // Same contract as the high-dose registration: an absent extra is delivered as "".
    return observeLocalBroadcast(
        INSIGHTS_WILL_SHOW_OVERDUE_DEVICES_FROM_ACTIVITY_SCREEN_ACTION,
        context
    ) { _, intent ->
        val noticeType =
            intent?.getStringExtra(NOTICE_TYPE_BUNDLE_EXTRA) ?: ""

        action?.invoke(noticeType)
    }
}

/**
 * Stop the registered action by [receiver] on
 * [context] to be observer on [INSIGHTS_WILL_SHOW_OVERDUE_DEVICES_FROM_ACTIVITY_SCREEN_ACTION].
 *
 * Returns true if unregistering was successful; otherwise, returns false.
 *
 */
fun unregisterOnWillShowOverdueDevicesFromActivityScreenWith(
    context: Context?,
    receiver: BroadcastReceiver?
): Boolean {
    return stopObservingLocalBroadcast(
        context,
        receiver
    )
}

/**
 * Notify observers that [INSIGHTS_WILL_SHOW_OVERDUE_DEVICES_FROM_ACTIVITY_SCREEN_ACTION]
 * has been invoked via [context] with [noticeType].
 *
 * Returns true if notifying was successful; otherwise, returns false.
 *
 */
fun notifyOnWillShowOverdueDevicesFromActivityScreenWith(
    context: Context?,
    noticeType: String
): Boolean {
    // This mirrors the high-dose notify, but on the overdue-devices action. A null context sends
    // nothing.
    return if (context != null) {
        val broadcastIntent = Intent(
            INSIGHTS_WILL_SHOW_OVERDUE_DEVICES_FROM_ACTIVITY_SCREEN_ACTION
        )

        // This uses the same extra key that the overdue-devices receiver reads back.
        broadcastIntent.putExtra(
            NOTICE_TYPE_BUNDLE_EXTRA,
            noticeType
        )

        val localBroadcastManager = LocalBroadcastManager.getInstance(
            context
        )

        localBroadcastManager.sendBroadcast(broadcastIntent)

        true
    } else {
        false
    }
}

/**
 * Register [action] as an observer for [INSIGHTS_WILL_SHOW_TEMP_ERROR_READINGS_FROM_ACTIVITY_SCREEN_ACTION]
 * on [context]. When [INSIGHTS_WILL_SHOW_TEMP_ERROR_READINGS_FROM_ACTIVITY_SCREEN_ACTION]
 * is invoked, then [action] is invoked.
 *
 * Returns a [BroadcastReceiver] that responds to [INSIGHTS_WILL_SHOW_TEMP_ERROR_READINGS_FROM_ACTIVITY_SCREEN_ACTION].
 *
 */
fun registerOnWillShowTempErrorReadingsFromActivityScreenWith(
    context: Context?,
    action: (() -> Unit)?
): BroadcastReceiver? {
    // This action carries no notice type. Any extra a sender adds is ignored here.
    return observeLocalBroadcast(
        INSIGHTS_WILL_SHOW_TEMP_ERROR_READINGS_FROM_ACTIVITY_SCREEN_ACTION,
        context
    ) { _, _ -> action?.invoke() }
}

/**
 * Stop the registered action by [receiver] on
 * [context] to be observer on [INSIGHTS_WILL_SHOW_TEMP_ERROR_READINGS_FROM_ACTIVITY_SCREEN_ACTION].
 *
 * Returns true if unregistering was successful; otherwise, returns false.
 *
 */
fun unregisterOnWillShowTempErrorReadingsFromActivityScreenWith(
    context: Context?,
    receiver: BroadcastReceiver?
): Boolean {
    return stopObservingLocalBroadcast(
        context,
        receiver
    )
}

/**
 * Notify observers that [INSIGHTS_WILL_SHOW_TEMP_ERROR_READINGS_FROM_ACTIVITY_SCREEN_ACTION]
 * has been invoked via [context].
 *
 * Returns true if notifying was successful; otherwise, returns false.
 *
 */
fun notifyOnWillShowTempErrorReadingsFromActivityScreenWith(
    context: Context?
): Boolean {
    // This sends a plain intent with no extras, which is consistent with the receiver above
    // ignoring the intent.
    return notifyObserversWith(
        context,
        INSIGHTS_WILL_SHOW_TEMP_ERROR_READINGS_FROM_ACTIVITY_SCREEN_ACTION
    )
}
