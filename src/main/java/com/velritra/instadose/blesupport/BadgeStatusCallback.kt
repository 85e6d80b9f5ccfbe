package com.velritra.instadose.blesupport

import android.content.BroadcastReceiver
import android.content.Context

/**
 * A set of [BroadcastReceiver]s that are used to track changes in the scanning process.
 *
 */
class BadgeStatusCallback(
        private val context: Context) {
    /**
     * Each receiver stays null until its builder method is called; unregistering passes the nulls
     * along with the set ones.
     */
    private var onStartFindingBadgeReceiver: BroadcastReceiver? = null
    private var onStopFindingBadgeReceiver: BroadcastReceiver? = null
    private var onConnectingBadgeReceiver: BroadcastReceiver? = null
    private var onConnectingBadgeTimedOutReceiver: BroadcastReceiver? = null
    private var onStartedReadingBadgeReceiver: BroadcastReceiver? = null
    private var onQueryingConfigReceiver: BroadcastReceiver? = null
    private var onReadingDosesReceiver: BroadcastReceiver? = null
    private var onSendingReadPackageReceiver: BroadcastReceiver? = null
    private var onFinishedReadingBadgeReceiver: BroadcastReceiver? = null
    private var onIdleScanReceiver: BroadcastReceiver? = null

    /**
     * Creates the [BroadcastReceiver] for onStartFindingBadge.
     *
     * @param action action to be executed by the [BroadcastReceiver].
     */
    fun onStartFindingBadge(action: () -> Unit): BadgeStatusCallback {
        // Calling a builder twice replaces the stored receiver without unregistering the earlier
        // one, so the earlier one can no longer be unregistered through this object.
        onStartFindingBadgeReceiver = registerOnStartFindingBadge(context, action)
        return this
    }

    /**
     * Creates the [BroadcastReceiver] for onStopFindingBadge.
     *
     * @param action action to be executed by the [BroadcastReceiver].
     */
    fun onStopFindingBadge(action: () -> Unit): BadgeStatusCallback {
        // Returns this so registrations can be chained in one expression.
        onStopFindingBadgeReceiver = registerOnStopFindingBadge(context, action)
        return this
    }

    /**
     * A [BadgeStatusCallback] [BroadcastReceiver] instance to track when a badge begins to connect.
     *
     * @param action to be executed while listening
     */
    fun onConnectingBadge(action: (badge: Badge) -> Unit): BadgeStatusCallback {
        onConnectingBadgeReceiver = registerOnConnectingBadge(context, action)
        return this
    }

    /**
     * A [BadgeStatusCallback] [BroadcastReceiver] instance to track when the badge connection times out.
     *
     * @param action to be executed while listening
     */
    fun onConnectingBadgeTimedOut(action: (badge: Badge) -> Unit): BadgeStatusCallback {
        onConnectingBadgeTimedOutReceiver = registerOnConnectingBadgeTimedOut(context, action)
        return this
    }

    /**
     * A [BadgeStatusCallback] [BroadcastReceiver] instance to track when a badge begins to be read.
     *
     * @param action to be executed while listening
     */
    fun onStartedReadingBadge(action: (badge: Badge) -> Unit): BadgeStatusCallback {
        onStartedReadingBadgeReceiver = registerOnStartedReadingBadge(context, action)
        return this
    }

    /**
     * A [BadgeStatusCallback] [BroadcastReceiver] instance to track when a badge config is being queried.
     *
     * @param action to be executed while listening
     */
    fun onQueryingConfig(action: (badgeSerialNumber: String) -> Unit): BadgeStatusCallback {
        // Unlike the connect and read callbacks, this action receives only the badge serial
        // number, not a Badge.
        onQueryingConfigReceiver = registerOnQueryingConfigPackage(context, action)
        return this
    }

    /**
     * A [BadgeStatusCallback] [BroadcastReceiver] instance to track when a badge is reading dose information.
     *
     * @param action to be executed while listening
     */
    fun onReadingDoses(action: (badgeSerialNumber: String) -> Unit): BadgeStatusCallback {
        onReadingDosesReceiver = registerOnReadingDoses(context, action)
        return this
    }

    /**
     * A [BadgeStatusCallback] [BroadcastReceiver] instance to track when a read package is being sent.
     *
     * @param action to be executed while listening
     */
    fun onSendingReadPackage(action: (badgeSerialNumber: String) -> Unit): BadgeStatusCallback {
        onSendingReadPackageReceiver = registerOnSendingReadPackage(context, action)
        return this
    }

    /**
     * A [BadgeStatusCallback] [BroadcastReceiver] instance to track when a badge finishes being read.
     *
     * @param action to be executed while listening
     */
    fun onFinishedReadingBadge(action: (badge: Badge) -> Unit): BadgeStatusCallback {
        onFinishedReadingBadgeReceiver = registerOnFinishedReadingBadge(context, action)
        return this
    }

    /**
     * A [BadgeStatusCallback] [BroadcastReceiver] instance to track when the bluetooth is idle and
     * when new scans can safely be performed.
     *
     * @param action to be executed while listening
     */
    fun onIdleScan(action: () -> Unit): BadgeStatusCallback {
        // Listeners wait for this event before starting a new scan, as the event marks the radio
        // idle.
        onIdleScanReceiver = registerOnIdleScan(context, action)
        return this
    }

    /**
     * Unregisters the set of [BroadcastReceiver] with the [Context].
     *
     * @return the result of unregistering the receivers
     */
    fun unregisterCallbacks(): Boolean {
        // Receivers are gathered before the fields are cleared, so every registered one is passed
        // to the context exactly once.
        val unregistered = unregisterBadgeBroadcastReceivers(context, listOf(onStartFindingBadgeReceiver, onStopFindingBadgeReceiver, onConnectingBadgeReceiver, onConnectingBadgeTimedOutReceiver, onStartedReadingBadgeReceiver, onQueryingConfigReceiver, onReadingDosesReceiver, onSendingReadPackageReceiver, onFinishedReadingBadgeReceiver, onIdleScanReceiver))
        // Fields are cleared even when unregistering fails, so a second call never retries the
        // same receivers.
        onStartFindingBadgeReceiver = null
        onStopFindingBadgeReceiver = null
        onConnectingBadgeReceiver = null
        onConnectingBadgeTimedOutReceiver = null
        onStartedReadingBadgeReceiver = null
        onQueryingConfigReceiver = null
        onReadingDosesReceiver = null
        onSendingReadPackageReceiver = null
        onFinishedReadingBadgeReceiver = null
        onIdleScanReceiver = null

        // Reports the helper's result; the fields are null either way.
        return unregistered
    }
}
