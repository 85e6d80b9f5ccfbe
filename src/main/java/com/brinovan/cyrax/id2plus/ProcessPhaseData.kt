/*
 * Carries a process phase together with the optional badge it concerns.
 */
package com.brinovan.cyrax.id2plus

import com.brinovan.cyrax.common.ProcessPhase

data class ProcessPhaseData(
    override var processPhase: ProcessPhase,
    var badge: Badge? = null,
) : com.brinovan.cyrax.common.ProcessPhaseData
