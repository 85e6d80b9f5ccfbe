package com.brinovan.cyrax.common

class CoroutineQueue {

    private val tasks = mutableListOf<CoroutineQueueTask>()
    private var shouldShutdown = false

    /**
     * Only the call that finds the queue empty runs the loop; later calls just append and are
     * picked up by it.
     */
    suspend fun enqueue(list: List<CoroutineQueueTask>) = apply {

        val size = tasks.size

        tasks.addAll(list)

        if (size == 0) {

            performTask()
        }
    }

    /**
     * Takes effect after the running task finishes; remaining tasks are then dropped.
     */
    fun shutdown() = apply {

        shouldShutdown = true
    }

    private suspend fun performTask() {

        while (tasks.isNotEmpty()) {

            val task = tasks.removeFirst()

            try {
                val cont = task.perform()

                // A false result or a shutdown request discards every queued task.
                if (!cont || shouldShutdown) {

                    if (tasks.isNotEmpty()) {

                        tasks.clear()
                    }

                    break
                }
            }
            catch (e: Throwable) {

                // A failing task doesn't stop the queue; go on with the next one
                continue
            }
        }
    }
}
