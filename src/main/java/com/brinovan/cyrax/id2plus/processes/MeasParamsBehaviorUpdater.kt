/*
 * Builds a queue task that writes the badge's measurement parameters over the current GATT
 * connection. When perform runs, it reads diagInt, chambInfo and diagAdvInt from configPackage and
 * packs them behind the MEAS_PARAMS selector. It then stores the bytes in deviceParamsBgc and
 * writes that characteristic through gattConnection. The outcome goes to shared item state:
 * isMeasParamsUpdated on success, hasParamsUpdateEncounteredError when the write throws, and
 * onFinished only when there is no connection.
 */
package com.brinovan.cyrax.id2plus.processes

import com.brinovan.cyrax.common.CoroutineQueueTask
import com.brinovan.cyrax.common.LogLevel
import com.brinovan.cyrax.common.debugString
import com.brinovan.cyrax.common.logger
import com.brinovan.cyrax.id2plus.BadgeProcessorItem
import com.brinovan.cyrax.id2plus.models.Parameter

internal fun BadgeProcessorItem.updateMeasParamsBehavior(): CoroutineQueueTask =
    object : CoroutineQueueTask {
        // Returns false only when there is no connection; a skipped or failed write still returns
        // true, so a write failure is visible only through the flags.
        override suspend fun perform(): Boolean {
            logger?.writeConsole(
                LogLevel.INFO,
                "Will handle measParams parameter diagInt=${configPackage.diagInt}, " +
                    "chambInfo=${configPackage.chambInfo}, diagAdvInt=${configPackage.diagAdvInt}"
            )

            val gc = gattConnection
            if (gc == null) {
                val error =
                    Exception(
                        "Unable to handle measParams parameter, gattConnection is NULL"
                    )
                logger?.writeConsole(LogLevel.ERROR, error)
                // Only this branch reports to onFinished, passing the error object rather than
                // setting a flag.
                onFinished?.invoke(error)
                return false
            }

            // When all three values are zero there is nothing to send, so the write is skipped and
            // neither flag changes.
            if (configPackage.diagInt == 0 && configPackage.chambInfo == 0 && configPackage.diagAdvInt == 0) {
                logger?.writeConsole(
                    LogLevel.INFO,
                    "Will not continue handling meas parameter because diagInt, chambInfo, and diagAdvInt are equal to zero (0)"
                )
                return true
            }

            // Selector, diagInt (little endian), chambInfo, diagAdvInt
            val bytes = byteArrayOf(
                (Parameter.MEAS_PARAMS.selector),
                (configPackage.diagInt and 0xFF).toByte(),
                (configPackage.diagInt shr 8 and 0xFF).toByte(),
                (configPackage.diagInt shr 16 and 0xFF).toByte(),
                (configPackage.diagInt shr 24 and 0xFF).toByte(),
                (configPackage.chambInfo and 0xFF).toByte(),
                (configPackage.diagAdvInt and 0xFF).toByte()
            )

            // The array is seven bytes. With diagInt=300 (0x12C), the selector is followed by 2C
            // 01 00 00. chambInfo and diagAdvInt keep only their low byte, so a value of 260 would
            // be sent as 04.
            logger?.writeConsole(
                LogLevel.VERBOSE,
                "bytes = ${bytes.debugString()}"
            )

            // We set the value of the characteristic with the bytes we need to write
            deviceParamsBgc.value = bytes
            try {
                // Write device params bgc to badge
                deviceParamsBgc = gc.writeCharacteristic(deviceParamsBgc)
                // Set only after writeCharacteristic returns without throwing; the characteristic
                // it returned has already replaced deviceParamsBgc for later writes.
                isMeasParamsUpdated = true
                logger?.writeConsole(
                    LogLevel.INFO,
                    "Successfully handled measParams parameter"
                )
            } catch (e: Exception) {
                // The exception is logged and not rethrown, and the task still returns true below.
                hasParamsUpdateEncounteredError = true
                logger?.writeConsole(
                    LogLevel.ERROR,
                    "Failed to handle measParams parameter, error = $e"
                )
            }
            return true
        }
    }
