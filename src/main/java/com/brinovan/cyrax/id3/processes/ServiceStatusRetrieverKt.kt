/*
 * Builds a queue task that asks the badge for its service status by writing a one-byte selector to
 * the shared devicePropertiesBgc characteristic and reading the same characteristic back. Only a
 * missing gattConnection makes perform return false and report the exception through onFinished.
 * Write or read failures and a null reply are logged, and perform still returns true. The reply is
 * logged but not otherwise used.
 */
package com.brinovan.cyrax.id3.processes

import com.brinovan.cyrax.common.CoroutineQueueTask
import com.brinovan.cyrax.common.LogLevel
import com.brinovan.cyrax.common.debugString
import com.brinovan.cyrax.common.logger
import com.brinovan.cyrax.id3.BadgeProcessorItem
import com.brinovan.cyrax.id3.models.DeviceProperty

/**
 * This extension method can be used by specific processes to request the retrieval of the service status.
 */
internal fun BadgeProcessorItem.retrieveServiceStatus(): CoroutineQueueTask = object : CoroutineQueueTask {
    override suspend fun perform(): Boolean {
        logger?.writeConsole(LogLevel.INFO, "Will retrieve service status")

        // The local copy lets the null check smart-cast it to non-null for the rest of perform.
        val gattConnection = gattConnection
        if (gattConnection == null) {
            val exception = Exception("Unable to retrieve service status, gattConnection is NULL")
            logger?.writeConsole(LogLevel.ERROR, exception)
            onFinished?.invoke(exception)
            return false
        }

        val bytes = byteArrayOf(DeviceProperty.SERVICE_STATUS.selector)
        logger?.writeConsole(LogLevel.VERBOSE, "bytes ${bytes.debugString()}")
        // The request is placed in the value of devicePropertiesBgc before that object is passed
        // to writeCharacteristic.
        devicePropertiesBgc.value = bytes

        try {
            // Each call returns a characteristic that replaces the field, so the value checked
            // below is whatever the read returned, not the request that was written.
            devicePropertiesBgc = gattConnection.writeCharacteristic(devicePropertiesBgc)
            devicePropertiesBgc = gattConnection.readCharacteristic(devicePropertiesBgc)
        } catch (e: Exception) {
            logger?.writeConsole(LogLevel.ERROR, "Unable to retrieve service status, error = $e")
            logger?.writeConsole(LogLevel.ERROR, "Will disregard this error")
            return true
        }

        val data = devicePropertiesBgc.value
        logger?.writeConsole(LogLevel.VERBOSE, "data ${data?.debugString()}")
        // A null reply is logged but still returns true, unlike a missing connection.
        if (data == null) {
            val exception = Exception("Unable to retrieve service status, data should not be null")
            logger?.writeConsole(LogLevel.ERROR, exception)
            logger?.writeConsole(LogLevel.ERROR, "Will disregard this error")
            return true
        }

        // The retrieved status bytes are not evaluated further.

        logger?.writeConsole(LogLevel.INFO, "Successfully retrieved service status")
        return true
    }
}
