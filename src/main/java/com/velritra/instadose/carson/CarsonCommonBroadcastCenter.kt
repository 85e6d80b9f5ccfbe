/*
 * Lets named listeners subscribe to one shared update signal and lets code in this module
 * broadcast it. Each registration starts a coroutine on the main scope that collects the shared
 * flow, and the job is stored under its name so it can be cancelled later.
 */
package com.velritra.instadose.carson

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class CarsonCommonBroadcastCenter {

    companion object {

        private val sharedFlowScope by lazy {
            MainScope()
        }
        private val readPackageComputationUpdateSharedFlow by lazy {
            // With no replay, a listener registered after a post never sees that post.
            MutableSharedFlow<Unit>()
        }
        private val sharedFlowJobs by lazy {
            mutableMapOf<String, Job>()
        }

        fun registerOnReadPackageComputationUpdate(
            name: String,
            block: (Unit) -> Unit
        ) = apply {
            // Cancelling an earlier job with the same name keeps one collector per name, so a
            // block never fires twice.
            sharedFlowJobs.remove(name)?.cancel()
            val job = sharedFlowScope.launch {
                readPackageComputationUpdateSharedFlow.collect { block(it) }
            }
            sharedFlowJobs[name] = job
        }

        fun unregister(name: String) = apply {
            sharedFlowJobs.remove(name)?.cancel()
        }

        internal fun postOnReadPackageComputationUpdate() = apply {
            // Emitting can suspend, so it runs in a new coroutine and the caller returns at once.
            sharedFlowScope.launch {
                readPackageComputationUpdateSharedFlow.emit(Unit)
            }
        }
    }
}
