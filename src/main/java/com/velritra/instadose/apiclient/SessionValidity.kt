/*
 * Broadcasts session values to named listeners: post emits onto a shared flow, and each registered
 * listener collects it in its own coroutine on the main scope. Listener jobs are kept by name so
 * they can be cancelled.
 */
package com.velritra.instadose.apiclient

import com.velritra.instadose.core.models.Session

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow

class SessionValidity {
    companion object {
        /**
         * With no replay buffer, a listener registered after a post misses that value.
         */
        private val flow: MutableSharedFlow<Session?> by lazy { MutableSharedFlow() }
        private val jobs: MutableMap<String, Job> by lazy { mutableMapOf<String, Job>() }
        private val scope: CoroutineScope by lazy { MainScope() }

        // Replaces any existing listener registered under the same name.
        fun register(name: String, block: (Session?) -> Unit): SessionValidity.Companion {
            this.unregister(name)
            val job = scope.launch {
                this@Companion.flow.collect {
                    block(it)
                }
            }
            jobs[name] = job
            return this
        }

        fun unregister(name: String): SessionValidity.Companion {
            // An unknown name is ignored, since remove then returns null.
            jobs.remove(name)?.cancel()
            return this
        }

        fun post(session: Session?): SessionValidity.Companion {
            SessionValidity.scope.launch {
                flow.emit(session)
            }
            return this
        }
    }
}
