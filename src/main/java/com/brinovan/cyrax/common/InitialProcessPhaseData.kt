/*
 * Minimal ProcessPhaseData that holds only a mutable process phase.
 */
package com.brinovan.cyrax.common

data class InitialProcessPhaseData(override var processPhase: ProcessPhase) : ProcessPhaseData
