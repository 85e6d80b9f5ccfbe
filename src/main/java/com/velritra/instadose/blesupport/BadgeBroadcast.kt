/*
 * Passes badge discovery and badge reading progress between components of one process through
 * LocalBroadcastManager, pairing each register function with a notify function that sends the same
 * action string. Register functions hand the new receiver back to the caller, who must later pass
 * it to the unregister functions; a null context makes every function return null or false without
 * doing anything else. Badge-carrying notifications put a Badge on the intent under one extra key,
 * and most notify functions also record their own name and badge in Global.currentReadingBadge.
 * tryToNotifyIfCurrentReadingBadge replays that record so a late listener can catch up, and
 * currentReadBadge returns a copy of the recorded badge.
 */
package com.velritra.instadose.blesupport

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.velritra.instadose.concurrency.main
import com.velritra.logger.Log

/**
 * Extra key under which every badge-carrying notify function puts the Badge on the intent.
 */
private const val BADGE_BUNDLE_EXTRA = "com.velritra.instadose.blesupport.badgebundleextra"

/*
 * Registers a receiver for when badge discovery starts.
 */
fun registerOnStartFindingBadge(context: Context?, action: (() -> Unit)? = null): BroadcastReceiver? {
	// Callers get null back here, which the unregister functions accept and skip.
	if (context == null) return null

	// Must match the string in notifyOnStartFindingBadge exactly, or this receiver never fires.
	val filter = IntentFilter("com.velritra.instadose.blesupport.BadgeActionBroadcastReceiver.start")
	// Each call creates a new receiver, so registering twice gives two receivers that both fire
	// and must each be unregistered.
	val receiver = BadgeActionBroadcastReceiver()
	receiver.onReceive = action
	LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter)
	return receiver
}

/*
 * Registers a receiver for when badge discovery stops.
 */
fun registerOnStopFindingBadge(context: Context?, action: (() -> Unit)? = null) : BroadcastReceiver? {
	if (context == null) return null

	val filter = IntentFilter("com.velritra.instadose.blesupport.BadgeActionBroadcastReceiver.stop")
	val receiver = BadgeActionBroadcastReceiver()
	receiver.onReceive = action
	LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter)
	return receiver
}

fun registerOnConnectingBadge(context: Context?, action: ((Badge) -> Unit)? = null) : BroadcastReceiver? {
	if (context == null) return null

	// Action matching is exact and case-sensitive, so this string must stay identical to the one
	// sent in notifyOnConnectingBadge, including its mixed-case ending.
	val filter = IntentFilter("com.velritra.instadose.blesupport.BadgeReadingStatusBroadcastReceiver.CONNECTING_BADGE_ACTIOn")
	val receiver = BadgeReadingStatusBroadcastReceiver()
	receiver.onReceive = action
	LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter)
	return receiver
}


fun registerOnConnectingBadgeTimedOut(context: Context?, action: ((Badge) -> Unit)? = null) : BroadcastReceiver? {
	if (context == null) return null

	val filter = IntentFilter("com.velritra.instadose.blesupport.BadgeReadingStatusBroadcastReceiver.CONNECTING_BADGE_TIMED_OUT_ACTION")
	val receiver = BadgeReadingStatusBroadcastReceiver()
	receiver.onReceive = action
	LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter)
	return receiver
}

fun registerOnStartedReadingBadge(context: Context?, action: ((Badge) -> Unit)? = null) : BroadcastReceiver? {
	if (context == null) return null

	val filter = IntentFilter("com.velritra.instadose.blesupport.BadgeReadingStatusBroadcastReceiver.startedreadingbadge")
	val receiver = BadgeReadingStatusBroadcastReceiver()
	receiver.onReceive = action
	LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter)
	return receiver
}

fun registerOnQueryingConfigPackage(context: Context?, action: ((String) -> Unit)? = null) : BroadcastReceiver? {
	if (context == null) return null

	val filter = IntentFilter("com.velritra.instadose.blesupport.BadgeReadingStatusBroadcastReceiver.queryingconfigpackage")
	val receiver = BadgeReadingStatusBroadcastReceiver()
	// Turns the Badge callback into a String callback by passing only the serial number; the
	// notify side always builds this badge from a non-null serial number.
	receiver.onReceive = { action?.invoke(it.serialNumber!!) }
	LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter)
	return receiver
}

fun registerOnReadingDoses(context: Context?, action: ((String) -> Unit)? = null) : BroadcastReceiver? {
	if (context == null) return null

	val filter = IntentFilter("com.velritra.instadose.blesupport.BadgeReadingStatusBroadcastReceiver.READING_DOSES_ACTION")
	val receiver = BadgeReadingStatusBroadcastReceiver()
	receiver.onReceive = { action?.invoke(it.serialNumber!!) }
	LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter)
	return receiver
}

fun registerOnSendingReadPackage(context: Context?, action: ((String) -> Unit)? = null) : BroadcastReceiver? {
	if (context == null) return null

	val filter = IntentFilter("com.velritra.instadose.blesupport.BadgeReadingStatusBroadcastReceiver.sendingreadpackage")
	val receiver = BadgeReadingStatusBroadcastReceiver()
	receiver.onReceive = { action?.invoke(it.serialNumber!!) }
	LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter)
	return receiver
}

fun registerOnFinishedReadingBadge(context: Context?, action: ((Badge) -> Unit)? = null) : BroadcastReceiver? {
	if (context == null) return null

	val filter = IntentFilter("com.velritra.instadose.blesupport.BadgeReadingStatusBroadcastReceiver.finishedreadingbadge")
	val receiver = BadgeReadingStatusBroadcastReceiver()
	receiver.onReceive = action
	LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter)
	return receiver
}


fun registerOnIdleScan(context: Context?, action: (() -> Unit)? = null) : BroadcastReceiver? {
	if (context == null) return null

	// Uses the reading-status prefix but a BadgeActionBroadcastReceiver, since this event carries
	// no badge; notifyOnIdleScan sends the same string.
	val filter = IntentFilter("com.velritra.instadose.blesupport.BadgeReadingStatusBroadcastReceiver.IDLE_SCAN_ACTION")
	val receiver = BadgeActionBroadcastReceiver()
	receiver.onReceive = action
	LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter)
	return receiver
}

fun registerOnFailedScan(context: Context?, action: (() -> Unit)? = null) : BroadcastReceiver? {
	if (context == null) return null

	val filter = IntentFilter("com.velritra.instadose.blesupport.BadgeActionBroadcastReceiver.FAILED_SCAN_ACTION")
	val receiver = BadgeActionBroadcastReceiver()
	receiver.onReceive = action
	LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter)
	return receiver
}

fun notifyOnStartFindingBadge(context: Context?) : Boolean {
	if (context == null) return false
	LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("com.velritra.instadose.blesupport.BadgeActionBroadcastReceiver.start"))
	return true
}

fun notifyOnStopFindingBadge(context: Context?) : Boolean {
	if (context == null) return false
	LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("com.velritra.instadose.blesupport.BadgeActionBroadcastReceiver.stop"))
	return true
}

fun notifyOnConnectingBadge(context: Context?, badge: Badge) : Boolean {
	// The record is written before the context check, so it is kept even when nothing can be sent
	// and a later replay can still deliver it.
	Global.currentReadingBadge.notificationName = "notifyOnConnectingBadge"
	// Stores badge.copy() rather than the caller's object, so the record does not follow the
	// caller's later changes to it.
	Global.currentReadingBadge.badge = badge.copy()

	if (context == null) return false

	val intent = Intent("com.velritra.instadose.blesupport.BadgeReadingStatusBroadcastReceiver.CONNECTING_BADGE_ACTIOn")
	// The intent carries the caller's badge, not the copy kept in the record.
	val bundle = badge
	intent.putExtra(BADGE_BUNDLE_EXTRA, bundle)
	LocalBroadcastManager.getInstance(context).sendBroadcast(intent)

	return true
}

fun notifyOnConnectingBadgeTimedOut(context: Context?, badge: Badge) : Boolean {
	Global.currentReadingBadge.notificationName = "notifyOnConnectingBadgeTimedOut"
	Global.currentReadingBadge.badge = badge.copy()

	if (context == null) return false

	val intent = Intent("com.velritra.instadose.blesupport.BadgeReadingStatusBroadcastReceiver.CONNECTING_BADGE_TIMED_OUT_ACTION")
	val bundle = badge
	intent.putExtra(BADGE_BUNDLE_EXTRA, bundle)
	LocalBroadcastManager.getInstance(context).sendBroadcast(intent)

	return true
}

fun notifyOnStartedReadingBadge(context: Context?, badge: Badge) : Boolean {
	Global.currentReadingBadge.notificationName = "notifyOnStartedReadingBadge"
	Global.currentReadingBadge.badge = badge.copy()

	if (context == null) return false
	val intent = Intent("com.velritra.instadose.blesupport.BadgeReadingStatusBroadcastReceiver.startedreadingbadge")
	val bundle = badge
	intent.putExtra(BADGE_BUNDLE_EXTRA, bundle)
	LocalBroadcastManager.getInstance(context).sendBroadcast(intent)

	return true
}

fun notifyOnQueryingConfigPackage(context: Context?, serialNumber: String) : Boolean {
	Global.currentReadingBadge.notificationName = "notifyOnQueryingConfigPackage"
	// Only updates the serial number on a badge already recorded; with none recorded, the ?. call
	// skips this and only the name is kept.
	Global.currentReadingBadge.badge?.serialNumber = serialNumber

	if (context == null) return false
	val intent = Intent("com.velritra.instadose.blesupport.BadgeReadingStatusBroadcastReceiver.queryingconfigpackage")
	// Sends a new Badge holding just the serial number, not the recorded badge.
	val bundle = Badge(serialNumber = serialNumber)
	intent.putExtra(BADGE_BUNDLE_EXTRA, bundle)
	LocalBroadcastManager.getInstance(context).sendBroadcast(intent)

	return true
}

fun notifyOnReadingDoses(context: Context?, serialNumber: String) : Boolean {
	Global.currentReadingBadge.notificationName = "notifyOnReadingDoses"
	Global.currentReadingBadge.badge?.serialNumber = serialNumber

	if (context == null) return false
	val intent = Intent("com.velritra.instadose.blesupport.BadgeReadingStatusBroadcastReceiver.READING_DOSES_ACTION")
	val bundle = Badge(serialNumber = serialNumber)
	intent.putExtra(BADGE_BUNDLE_EXTRA, bundle)
	LocalBroadcastManager.getInstance(context).sendBroadcast(intent)

	return true
}

fun notifyOnSendingReadPackage(context: Context?, serialNumber: String) : Boolean {
	Global.currentReadingBadge.notificationName = "notifyOnSendingReadPackage"
	Global.currentReadingBadge.badge?.serialNumber = serialNumber

	if (context == null) return false
	val intent = Intent("com.velritra.instadose.blesupport.BadgeReadingStatusBroadcastReceiver.sendingreadpackage")
	val bundle = Badge(serialNumber = serialNumber)
	intent.putExtra(BADGE_BUNDLE_EXTRA, bundle)
	LocalBroadcastManager.getInstance(context).sendBroadcast(intent)

	return true
}

fun notifyOnFinishedReadingBadge(context: Context?, badge: Badge) : Boolean {
	Global.currentReadingBadge.notificationName = "notifyOnFinishedReadingBadge"
	// Unlike the other badge notifications, this stores the caller's own badge, so later changes
	// to that object show up in the record and in copies from currentReadBadge.
	Global.currentReadingBadge.badge = badge

	if (context == null) return false
	val intent = Intent("com.velritra.instadose.blesupport.BadgeReadingStatusBroadcastReceiver.finishedreadingbadge")
	val bundle = badge
	intent.putExtra(BADGE_BUNDLE_EXTRA, bundle)
	LocalBroadcastManager.getInstance(context).sendBroadcast(intent)

	return true
}

fun notifyOnIdleScan(context: Context?) : Boolean {
	Global.currentReadingBadge.notificationName = "notifyOnIdleScan"
	// Clears the recorded badge, so currentReadBadge returns null until the next badge
	// notification.
	Global.currentReadingBadge.badge = null

	if (context == null) return false
	val intent = Intent("com.velritra.instadose.blesupport.BadgeReadingStatusBroadcastReceiver.IDLE_SCAN_ACTION")
	LocalBroadcastManager.getInstance(context).sendBroadcast(intent)

	return true
}

fun notifyOnFailedScan(context: Context?) : Boolean {
	// Start, stop and failed-scan notifications leave the record alone, so a replay after them
	// repeats whatever was recorded earlier.
	if (context == null) return false
	val intent = Intent("com.velritra.instadose.blesupport.BadgeActionBroadcastReceiver.FAILED_SCAN_ACTION")
	LocalBroadcastManager.getInstance(context).sendBroadcast(intent)

	return true
}

/*
 * Re-sends the last recorded badge notification on the main thread.
 */
fun tryToNotifyIfCurrentReadingBadge(context: Context?, funcName: String = Throwable().stackTrace[1].methodName, file: String = Throwable().stackTrace[1].fileName, line: Int = Throwable().stackTrace[1].lineNumber, column: Int = 0): Boolean {
	// Logs the caller details, whether passed in or filled by the defaults, together with the
	// current record, even when the context is null.
	Log.debug(newLogMessage("tryToNotifyIfCurrentReadingBadge, funcName: $funcName, file: $file, line: $line, context: $context, currentReadingBadge: ${Global.currentReadingBadge}"))

	if (context == null) return false

	// Name and badge are read outside the main block, which fixes what gets replayed even if the
	// record changes before the block runs.
	val notificationName = Global.currentReadingBadge.notificationName
	// With no badge recorded, for example after notifyOnIdleScan, an empty Badge() stands in; the
	// serial-number branches below apply !! to its serialNumber.
	val badge = Global.currentReadingBadge.badge ?: Badge()

	main {
		// Each branch calls the matching notify function, which writes the same name back into the
		// record. For example, a record of "notifyOnReadingDoses" with serial "X" resends
		// notifyOnReadingDoses(context, "X"), carrying a fresh Badge with that serial. An unknown
		// or never-set name replays nothing.
		when (notificationName) {
			"notifyOnIdleScan" -> notifyOnIdleScan(context)
			"notifyOnStartedReadingBadge" -> notifyOnStartedReadingBadge(context, badge)
			"notifyOnConnectingBadgeTimedOut" -> notifyOnConnectingBadgeTimedOut(context, badge)
			"notifyOnFinishedReadingBadge" -> notifyOnFinishedReadingBadge(context, badge)
			"notifyOnQueryingConfigPackage" -> notifyOnQueryingConfigPackage(context, badge.serialNumber!!)
			"notifyOnSendingReadPackage" -> notifyOnSendingReadPackage(context, badge.serialNumber!!)
			"notifyOnReadingDoses" -> notifyOnReadingDoses(context, badge.serialNumber!!)
			"notifyOnConnectingBadge" -> notifyOnConnectingBadge(context, badge)
			else -> Unit
		}
	}

	// True whenever the context is non-null, whether or not any notification was replayed.
	return true
}

fun unregisterBadgeBroadcastReceiver(context: Context?, receiver: BroadcastReceiver?): Boolean {
  // False when either argument is null; only this single receiver is unregistered.
  if (context == null || receiver == null) return false
  LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
  return true
}

fun unregisterBadgeBroadcastReceivers(context: Context?, receivers: List<BroadcastReceiver?>): Boolean {
  val nonNilReceivers = receivers.filterNotNull()
  // False for a null context, an empty list, or a list holding only nulls; otherwise every
  // non-null receiver is unregistered and the result does not report each one.
  if (context == null || receivers.isEmpty() || nonNilReceivers.isEmpty()) return false

  nonNilReceivers.forEach {
    unregisterBadgeBroadcastReceiver(context, it)
  }

  return true
}

fun currentReadBadge(): Badge? {
	// Returns a copy so callers cannot change the record through it, or null when no badge is
	// recorded.
	return Global.currentReadingBadge.badge?.copy()
}
