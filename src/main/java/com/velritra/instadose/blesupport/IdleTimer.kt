/*
 * Coordinates idle scanning through the shared isIdleTimerFired flag and readingQueue.
 */
package com.velritra.instadose.blesupport

import android.os.CountDownTimer

// Counts down the idle time; when no badge is queued for reading it triggers an idle scan
// and starts the TimedOutBadgesRemovalTimer if that one is not running.
internal class IdleTimer : CountDownTimer(BadgeReader.idleTime, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // Set on every one-second tick, so the flag reads true while the countdown runs.
        isIdleTimerFired = true
    }

    override fun onFinish() {
        // Cleared first so the flag is false even when a queued badge makes this return early, in
        // which case the idle scan is skipped.
        isIdleTimerFired = false
        if(readingQueue.isNotEmpty()) {
            return
        }

        BadgeReader.onIdleScan?.invoke()

        if (isTimedOutBadgesRemovalTimerNotFired) {
            TimedOutBadgesRemovalTimer().start()
        }
    }
}
