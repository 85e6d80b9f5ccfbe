/*
 * Builds a queue task that reads the badge's serial-number characteristic over the GATT connection
 * and stores the decoded string on both the badge record and the read package. Each failure logs,
 * hands the exception to onFinished and returns false; success returns true without calling
 * onFinished.
 */
package com.brinovan.cyrax.id2plus.processes

import com.brinovan.cyrax.common.CoroutineQueueTask
import com.brinovan.cyrax.common.LogLevel
import com.brinovan.cyrax.common.logger
import com.brinovan.cyrax.id2plus.BadgeProcessorItem

fun BadgeProcessorItem.retrieveSerialNumber(): CoroutineQueueTask = object :
    CoroutineQueueTask {
    override suspend fun perform(): Boolean {
        logger?.writeConsole(LogLevel.INFO, "Will retrieve serial number")

        // Copied into a local so the null check below lets the compiler treat it as non-null.
        val gattConnection = gattConnection
        if (gattConnection == null) {
            val e = Exception("Unable to retrieve serial number, gattConnection is NULL")
            logger?.writeConsole(LogLevel.ERROR, e)
            onFinished?.invoke(e)
            return false
        }

        try {
            // The returned characteristic replaces the stored one, so getStringValue reads the
            // freshly read value.
            serialNumberBgc = gattConnection.readCharacteristic(serialNumberBgc)
        } catch (e: Exception) {
            logger?.writeConsole(LogLevel.ERROR, "Unable to retrieve serial number, read exception = $e")
            onFinished?.invoke(e)
            return false
        }

        val serialNumber = serialNumberBgc.getStringValue(0)
        if (serialNumber == null) {
            val e = Exception("Unable to retrieve serial number, getStringValue(0) returned NULL")
            logger?.writeConsole(LogLevel.ERROR, e)
            onFinished?.invoke(e)
            return false
        }

        // If badge is null, only readPackage receives the serial number.
        processPhaseData.badge?.serialNumber = serialNumber
        readPackage.serialNumber = serialNumber

        logger?.writeConsole(LogLevel.INFO, "serial number = $serialNumber")
        logger?.writeConsole(LogLevel.INFO, "Successfully retrieved serial number")
        return true
    }
}
