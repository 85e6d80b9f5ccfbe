/*
 * Builds a queue task that sends the configured advertising and connection times to the badge in
 * one write to the device-parameter characteristic. A missing connection fails the task through
 * onFinished, and zero for both times skips the write. A failed write does not fail the task: it
 * sets hasParamsUpdateEncounteredError and still returns true, while a successful write sets
 * isCommunicationUpdated.
 */
package com.brinovan.cyrax.id2plus.processes

import com.brinovan.cyrax.common.CoroutineQueueTask
import com.brinovan.cyrax.common.LogLevel
import com.brinovan.cyrax.common.debugString
import com.brinovan.cyrax.common.logger
import com.brinovan.cyrax.id2plus.BadgeProcessorItem
import com.brinovan.cyrax.id2plus.models.Parameter

fun BadgeProcessorItem.updateCommunicationBehavior(): CoroutineQueueTask {
    return object : CoroutineQueueTask {
        override suspend fun perform(): Boolean {
            logger?.writeConsole(LogLevel.INFO, "Will handle communication parameter, advTime = ${configPackage.advtTime}, connTime = ${configPackage.connTime}")

            val gattConnection = gattConnection

            if (gattConnection == null) {
                val error = Exception("Unable to handle communication parameter, gattConnection is NULL")
                logger?.writeConsole(LogLevel.ERROR, error)
                onFinished?.invoke(error)
                return false
            }

            // The write is skipped only when both are zero; a single zero is still sent as is.
            if (configPackage.advtTime == 0 && configPackage.connTime == 0) {
                logger?.writeConsole(LogLevel.INFO, "Will not continue handling communication parameter because connTime and advTime are equal to zero (0)")
                return true
            }

            // toByte keeps only the low 8 bits, so 200 goes out as 0xC8 (printed -56) and 256 as
            // 0x00.
            val bytes = byteArrayOf(Parameter.COMMUNICATION.selector, configPackage.advtTime.toByte(), configPackage.connTime.toByte())

            logger?.writeConsole(LogLevel.VERBOSE, "bytes = ${bytes.debugString()}")

            deviceParamsBgc.value = bytes
            try {
                deviceParamsBgc = gattConnection.writeCharacteristic(deviceParamsBgc)
                isCommunicationUpdated = true
                logger?.writeConsole(LogLevel.INFO, "Successfully handled communication parameter")
            } catch (e: Exception) {
                hasParamsUpdateEncounteredError = true
                logger?.writeConsole(LogLevel.ERROR, "Failed to handle communication parameter, error = $e")
            }
            return true
        }
    }
}
