/*
 * Provides four in-process notification channels over LocalBroadcastManager: badge reader status
 * text, GIF pause or resume, reading finished, and pop to root. Each channel has a register
 * function that returns the receiver, or null for a null context. A notify function returns true
 * once the broadcast is sent, and an unregister function takes the receiver that register
 * returned. Callers must keep that receiver and pass it back to unregister. Delivery goes through
 * LocalBroadcastManager, so receivers run on the main thread after the send call returns.
 */
package com.velritra.instadose.badgereader

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * The action strings are private, so these functions are the only way to send or receive on each
 * channel.
 */
private const val ON_CHANGED_BADGE_READER_STATUS_ACTION =
    "com.velritra.instadose.badgereader.ON_CHANGED_BADGE_READER_STATUS_ACTION"

private const val BADGE_READER_STATUS_TEXT_BUNDLE_EXTRA =
    "com.velritra.instadose.badgereader.BADGE_READER_STATUS_TEXT_BUNDLE_EXTRA"

fun registerOnChangedBadgeReaderStatusWith(
    context: Context?,
    action: (statusText: String) -> Unit
): BroadcastReceiver? {
    context?.let { ctx ->
        val intentFilter = IntentFilter(ON_CHANGED_BADGE_READER_STATUS_ACTION)
        val broadcastReceiver = object : BroadcastReceiver() {
            // A missing status extra reaches the action as an empty string.
            override fun onReceive(receivedContext: Context?, intent: Intent?) =
                action(intent?.getStringExtra(BADGE_READER_STATUS_TEXT_BUNDLE_EXTRA) ?: "")
        }
        LocalBroadcastManager.getInstance(ctx)
            .registerReceiver(broadcastReceiver, intentFilter)

        return broadcastReceiver
    }

    return null
}

/**
 * Returns false, without unregistering anything, when either the context or the receiver is null.
 */
fun unregisterOnChangedBadgeReaderStatusWith(context: Context?, broadcastReceiver: BroadcastReceiver?): Boolean {
    context?.let { ctx ->
        broadcastReceiver?.let {
            LocalBroadcastManager.getInstance(ctx)
                .unregisterReceiver(it)

            return true
        }
    }

    return false
}

fun notifyOnChangedBadgeReaderStatusWith(context: Context?, statusText: String): Boolean {
    context?.let { ctx ->
        val intent = Intent(ON_CHANGED_BADGE_READER_STATUS_ACTION)
            .apply {
                putExtra(BADGE_READER_STATUS_TEXT_BUNDLE_EXTRA, statusText)
            }

        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent)

        return true
    }

    return false
}

private const val ON_RESUME_OR_PAUSE_BADGE_READER_GIF_ACTION =
    "com.velritra.instadose.badgereader.ON_RESUME_OR_PAUSE_BADGE_READER_GIF_ACTION"

private const val IS_PAUSED_BUNDLE_EXTRA =
    "com.velritra.instadose.badgereader.IS_PAUSED_BUNDLE_EXTRA"

fun registerOnResumeOrPauseBadgeReaderGif(
    context: Context?,
    action: (isPaused: Boolean) -> Unit
): BroadcastReceiver? {
    context?.let { ctx ->
        val intentFilter = IntentFilter(ON_RESUME_OR_PAUSE_BADGE_READER_GIF_ACTION)

        val broadcastReceiver = object : BroadcastReceiver() {
            // Intents without the flag are ignored, so the default false is never used as a real
            // value; the trailing let turns the result into Unit.
            override fun onReceive(receivedContext: Context?, intent: Intent?) =
                intent?.let {
                    if (it.hasExtra(IS_PAUSED_BUNDLE_EXTRA)) {
                        val isPaused = it.getBooleanExtra(IS_PAUSED_BUNDLE_EXTRA, false)
                        action(isPaused)
                    }
                }.let { }
        }

        LocalBroadcastManager.getInstance(ctx).registerReceiver(broadcastReceiver, intentFilter)

        return broadcastReceiver
    }

    return null
}

fun unregisterOnResumeOrPauseBadgeReaderGif(context: Context?, broadcastReceiver: BroadcastReceiver?): Boolean {
    context?.let { ctx ->
        broadcastReceiver?.let {
            LocalBroadcastManager.getInstance(ctx).unregisterReceiver(it)

            return true
        }
    }

    return false
}

fun notifyOnResumeOrPauseBadgeReaderGif(context: Context?, isPaused: Boolean): Boolean {
    context?.let { ctx ->
        val intent = Intent(ON_RESUME_OR_PAUSE_BADGE_READER_GIF_ACTION)

        // The flag is always attached, so the hasExtra check in the receiver passes for every
        // broadcast sent from here.
        intent.putExtra(IS_PAUSED_BUNDLE_EXTRA, isPaused)

        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent)

        return true
    }

    return false
}

private const val BADGE_READER_DID_FINISH_READING_ACTION =
    "com.velritra.instadose.badgereader.BADGE_READER_DID_FINISH_READING_ACTION"

/**
 * The broadcast carries no payload, and the action runs for every matching intent.
 */
fun registerBadgeReaderDidFinishReading(context: Context?, action: () -> Unit): BroadcastReceiver? {
    context?.let { ctx ->
        val intentFilter = IntentFilter(BADGE_READER_DID_FINISH_READING_ACTION)

        val broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(receivedContext: Context?, intent: Intent?) = action()
        }

        LocalBroadcastManager.getInstance(ctx).registerReceiver(broadcastReceiver, intentFilter)

        return broadcastReceiver
    }

    return null
}

fun notifyBadgeReaderDidFinishReading(context: Context?): Boolean {
    context?.let { ctx ->
        val intent = Intent(BADGE_READER_DID_FINISH_READING_ACTION)

        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent)

        return true
    }

    return false
}

fun unregisterBadgeReaderDidFinishReading(context: Context?, broadcastReceiver: BroadcastReceiver?): Boolean {
    context?.let { ctx ->
        broadcastReceiver?.let {
            LocalBroadcastManager.getInstance(ctx).unregisterReceiver(it)

            return true
        }
    }

    return false
}

private const val POP_TO_ROOT_ACTION = "com.velritra.instadose.badgereader.POP_TO_ROOT_ACTION"

fun registerOnBadgeReaderPopToRoot(
    context: Context?,
    action: () -> Unit
): BroadcastReceiver? {
    context?.let { ctx ->
        val intentFilter = IntentFilter(POP_TO_ROOT_ACTION)

        val broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(receivedContext: Context?, intent: Intent?) {
                // The action runs only when the receiving context is non-null.
                receivedContext?.let { action() }
            }
        }

        LocalBroadcastManager.getInstance(ctx).registerReceiver(broadcastReceiver, intentFilter)

        return broadcastReceiver
    }

    return null
}

fun notifyOnBadgeReaderPopToRoot(context: Context?): Boolean {
    context?.let { ctx ->
        val intent = Intent(POP_TO_ROOT_ACTION)
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(intent)

        return true
    }

    return false
}

fun unregisterOnBadgeReaderPopToRoot(context: Context?, broadcastReceiver: BroadcastReceiver?): Boolean {
    context?.let { ctx ->
        broadcastReceiver?.let {
            LocalBroadcastManager.getInstance(ctx).unregisterReceiver(it)

            return true
        }
    }

    return false
}
