package com.velritra.instadose.concurrency

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Execute a block of code in the background.
 * @param block the block to run in the background.
 */
public fun background(block: suspend () -> Unit) {
    // GlobalScope ties the job to no lifecycle, so it outlives the caller and can't be cancelled
    // from here.
    GlobalScope.launch(Dispatchers.Default) {
        block()
    }
}

/**
 * With no dispatcher given, this runs on Dispatchers.Default.
 */
fun <T> async(block: suspend () -> T): Deferred<T> = GlobalScope.async { block() }
