/*
 * Builds a queue task that writes the configured UTC time to the badge's device-parameters
 * characteristic as a seven-byte time parameter. A missing GATT connection or a failed write logs,
 * reports the exception through onFinished and returns false. A null configured time counts as
 * nothing to do and succeeds without writing.
 */
package com.brinovan.cyrax.id2plus.processes

import com.brinovan.cyrax.common.CoroutineQueueTask
import com.brinovan.cyrax.common.LogLevel
import com.brinovan.cyrax.common.debugString
import com.brinovan.cyrax.common.logger
import com.brinovan.cyrax.id2plus.BadgeProcessorItem
import com.brinovan.cyrax.id2plus.models.Parameter
import java.time.ZoneId

fun BadgeProcessorItem.updateUtcTime(): CoroutineQueueTask = object : CoroutineQueueTask {
    override suspend fun perform(): Boolean {
        logger?.writeConsole(LogLevel.INFO, "Will update UTC time")

        val gattConnection = gattConnection
        if (gattConnection == null) {
            val e = Exception("Unable to update UTC time, gattConnection is NULL")
            logger?.writeConsole(LogLevel.ERROR, e)
            onFinished?.invoke(e)
            return false
        }

        // Returning true here lets the queue continue, and onFinished is not called.
        val utcTime = configPackage.utcTime
        if (utcTime == null) {
            logger?.writeConsole(LogLevel.INFO, "UTC time is null, no need to update")
            return true
        }

        val zTime = utcTime.atZone(ZoneId.of("UTC"))
        // The year is sent as one byte counted from 2000, so 2024 becomes 24. toUByte keeps only
        // the low 8 bits, so years outside 2000..2255 wrap, and 2300 would become 44.
        val newYear = (zTime.year - 2000).toUByte().toByte()
        val newMonth = zTime.month.value.toUByte().toByte()
        val newDate = zTime.dayOfMonth.toUByte().toByte()
        val newHour = zTime.hour.toUByte().toByte()
        val newMinute = zTime.minute.toUByte().toByte()
        val newSecond = zTime.second.toUByte().toByte()
        // Layout: selector, day, month, year since 2000, hour, minute, second
        val newUtcTime = byteArrayOf(
            Parameter.TIME.selector,
            newDate, newMonth, newYear,
            newHour, newMinute, newSecond
        )

        logger?.writeConsole(LogLevel.VERBOSE, "bytes = ${newUtcTime.debugString()}")

        // The payload has to be set on the stored characteristic object before that object is
        // passed to writeCharacteristic.
        deviceParamsBgc.value = newUtcTime

        try {
            deviceParamsBgc = gattConnection.writeCharacteristic(deviceParamsBgc)
        } catch (e: Exception) {
            logger?.writeConsole(LogLevel.ERROR, "Unable to update UTC time, error = $e")
            onFinished?.invoke(e)
            return false
        }

        logger?.writeConsole(LogLevel.INFO, "Successfully updated UTC time")
        return true
    }
}
