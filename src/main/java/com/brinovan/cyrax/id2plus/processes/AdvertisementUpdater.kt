/*
 * Builds queue tasks, as extension functions on BadgeProcessorItem, that each write one device
 * parameter through the item's GATT connection. Each perform() checks that gattConnection is
 * present and connected. It then puts a byte payload that starts with the parameter's selector
 * into deviceParamsBgc.value, writes it, and stores the characteristic that writeCharacteristic
 * returns back into deviceParamsBgc. Every path returns true, so a missing connection or a failed
 * write is only logged and does not fail the queue.
 */
package com.brinovan.cyrax.id2plus.processes

import com.brinovan.cyrax.common.CoroutineQueueTask
import com.brinovan.cyrax.common.LogLevel
import com.brinovan.cyrax.common.logger
import com.brinovan.cyrax.common.debugString
import com.brinovan.cyrax.id2plus.BadgeProcessorItem
import com.brinovan.cyrax.id2plus.models.Parameter

/**
 * Updates the [Parameter.ADVERTISEMENT_TIME] parameter.
 */
fun BadgeProcessorItem.updateAdvertisement(): CoroutineQueueTask{ return object : CoroutineQueueTask {
    override suspend fun perform(): Boolean {
        logger?.writeConsole(LogLevel.INFO, "Will update advertisement")

        // Read into a local once so that the null check smart-casts and every later step uses the
        // same connection.
        val gc = gattConnection

        if (gc == null) {
            val e =
                Exception("Unable to update advertisement, gattConnection is NULL")
            logger?.writeConsole(LogLevel.ERROR, e)
            logger?.writeConsole(LogLevel.ERROR, "Will disregard this error")

            // Returning true rather than false lets the queue carry on; the problem is only
            // logged.
            return true
        }

        if (!gc.isConnected) {
            val e =
                Exception("Unable to continue updateAdvertisement process, gattConnection is NOT connected")
            logger?.writeConsole(LogLevel.ERROR, e)
            logger?.writeConsole(LogLevel.ERROR, "Will disregard this error")

            return true
        }

        // The payload is two bytes: the selector followed by a single zero.
        val bytes = byteArrayOf(Parameter.ADVERTISEMENT_TIME.selector, 0)
        logger?.writeConsole(LogLevel.VERBOSE, "bytes = ${bytes.debugString()}")
        // The value has to be set first, because writeCharacteristic is given the characteristic
        // object itself and not the bytes.
        deviceParamsBgc.value = bytes
        try {
            // The reassignment means later tasks write through the characteristic that this write
            // returned.
            deviceParamsBgc = gc.writeCharacteristic(deviceParamsBgc)
            logger?.writeConsole(LogLevel.INFO, "Successfully updated advertisement")
        } catch (e: Exception) {
            logger?.writeConsole(LogLevel.ERROR, "Failed to update advertisement, error = $e")
            logger?.writeConsole(LogLevel.ERROR, "Will disregard this error")
        }

        // This is reached after a successful write and also after a caught exception.
        return true
    }
}
}

/**
 * Updates the [Parameter.DISCONNECT_TIMER] parameter.
 *
 * Take note that this is in milliseconds.
 */
fun BadgeProcessorItem.updateDisconnectTimer(milliseconds: Long = 128L): CoroutineQueueTask{ return object : CoroutineQueueTask {
    /**
     * With the default of 128 ms, the payload is selector, 128, 0.
     */
    override suspend fun perform(): Boolean {
        logger?.writeConsole(LogLevel.INFO, "Will update disconnect timer")

        val gc = gattConnection

        if (gc == null) {
            val e =
                Exception("Unable to update disconnect timer, gattConnection is NULL")
            logger?.writeConsole(LogLevel.ERROR, e)
            logger?.writeConsole(LogLevel.ERROR, "Will disregard this error")

            return true
        }

        if (!gc.isConnected) {
            val e =
                Exception("Unable to continue updateDisconnectTimer process, gattConnection is NOT connected")
            logger?.writeConsole(LogLevel.ERROR, e)
            logger?.writeConsole(LogLevel.ERROR, "Will disregard this error")

            return true
        }

        // Value is sent little-endian: low byte first, then high byte
        val lowByte: Byte = (milliseconds % 256L ).toByte()
        // toByte keeps only the low 8 bits, so only values from 0 to 65535 are represented
        // exactly. For example, 1000 gives low 1000 % 256 = 232 (stored as byte -24) and high 3.
        val highByte: Byte = (milliseconds / 256L).toByte()

        // The payload is three bytes, for example [selector, 232, 3] for 1000 ms.
        val bytes = byteArrayOf(Parameter.DISCONNECT_TIMER.selector, lowByte, highByte)
        logger?.writeConsole(LogLevel.VERBOSE, "bytes = ${bytes.debugString()}")
        deviceParamsBgc.value = bytes

        try {
            deviceParamsBgc = gc.writeCharacteristic(deviceParamsBgc)
            logger?.writeConsole(LogLevel.INFO, "Successfully updated disconnect timer")
        } catch (e: Exception) {
            logger?.writeConsole(LogLevel.ERROR, "Failed to update disconnect timer, error = $e")
            logger?.writeConsole(LogLevel.ERROR, "Will disregard this error")
        }

        // As in the advertisement task, write failures still yield true.
        return true
    }
}
}
