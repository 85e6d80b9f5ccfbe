/*
 * Builds a queue task that reads the badge's clock. It writes the TIME parameter selector to the
 * device-parameters characteristic, reads that characteristic back and decodes six bytes into a
 * UTC Instant. That Instant is stored on both the badge phase data and the read package. A missing
 * connection, a failed transfer, a null value or fewer than six bytes make the task report an
 * exception through onFinished and return false. A decoding error only leaves the stored time
 * null, and the task still returns true.
 */
package com.brinovan.cyrax.id2plus.processes

import com.brinovan.cyrax.common.CoroutineQueueTask
import com.brinovan.cyrax.common.LogLevel
import com.brinovan.cyrax.common.debugString
import com.brinovan.cyrax.common.logger
import com.brinovan.cyrax.id2plus.BadgeProcessorItem
import com.brinovan.cyrax.id2plus.models.Parameter
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime

internal fun BadgeProcessorItem.retrieveDeviceTime(): CoroutineQueueTask {
    return object : CoroutineQueueTask {
        override suspend fun perform(): Boolean {
            logger?.writeConsole(LogLevel.INFO, "Will retrieve device time")
            gattConnection?.also { conn ->
                try {
                    // The selector byte and a trailing 0 are written first; the read that follows
                    // supplies the bytes decoded below.
                    deviceParamsBgc.value = byteArrayOf(Parameter.TIME.selector, 0)
                    // The characteristic returned by each call replaces the field, so the decode
                    // works on the object the connection hands back.
                    deviceParamsBgc = conn.writeCharacteristic(deviceParamsBgc)
                    deviceParamsBgc = conn.readCharacteristic(deviceParamsBgc)
                } catch (ex: Exception) {
                    logger?.writeConsole(LogLevel.ERROR, "Unable to retrieve device time, staging exception = $ex")
                    onFinished?.invoke(ex)

                    return false
                }

                deviceParamsBgc.value?.also { data ->
                    if (data.size < 6) {
                        val ex = Exception("Unable to retrieve device time, data count should be >= 6")
                        logger?.writeConsole(LogLevel.ERROR, ex)
                        onFinished?.invoke(ex)

                        return false
                    }

                    var time: Instant? = null
                    try {
                        // Layout is day, month, two-digit year, hour, minute, second; for example
                        // [15, 6, 24, 13, 5, 0] gives 2024-06-15T13:05:00Z. Bytes are signed, so a
                        // value above 127 turns negative and, like an out-of-range day or month,
                        // makes of() throw.
                        val newDate = ZonedDateTime.of(
                            2000 + data[2].toInt(), // year
                            data[1].toInt(), // month
                            data[0].toInt(), // day
                            data[3].toInt(), // hour
                            data[4].toInt(), // minute
                            data[5].toInt(), // seconds
                            0, // nanoseconds
                            ZoneId.of("UTC")
                        )
                        time = newDate.toInstant()

                    } catch (ex: Throwable) {
                        // A conversion error is only logged: time stays null and execution
                        // continues to the success path.
                        logger?.writeConsole(LogLevel.ERROR, "Conversion of device time has encountered an error, $ex")
                    }

                    // Both holders receive the same value, which may be null.
                    processPhaseData.badge?.deviceTime = time
                    readPackage.dTime = time
                    logger?.also {
                        if (time != null) {
                            val local = time.atZone(ZoneId.systemDefault())
                            it.writeConsole(LogLevel.INFO, "Local = ${local}, UTC = $time")
                        } else {
                            it.writeConsole(LogLevel.ERROR, "Device time is nil, just ignore this")
                        }
                    }

                    logger?.writeConsole(LogLevel.INFO, "Successfully retrieved device time, data = ${data.debugString()}")

                    return true
                }

                // Reached when the read returned a characteristic whose value is null.
                val ex = Exception("Unable to retrieve device time, data is NULL")
                logger?.writeConsole(LogLevel.ERROR, ex)
                onFinished?.invoke(ex)

                return false
            } ?: run {
                val exMsg = "Unable to retrieve device time, gattConnection is NULL"
                val ex = Exception(exMsg)
                logger?.writeConsole(LogLevel.ERROR, ex)
                onFinished?.invoke(ex)

                return false
            }
        }
    }
}
