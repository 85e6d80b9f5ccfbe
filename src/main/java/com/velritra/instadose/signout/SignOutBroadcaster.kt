/*
 * Fans a sign-out signal out to named callbacks: each register launches a coroutine on the main
 * scope that collects one shared flow and runs its block per event, and post emits into that flow.
 */
package com.velritra.instadose.signout

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class SignOutBroadcaster {

    companion object {

        private val subscribers by lazy { mutableMapOf<String, Job>() }
        private val flow by lazy { MutableSharedFlow<Unit>() }
        private val scope by lazy { MainScope() }

        fun register(name: String, block: () -> Unit) : Companion {
            // Cancelling any earlier job under the same name means re-registering a name replaces
            // its callback instead of adding a second one.
            unregister(name)
            val job = scope.launch {
                flow.collect {
                    block()
                }
            }
            subscribers[name] = job
            return this
        }

        fun unregister(name: String) : Companion {
            subscribers.remove(name)?.cancel()
            return this
        }

        fun post() : Companion {
            scope.launch {
                // The flow has no replay, so a post made while no collector is subscribed reaches
                // nobody.
                flow.emit(Unit)
            }
            return this
        }

    }

}
