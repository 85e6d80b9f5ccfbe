/*
 * Builds a queue task that asks the badge for its clock over the existing GATT connection and
 * stores the decoded instant on the badge and the read package. It writes a selector byte to the
 * device-properties characteristic, reads that characteristic back, then decodes the first six
 * bytes as a UTC date-time. Failures go to onFinished and return false, while a successful read
 * returns true without calling onFinished.
 */
package com.brinovan.cyrax.id3.processes

import com.brinovan.cyrax.common.CoroutineQueueTask
import com.brinovan.cyrax.common.LogLevel
import com.brinovan.cyrax.common.debugString
import com.brinovan.cyrax.common.logger
import com.brinovan.cyrax.id3.BadgeProcessorItem
import com.brinovan.cyrax.id3.models.DeviceProperty
import java.time.ZoneId
import java.time.ZonedDateTime

internal fun BadgeProcessorItem.retrieveDeviceTime() = object : CoroutineQueueTask {
    override suspend fun perform(): Boolean {
        logger?.writeConsole(LogLevel.INFO, "Will retrieve device time")
        // With no connection nothing is written, and the error is reported before any
        // characteristic access.
        val bgc = gattConnection ?: kotlin.run {
            val ex = Exception("Unable to retrieve device time, gattConnection is NULL")
            logger?.writeConsole(LogLevel.ERROR, ex)
            onFinished?.invoke(ex)
            return false
        }

        val bytes = byteArrayOf(DeviceProperty.CURRENT_TIME.selector)
        logger?.writeConsole(LogLevel.VERBOSE, "bytes ${bytes.debugString()}")

        devicePropertiesBgc.value = bytes
        try {
            // Each call's returned characteristic replaces the field, so the read starts from the
            // object the write produced, and the decoded value comes from the read.
            devicePropertiesBgc = bgc.writeCharacteristic(devicePropertiesBgc)
            devicePropertiesBgc = bgc.readCharacteristic(devicePropertiesBgc)
        } catch (e: Exception) {
            logger?.writeConsole(LogLevel.ERROR, "Unable to retrieve device time, error = $e")
            onFinished?.invoke(e)
            return false
        }

        val data = devicePropertiesBgc.value
        logger?.writeConsole(LogLevel.VERBOSE, "data ${data?.debugString()}")

        // Bytes after the sixth are ignored. For example, bytes 24, 3, 15, 10, 30, 0 give
        // 2024-03-15T10:30:00Z.
        if (data != null && data.size >= 6) {
            val date = try {
                // Year is sent as an offset from 2000, followed by month, day, hour, minute, second (UTC)
                val zdt = ZonedDateTime.of(
                    2000 + data[0],
                    data[1].toInt(),
                    data[2].toInt(),
                    data[3].toInt(),
                    data[4].toInt(),
                    data[5].toInt(),
                    0,
                    ZoneId.of("UTC")
                )

                zdt.toInstant()
            } catch (e: Throwable) {
                logger?.writeConsole(LogLevel.ERROR, "Conversion of device time has encountered an error, $e")
                null
            }

            processPhaseData.badge?.deviceTime = date
            readPackage.dTime = date
            logger?.run {
                date?.let { logger?.writeConsole(LogLevel.INFO, "Local = ${it.atZone(ZoneId.systemDefault())}, UTC = ${it}") }
                    ?: run { logger?.writeConsole(LogLevel.ERROR, "Device time is nil, just ignore this") }
            }
            logger?.writeConsole(LogLevel.INFO, "Successfully retrieved device time, data = ${data.debugString()}")
            return true
        } else {
            val ex = Exception("Unable to retrieve device time, data should not be null and size should be >= 6")
            logger?.writeConsole(LogLevel.ERROR, ex)
            onFinished?.invoke(ex)
            return false
        }
    }
}
