package com.brinovan.cyrax.common

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class DefaultCoroutineHandler : CoroutineHandler {

    /**
     * Supervisor job: a failing block is reported and does not cancel the scope or later launches.
     */
    private val context: CoroutineContext by lazy {
        SupervisorJob() + CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }
    }
    private val scope by lazy { CoroutineScope(context) }

    override fun perform(block: suspend () -> Unit) {

        // Launched on the default dispatcher since the context names none.
        scope.launch { block() }
    }
}
