package com.brinovan.cyrax.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class DefaultCoroutineHandler : CoroutineHandler {

    /**
     * Plain Job: one failing block cancels the scope and every later launch from it.
     */
    private val context: CoroutineContext by lazy { Job() }
    private val scope by lazy { CoroutineScope(context) }

    override fun perform(block: suspend () -> Unit) {

        // Launched on the default dispatcher since the context names none.
        scope.launch { block() }
    }
}
