/*
 * Decides whether a badge may be processed by asking a BadgeProcessingChecker whether its serial
 * number is already being processed. Before the check, it points both badge-process providers at
 * their authorities. It also registers a phase observer that clears that serial's records once a
 * badge-search phase is broadcast. If the badge is busy, the observer is removed at once, the
 * records are cleared in the background, and the checker's message is returned as an error. A null
 * result means the badge may proceed.
 */
package com.velritra.instadose

import com.brinovan.cleo.common.BadgeProcessingChecker
import com.brinovan.cleo.common.InstadoseBadgeProcessesProvider
import com.brinovan.cleo.common.InstalinkBadgeProcessesProvider
import com.brinovan.cyrax.common.BroadcastCenter
import com.brinovan.cyrax.common.GateKeeper
import com.brinovan.cyrax.common.GateKeeperError
import com.brinovan.cyrax.common.ProcessPhase
import com.brinovan.cyrax.common.ProcessPhaseData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class AppCyraxGateKeeper(
    private val checker: BadgeProcessingChecker
) : GateKeeper {
    override fun shouldAllowToProceed(serialNumber: String): GateKeeperError? {
        BroadcastCenter.register(
            name = observerNameForProcessPhaseData,
            block = { phaseData: ProcessPhaseData ->
                when (phaseData.processPhase) {
                    ProcessPhase.SEARCH_FOR_BADGES, ProcessPhase.LOOKING_FOR_BADGES -> {
                        scope.launch {
                            checker.removeAll(serialNumber = serialNumber)
                        }
                        // The observer unregisters itself on the first search phase, so it clears
                        // the records only once.
                        BroadcastCenter.unregister(name = observerNameForProcessPhaseData)
                    }

                    else -> {}
                }
            }
        )
        configureCleo()
        checker.badgeIsCurrentlyProcessed(serialNumber)?.let { badgeIsBeingProcessGlobalError ->
            BroadcastCenter.unregister(name = observerNameForProcessPhaseData)
            scope.launch {
                checker.removeAll(serialNumber)
            }

            // A missing message becomes an empty string, because returning null here would mean
            // "proceed".
            return GateKeeperError(badgeIsBeingProcessGlobalError.message ?: "")
        } ?: run {
            return null
        }
    }

    private fun configureCleo() {
        // InstadoseBadgeProcessesProvider.info is the object for cleo-instadose
        InstadoseBadgeProcessesProvider.info.updateAuthority(value = "com.brinovan.android.instadose.BadgeProcessesProvider")
        // InstalinkBadgeProcessesProvider.info is the object for cleo-instalink
        InstalinkBadgeProcessesProvider.info.updateAuthority(value = "com.brinovan.instalink.BadgeProcessesProvider")
    }

    private companion object {
        private val observerNameForProcessPhaseData: String
            get() = "AppCyraxGateKeeper.observerNameForProcessPhaseData"

        /**
         * Created on first use with a plain Job, so cleanup coroutines are not tied to any
         * caller's lifetime.
         */
        val scope: CoroutineScope by lazy {
            CoroutineScope(context = Job())
        }
    }
}
