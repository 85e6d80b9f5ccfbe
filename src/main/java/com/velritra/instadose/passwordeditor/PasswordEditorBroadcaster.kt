package com.velritra.instadose.passwordeditor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class PasswordEditorBroadcaster {
    companion object {
        /**
         * With no replay and no buffer, a value emitted while nobody collects is dropped, and emit
         * suspends until every active collector has taken it.
         */
        private val onChangedFlow: MutableSharedFlow<Boolean> by lazy {
            MutableSharedFlow()
        }
        private val jobs: MutableMap<String, Job> by lazy { mutableMapOf() }
        private val scope: CoroutineScope by lazy { MainScope() }

        /**
         * Registers a [block] callback that will get invoked when the password has been changed along with the boolean posted by [postOnChanged].
         * @param name The name of the callback, used to unregister it.
         */
        @Suppress("MemberVisibilityCanBePrivate")
        fun registerOnChanged(name: String, block: (isErrorEncountered: Boolean) -> Unit): PasswordEditorBroadcaster.Companion {
            // Cancels any earlier collector under the same name first, so re-registering replaces
            // a callback instead of running both.
            unregister(name)
            // Each collector runs on the main dispatcher, so block is always invoked on the main
            // thread.
            jobs[name] = scope.launch { onChangedFlow.collect { block(it) } }
            return this
        }

        /**
         * Unregisters the blocks with given [name].
         */
        @Suppress("MemberVisibilityCanBePrivate")
        fun unregister(name: String): PasswordEditorBroadcaster.Companion {
            // Unknown names are ignored, because remove returns null and cancel is then never
            // called.
            jobs.remove(name)?.cancel()
            return this
        }

        /**
         * Posts the action that the onChanged event has been triggered
         */
        @Suppress("MemberVisibilityCanBePrivate")
        internal fun postOnChanged(success: Boolean): PasswordEditorBroadcaster.Companion {
            // Launched rather than called directly so callers need not suspend; values sent before
            // any registration are lost.
            scope.launch { onChangedFlow.emit(success) /* Suspends until all subscribers receive the value */ }
            return this
        }
    }
}
