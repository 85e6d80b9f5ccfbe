package com.velritra.instadose.concurrency

import kotlinx.coroutines.runBlocking

/**
 * Execute a block of code synchronously.
 * @param block the block to execute synchronously.
 */
fun sync(block: suspend () -> Unit) = runBlocking {
    // runBlocking holds the calling thread until the block completes.
    block()
}
