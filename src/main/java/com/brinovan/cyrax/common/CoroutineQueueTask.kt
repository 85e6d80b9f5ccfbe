/*
 * A suspending unit of work whose Boolean result reports its outcome.
 */
package com.brinovan.cyrax.common

interface CoroutineQueueTask {

    suspend fun perform(): Boolean
}
