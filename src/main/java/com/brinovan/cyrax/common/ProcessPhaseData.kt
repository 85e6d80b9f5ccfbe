package com.brinovan.cyrax.common

/**
 * Sealed, so every implementation lives in this module.
 */
sealed interface ProcessPhaseData {
    var processPhase: ProcessPhase
}
