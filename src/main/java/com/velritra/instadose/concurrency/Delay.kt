package com.velritra.instadose.concurrency

suspend fun delay(milliseconds: Long) {
    kotlinx.coroutines.delay(milliseconds)
}

fun delayInMain(milliseconds: Long,
                block: () -> Unit) {
    main {
        // This suspends rather than blocks, so the main thread stays free while waiting.
        delay(milliseconds)

        //Main thread to work with android ui
        main { block() }
    }
}
