/*
 * Carries an in-process local broadcast saying the home screen is active. HomeActivity.onCreate
 * sends it through notifyHomeActive, and a receiver added with registerHomeActiveBroadcastReceiver
 * hears it through LocalBroadcastManager. Each helper does nothing when given a null context or
 * receiver.
 */
package com.velritra.instadose.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

internal const val BROADCAST_INTENT_HOME_ACTIVE = "com.velritra.instadose.home.BROADCAST_INTENT_HOME_ACTIVE"

internal fun registerHomeActiveBroadcastReceiver(context: Context?, receiver: BroadcastReceiver?) {
	context ?: return
	receiver ?: return
	LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter(BROADCAST_INTENT_HOME_ACTIVE))
}

internal fun unregisterHomeActiveBroadcastReceiver(context: Context?, receiver: BroadcastReceiver?) {
	context ?: return
	receiver ?: return
	LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
}

internal fun notifyHomeActive(context: Context?) {
	context ?: return
	LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(BROADCAST_INTENT_HOME_ACTIVE))
}
