/*
 * Pairs a common processing phase with an optional badge, which is null by default.
 */
package com.brinovan.cyrax.id3

import com.brinovan.cyrax.common.ProcessPhase

data class ProcessPhaseData(
    override var processPhase: ProcessPhase,
    var badge: Badge? = null
) : com.brinovan.cyrax.common.ProcessPhaseData
