package com.brinovan.cyrax.common

/**
 * Implemented by InitialProcessPhaseData here and by each family's ProcessPhaseData.
 */
interface ProcessPhaseData {
    var processPhase: ProcessPhase
}
