/*
 * Carries four debug-option signals through an in-process LocalBroadcastManager: showing the
 * welcome tile, setting read-it text, adding a high-dose alert and selecting a notice type. Each
 * signal has a register function and a notify function that share an action string and an extra
 * key. A register call returns the receiver it created. The caller must keep that receiver and
 * later pass it to unregisterDebugOptionBroadcastReceivers, or it stays registered. A null context
 * makes register return null and notify return false.
 */
package com.velritra.instadose.debugoption

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Each signal uses two constants: an action that the IntentFilter matches, and an extra key for
 * the payload. The notify and register functions of a signal must use the same pair.
 */
private const val SHOW_WELCOME_TILE = "com.velritra.instadose.debugoption.DEBUG_OPTION_WILL_SHOW_WELCOME_TILE"
private const val IS_WELCOME_SHOWN = "com.velritra.instadose.debugoption.IS_WELCOME_SHOWN"

private const val SET_READ_IT_TEXT = "com.velritra.instadose.debugoption.DEBUG_OPTION_WILL_SET_READ_IT_TEXT"
private const val READ_IT_TEXT = "com.velritra.instadose.debugoption.READ_IT_TEXT"

private const val ADD_HIGH_DOSE_ALERT = "com.velritra.instadose.debugoption.DEBUG_OPTION_WILL_ADD_OR_REMOVE_HIGH_DOSE_ALERT"
private const val SHOULD_ADD_HIGH_DOSE_ALERT = "com.velritra.instadose.debugoption.SHOULD_ADD_HIGH_DOSE_ALERT"

private const val SELECT_NOTICE_TYPE = "com.velritra.instadose.debugoption.DEBUG_OPTION_SELECT_NOTICE_TYPE"
private const val NOTICE_TYPE = "com.velritra.instadose.debugoption.NOTICE_TYPE"

/**
 * Registers a receiver for the welcome-tile action and passes the Boolean payload to action. If
 * action is null, the receiver is still registered but does nothing.
 */
fun registerOnDebugOptionWillShowWelcomeTileWith(context: Context?, action: ((shouldShow: Boolean) -> Unit)? = null): BroadcastReceiver? {
    if (context == null) return null

    val filter = IntentFilter(SHOW_WELCOME_TILE)

    val broadcastReceiver: BroadcastReceiver = object: BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            intent ?: return
            action ?: return

            // An intent without the extra is ignored, so the false default below is only used when
            // the extra is present but holds no Boolean.
            if (!intent.hasExtra(IS_WELCOME_SHOWN)) {
                return
            }

            val shouldShow = intent.getBooleanExtra(IS_WELCOME_SHOWN, false)
            action(shouldShow)

        }
    }

    val lm = LocalBroadcastManager.getInstance(context)

    lm.registerReceiver(broadcastReceiver, filter)
    return broadcastReceiver
}

/**
 * Registers for the read-it text action and hands the text to action.
 */
fun registerOnDebugOptionWillSetReadItTextWith(context: Context?, action: ((readItText: String) -> Unit)? = null): BroadcastReceiver? {
    if (context == null) return null

    val filter = IntentFilter(SET_READ_IT_TEXT)

    val broadcastReceiver: BroadcastReceiver = object: BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            intent ?: return
            action ?: return

            if (!intent.hasExtra(READ_IT_TEXT)) {
                return
            }

            // A present but null string extra reaches action as an empty string, so action never
            // receives null.
            action(intent.getStringExtra(READ_IT_TEXT) ?: "")

        }
    }

    val lm = LocalBroadcastManager.getInstance(context)

    lm.registerReceiver(broadcastReceiver, filter)
    return broadcastReceiver
}

/**
 * Same pattern as the welcome tile, but for the high-dose alert Boolean.
 */
fun registerOnDebugOptionWillAddHighDoseAlertWith(context: Context?, action: ((shouldAdd: Boolean) -> Unit)? = null): BroadcastReceiver? {
    if (context == null) return null
    val filter = IntentFilter(ADD_HIGH_DOSE_ALERT)
    val broadcastReceiver: BroadcastReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent ?: return
            action ?: return
            if (!intent.hasExtra(SHOULD_ADD_HIGH_DOSE_ALERT)) return
            action(intent.getBooleanExtra(SHOULD_ADD_HIGH_DOSE_ALERT, false))
        }
    }
    val lm = LocalBroadcastManager.getInstance(context)
    lm.registerReceiver(broadcastReceiver, filter)
    return broadcastReceiver
}

/**
 * Same pattern as the read-it text, but for the notice-type string; a null extra becomes an empty
 * string.
 */
fun registerOnDebugOptionWillSelectNoticeTypeWith(context: Context?, action: ((noticeType: String) -> Unit)? = null): BroadcastReceiver? {
    if (context == null) return null
    val filter = IntentFilter(SELECT_NOTICE_TYPE)
    val broadcastReceiver: BroadcastReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent ?: return
            action ?: return
            if (!intent.hasExtra(NOTICE_TYPE)) return
            action(intent.getStringExtra(NOTICE_TYPE) ?: "")
        }
    }
    LocalBroadcastManager.getInstance(context).registerReceiver(broadcastReceiver, filter)
    return broadcastReceiver
}

/**
 * Returns false when context is null, the list is empty, or every entry is null. Otherwise it
 * unregisters each non-null receiver and returns true.
 */
fun unregisterDebugOptionBroadcastReceivers(context: Context? = null, receivers: List<BroadcastReceiver?> = listOf()): Boolean {
    context ?: return false
    if (receivers.isEmpty()) { return false }

    val filtered = receivers.filterNotNull()
    if (filtered.isEmpty()) { return false }

    filtered.forEach { LocalBroadcastManager.getInstance(context).unregisterReceiver(it) }
    return true
}

/**
 * Builds the action intent with its extra and hands it to LocalBroadcastManager. Delivery to
 * matching receivers is queued for the main thread, not run inside this call. Returns true
 * whenever context is non-null, whether or not any receiver is listening.
 */
fun notifyOnDebugOptionWillSelectNoticeTypeWith(context: Context?, noticeType: String): Boolean {
    context ?: return false
    val broadcastIntent = Intent(SELECT_NOTICE_TYPE)
    broadcastIntent.putExtra(NOTICE_TYPE, noticeType)
    LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastIntent)
    return true
}

/**
 * Sends the high-dose alert flag that registerOnDebugOptionWillAddHighDoseAlertWith receives.
 */
fun notifyOnDebugOptionWillAddHighDoseAlertWith(context: Context?, shouldAdd: Boolean): Boolean {
    context ?: return false
    val broadcastIntent = Intent(ADD_HIGH_DOSE_ALERT)
    broadcastIntent.putExtra(SHOULD_ADD_HIGH_DOSE_ALERT, shouldAdd)
    LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastIntent)
    return true
}

/**
 * Sends the read-it text; receivers registered for this action get the same string.
 */
fun notifyOnDebugOptionWillSetReadItTextWith(context: Context?, text: String): Boolean {
    context ?: return false
    val broadcastIntent = Intent(SET_READ_IT_TEXT)
    broadcastIntent.putExtra(READ_IT_TEXT, text)
    LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastIntent)
    return true
}

/**
 * Sends the welcome-tile flag under IS_WELCOME_SHOWN, the key its register function checks.
 */
fun notifyOnDebugOptionWillShowWelcomeTileWith(context: Context?, isShown: Boolean): Boolean {
    context ?: return false
    val broadcastIntent = Intent(SHOW_WELCOME_TILE)
    broadcastIntent.putExtra(IS_WELCOME_SHOWN, isShown)
    LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastIntent)
    return true
}
