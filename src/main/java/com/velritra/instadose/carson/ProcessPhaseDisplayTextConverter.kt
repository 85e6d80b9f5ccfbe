package com.velritra.instadose.carson

import android.content.Context
import com.brinovan.cyrax.common.ProcessPhase

/**
 * Lets clients supply their own display string for a ProcessPhase.
 */
interface ProcessPhaseDisplayTextConverter {

    /**
     * Called with a context so implementations can resolve localized resources for the phase.
     */
    fun displayText(phase: ProcessPhase, context: Context?): String
}
