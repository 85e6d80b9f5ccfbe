/*
 * Builds a queue task that sends the item's read package, then decides the outcome from the GATT
 * connection and the sender's result. On failure it passes an exception to onFinished and returns
 * false. On success it returns true without calling onFinished.
 */
package com.brinovan.cyrax.id3.processes

import com.brinovan.cyrax.common.CoroutineQueueTask
import com.brinovan.cyrax.common.LogLevel
import com.brinovan.cyrax.common.logger
import com.brinovan.cyrax.id3.BadgeProcessorItem
import com.brinovan.cyrax.id3.getReadPackageSender

internal fun BadgeProcessorItem.sendReadPackage(): CoroutineQueueTask {
    return object : CoroutineQueueTask {
        override suspend fun perform(): Boolean {
            logger?.writeConsole(LogLevel.INFO, "Will send read package")
            logger?.writeConsole(LogLevel.INFO, readPackage)

            // The send runs before any connection check, so it is attempted even when
            // gattConnection is null or disconnected. A null result means success.
            val error = getReadPackageSender().sendReadPackage(readPackage)
            logger?.writeConsole(LogLevel.INFO, "Read package sender result = $error")

            // Copied to a local so the checks below smart-cast one stable value. Connection
            // problems are checked first, so a send error is reported only when the connection is
            // up.
            val gattConnection = gattConnection
            if (gattConnection == null) {
                val e = Exception("Unable to continue sendReadPackage process, gattConnection is NULL")
                logger?.writeConsole(LogLevel.ERROR, e)

                onFinished?.invoke(e)
                return false
            } else if (!gattConnection.isConnected) {
                val e = Exception("Unable to continue sendReadPackage process, gattConnection is NOT connected")
                logger?.writeConsole(LogLevel.ERROR, e)

                onFinished?.invoke(e)
                return false
            } else if (error != null) {
                logger?.writeConsole(LogLevel.ERROR, "Failed to send read package, error = $error")
                onFinished?.invoke(error)
                return false
            } else {
                logger?.writeConsole(LogLevel.INFO, "Successfully sent read package")
                return true
            }
        }
    }
}
