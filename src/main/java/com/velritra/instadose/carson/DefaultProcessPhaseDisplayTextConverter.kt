package com.velritra.instadose.carson

import android.content.Context

import com.brinovan.cyrax.common.ProcessPhase

/**
 * Default converter that provides no display text for any process phase.
 */
internal class DefaultProcessPhaseDisplayTextConverter : ProcessPhaseDisplayTextConverter {
    /**
     * Always returns "", so status text falls back to the serial number alone.
     */
    override fun displayText(phase: ProcessPhase, context: Context?): String {
        return ""
    }
}
