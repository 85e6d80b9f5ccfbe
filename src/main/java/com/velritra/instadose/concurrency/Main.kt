package com.velritra.instadose.concurrency

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Execute a block of code in the main thread.
 * @param block the block to execute in the main thread.
 */
fun main(block: suspend () -> Unit) {
    GlobalScope.launch(Dispatchers.Main) {
        block()
    }
}

fun <Background> backgroundThenMain(background: suspend () -> Background,
                                    main: suspend (Background) -> Unit) {
    // Given a lambda, this resolves to the top-level background launcher, not the parameter of the
    // same name.
    background {
        // Get the value in background
        val value = background()

        // Hand the value over to the main thread
        main {
            // Here main is the parameter, invoked with the value, not the top-level function.
            main(value)
        }
    }
}
