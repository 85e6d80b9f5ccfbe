/*
 * Counts down two minutes in one-second ticks; each tick sets the shared fired flag, and finishing
 * clears it and empties timedOutBadges.
 */
package com.velritra.instadose.blesupport

import android.os.CountDownTimer

internal class TimedOutBadgesRemovalTimer : CountDownTimer(
    120000L,
    1000L
) {
    override fun onTick(millisUntilFinished: Long) {
        isTimedOutBadgesRemovalTimerFired = true
    }

    override fun onFinish() {
        isTimedOutBadgesRemovalTimerFired = false
        timedOutBadges.removeAll { true }
    }
}
