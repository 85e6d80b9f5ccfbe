/*
 * Lets callers hand a suspending block to an implementation that runs it.
 */
package com.brinovan.cyrax.common

interface CoroutineHandler {

    fun perform(block: suspend () -> Unit)
}
