/*
 * Lets screens of the app signal each other through the in-process LocalBroadcastManager, with one
 * action string per event. Each event has three functions. The register function wraps a callback
 * in a new BroadcastReceiver and subscribes it to that action. The unregister function removes a
 * receiver returned earlier, and the notify function sends an Intent carrying the action. The
 * caller must keep the returned receiver and pass it to the matching unregister function, or the
 * callback stays subscribed. The overdue-devices and high-doses events carry a notice type string,
 * while the other three carry nothing.
 */
package com.velritra.instadose.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Each action string is used by one register function and one notify function in this file, so a
 * receiver hears only its own event.
 */
const val ACTIVITY_WILL_SHOW_OVERDUE_DEVICES_ACTION = "com.velritra.instadose.activity.ACTIVITY_WILL_SHOW_OVERDUE_DEVICES_ACTION"
const val ACTIVITY_WILL_SHOW_HIGH_DOSES_ACTION = "com.velritra.instadose.activity.ACTIVITY_WILL_SHOW_HIGH_DOSES_ACTION"
const val ACTIVITY_WILL_SHOW_TEMP_ERROR_DOSES_ACTION = "com.velritra.instadose.activity.ACTIVITY_WILL_SHOW_TEMP_ERROR_DOSES_ACTION"
const val ACTIVITY_WILL_BADGE_READER_SCREEN_ACTION = "com.velritra.instadose.activity.ACTIVITY_WILL_BADGE_READER_SCREEN_ACTION"
const val ACTIVITY_WILL_POP_ALL_CHILD_FRAGMENTS_ACTION = "com.velritra.instadose.activity.ACTIVITY_WILL_POP_ALL_CHILD_FRAGMENTS_ACTION"
/**
 * The overdue-devices and high-doses notify functions store the notice type under this key, and
 * their receivers read it back from the same key.
 */
const val NOTICE_TYPE_BUNDLE_EXTRA = "com.velritra.instadose.activity.NOTICE_TYPE_BUNDLE_EXTRA"

/**
 * Returns null without subscribing when context is null, which leaves the caller nothing to
 * unregister. Otherwise the returned receiver is the only handle for undoing the registration. A
 * null action still registers a receiver, but that receiver does nothing when it fires.
 */
fun registerOnWillShowOverdueDevicesWith(context: Context?, action: ((String) -> Unit)?): BroadcastReceiver? {
    if (context == null) {
        return null
    }
    val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(receiverContext: Context?, intent: Intent?) {
            // A missing intent or missing extra becomes an empty string, so the callback always
            // gets a non-null value.
            val noticeType: String = intent?.getStringExtra(NOTICE_TYPE_BUNDLE_EXTRA) ?: ""
            action?.invoke(noticeType)
        }
    }
    val intentFilter = IntentFilter(ACTIVITY_WILL_SHOW_OVERDUE_DEVICES_ACTION)
    // LocalBroadcastManager.getInstance returns one shared instance for the app, so the register,
    // unregister and notify functions reach the same registry whichever context they are given.
    LocalBroadcastManager.getInstance(context).registerReceiver(broadcastReceiver, intentFilter)
    return broadcastReceiver
}

/**
 * Returns false only when context or receiver is null. A true result means the unregister call was
 * made, not that the receiver had been registered before.
 */
fun unregisterOnWillShowOverdueDevicesWith(context: Context?, receiver: BroadcastReceiver?): Boolean {
    if (context == null || receiver == null) {
        return false
    }
    LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    return true
}

/**
 * Delivery is asynchronous: sendBroadcast queues the intent, and the receivers run later on the
 * main thread. The callbacks have therefore not run yet when this returns true. For example,
 * notifying with "X" later calls each subscribed overdue-devices action with "X".
 */
fun notifyOnWillShowOverdueDevicesWith(context: Context?, noticeType: String): Boolean {
    if (context == null) {
        return false
    }
    val intent: Intent = Intent(ACTIVITY_WILL_SHOW_OVERDUE_DEVICES_ACTION)
    intent.putExtra(NOTICE_TYPE_BUNDLE_EXTRA, noticeType)
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    return true
}

/**
 * Follows the same steps as the overdue-devices registration but subscribes to the high-doses
 * action, so neither event reaches the other's callbacks.
 */
fun registerOnWillShowHighDosesWith(context: Context?, action: ((String) -> Unit)?): BroadcastReceiver? {
    if (context == null) {
        return null
    }
    val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(receiverContext: Context?, intent: Intent?) {
            val noticeType: String = intent?.getStringExtra(NOTICE_TYPE_BUNDLE_EXTRA) ?: ""
            action?.invoke(noticeType)
        }
    }
    val intentFilter = IntentFilter(ACTIVITY_WILL_SHOW_HIGH_DOSES_ACTION)
    LocalBroadcastManager.getInstance(context).registerReceiver(broadcastReceiver, intentFilter)
    return broadcastReceiver
}

fun unregisterOnWillShowHighDosesWith(context: Context?, receiver: BroadcastReceiver?): Boolean {
    if (context == null || receiver == null) {
        return false
    }
    LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    return true
}

/**
 * Uses the same extra key as the overdue-devices event, so only the action string tells the two
 * events apart.
 */
fun notifyOnWillShowHighDosesWith(context: Context?, noticeType: String): Boolean {
    if (context == null) {
        return false
    }
    val intent: Intent = Intent(ACTIVITY_WILL_SHOW_HIGH_DOSES_ACTION)
    intent.putExtra(NOTICE_TYPE_BUNDLE_EXTRA, noticeType)
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    return true
}

/**
 * This event carries no extra, so the callback takes no argument and the received intent is not
 * read.
 */
fun registerOnWillShowTempErrorDosesWith(context: Context?, action: (() -> Unit)?): BroadcastReceiver? {
    if (context == null) {
        return null
    }
    val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(receiverContext: Context?, intent: Intent?) {
            action?.invoke()
        }
    }
    val intentFilter = IntentFilter(ACTIVITY_WILL_SHOW_TEMP_ERROR_DOSES_ACTION)
    LocalBroadcastManager.getInstance(context).registerReceiver(broadcastReceiver, intentFilter)
    return broadcastReceiver
}

fun unregisterOnWillShowTempErrorDosesWith(context: Context?, receiver: BroadcastReceiver?): Boolean {
    if (context == null || receiver == null) {
        return false
    }
    LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    return true
}

/**
 * Sends an intent with no extras, because the matching receiver reads none.
 */
fun notifyOnWillShowTempErrorDosesWith(context: Context?): Boolean {
    if (context == null) {
        return false
    }
    val intent: Intent = Intent(ACTIVITY_WILL_SHOW_TEMP_ERROR_DOSES_ACTION)
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    return true
}

/**
 * Subscribes to the badge reader action under the same null-context and null-action rules as the
 * other registrations.
 */
fun registerOnWillShowBadgeReaderFromActivityScreenWith(context: Context?, action: (() -> Unit)?): BroadcastReceiver? {
    if (context == null) {
        return null
    }
    val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(receiverContext: Context?, intent: Intent?) {
            action?.invoke()
        }
    }
    val intentFilter = IntentFilter(ACTIVITY_WILL_BADGE_READER_SCREEN_ACTION)
    LocalBroadcastManager.getInstance(context).registerReceiver(broadcastReceiver, intentFilter)
    return broadcastReceiver
}

fun unregisterOnWillShowBadgeReaderFromActivityScreenWith(context: Context?, receiver: BroadcastReceiver?): Boolean {
    if (context == null || receiver == null) {
        return false
    }
    LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    return true
}

fun notifyOnWillShowBadgeReaderFromActivityScreenWith(context: Context?): Boolean {
    if (context == null) {
        return false
    }
    val intent: Intent = Intent(ACTIVITY_WILL_BADGE_READER_SCREEN_ACTION)
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    return true
}

/**
 * Registers the callback for the pop-all-child-fragments event, which only the notify function
 * below sends.
 */
fun registerOnWillPopAllChildFragmentsOfActivityScreenWith(context: Context?, action: (() -> Unit)?): BroadcastReceiver? {
    if (context == null) {
        return null
    }
    val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(receiverContext: Context?, intent: Intent?) {
            action?.invoke()
        }
    }
    val intentFilter = IntentFilter(ACTIVITY_WILL_POP_ALL_CHILD_FRAGMENTS_ACTION)
    LocalBroadcastManager.getInstance(context).registerReceiver(broadcastReceiver, intentFilter)
    return broadcastReceiver
}

fun unregisterOnWillPopAllChildFragmentsOfActivityScreenWith(context: Context?, receiver: BroadcastReceiver?): Boolean {
    if (context == null || receiver == null) {
        return false
    }
    LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
    return true
}

/**
 * Sends a pop-all-child-fragments intent with no extras, and sends nothing and returns false when
 * context is null.
 */
fun notifyOnWillWillPopAllChildFragmentsOfActivityScreenWith(context: Context?): Boolean {
    if (context == null) {
        return false
    }
    val intent: Intent = Intent(ACTIVITY_WILL_POP_ALL_CHILD_FRAGMENTS_ACTION)
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    return true
}
