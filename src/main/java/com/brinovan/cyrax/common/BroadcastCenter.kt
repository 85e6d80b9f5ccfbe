/*
 * Routes process-phase updates and invalid-badge signals to named listeners on the main thread.
 * Each register call launches a collector in a shared MainScope and stores its Job under the name.
 * Posts launch an emit into the matching flow. The flows keep no replay, so a post made before any
 * listener exists is lost.
 */
package com.brinovan.cyrax.common

import android.annotation.SuppressLint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class BroadcastCenter {
    companion object {
        @delegate:SuppressLint("StaticFieldLeak")
        private val scope by lazy {
            MainScope()
        }
        /**
         * Both kinds of listener share one key space, so reusing a name for the other event kind
         * cancels the earlier listener.
         */
        private val jobs by lazy {
            mutableMapOf<String, Job>()
        }
        private val processPhaseUpdateSharedFlow by lazy {
            MutableSharedFlow<ProcessPhaseData>()
        }
        private val invalidBadgeSharedFlow by lazy {
            MutableSharedFlow<Unit>()
        }

        fun register(name: String, block: (ProcessPhaseData) -> Unit): Companion {
            // Cancelling any earlier job under this name keeps one collector per name, so
            // registering again doesn't deliver each event twice.
            jobs.remove(name)?.cancel()

            val job = scope.launch {
                processPhaseUpdateSharedFlow.collect {
                    block(it)
                }
            }
            jobs[name] = job
            return this
        }

        fun registerOnInvalidBadgeDetected(name: String, block: () -> Unit): Companion {
            jobs.remove(name)?.cancel()

            val job = scope.launch {
                invalidBadgeSharedFlow.collect {
                    block()
                }
            }
            jobs[name] = job

            return this
        }

        fun unregister(name: String): Companion {
            jobs.remove(name)?.cancel()
            return this
        }

        internal fun post(data: ProcessPhaseData): Companion {
            // Emitting in a new coroutine lets the caller return without suspending while
            // collectors handle the data.
            scope.launch {
                processPhaseUpdateSharedFlow.emit(data)
            }
            return this
        }

        internal fun postInvalidBadgeDetected(): Companion {
            scope.launch {
                invalidBadgeSharedFlow.emit(Unit)
            }
            return this
        }
    }
}
