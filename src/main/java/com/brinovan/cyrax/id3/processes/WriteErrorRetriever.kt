/*
 * Builds a queued task that asks the badge for its write-error property over GATT and stores the
 * reply in readPackage.selectorFailures. It writes a one-byte selector into the shared
 * devicePropertiesBgc characteristic and then reads that same characteristic back, so the write
 * must come first. Only a missing connection returns false and reports through onFinished. A
 * failed exchange or an empty reply is logged and still returns true.
 */
package com.brinovan.cyrax.id3.processes

import com.brinovan.cyrax.common.CoroutineQueueTask
import com.brinovan.cyrax.common.LogLevel
import com.brinovan.cyrax.common.debugString
import com.brinovan.cyrax.common.logger
import com.brinovan.cyrax.id3.BadgeProcessorItem
import com.brinovan.cyrax.id3.models.DeviceProperty

fun BadgeProcessorItem.retrieveWriteError(): CoroutineQueueTask = object : CoroutineQueueTask {
    override suspend fun perform(): Boolean {
        logger?.writeConsole(LogLevel.INFO, "Will retrieve write error")

        // gattConnection is read once into a local, so the null check and the calls below all use
        // the same connection.
        val conn = gattConnection
        if (conn == null) {
            val error = Exception("Unable to retrieve write error, gattConnection is NULL")
            logger?.writeConsole(LogLevel.ERROR, error)
            onFinished?.invoke(error)
            return false
        }

        val bytes = byteArrayOf(DeviceProperty.WRITE_ERRORS.selector)
        logger?.writeConsole(LogLevel.VERBOSE, "bytes ${bytes.debugString()}")
        devicePropertiesBgc.value = bytes
        try {
            // Each call returns a characteristic that replaces the field, so the read uses the
            // written object and the value below comes from the read.
            devicePropertiesBgc = conn.writeCharacteristic(devicePropertiesBgc)
            devicePropertiesBgc = conn.readCharacteristic(devicePropertiesBgc)
        } catch (error: Exception) {
            logger?.writeConsole(LogLevel.ERROR, "Unable to retrieve write error, error = $error")
            logger?.writeConsole(LogLevel.ERROR, "Will disregard this error")
            return true
        }

        val value = devicePropertiesBgc.value
        logger?.writeConsole(LogLevel.VERBOSE, "data ${value?.let { it.debugString() }}")

        val data = value ?: run {
            val error = Exception("Unable to retrieve write error, data should not be null")
            logger?.writeConsole(LogLevel.ERROR, error)
            logger?.writeConsole(LogLevel.ERROR, "Will disregard this error")
            return true
        }

        // A copy is stored, so later changes to the characteristic's buffer do not alter
        // readPackage.
        readPackage.selectorFailures = data.copyOf()
        logger?.writeConsole(LogLevel.INFO, "Successfully retrieved write error")

        return true
    }
}
