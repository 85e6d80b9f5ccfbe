/*
 * Builds queue tasks that write a two-byte session-control command to the shared
 * devicePropertiesBgc characteristic: the SESSION_CONTROL selector followed by an action byte. Two
 * entry points fix the action byte and share one private builder. Unlike the service-status task,
 * there is no read-back, and every failure is logged and disregarded.
 */
package com.brinovan.cyrax.id3.processes

import com.brinovan.cyrax.common.CoroutineQueueTask
import com.brinovan.cyrax.common.LogLevel
import com.brinovan.cyrax.common.debugString
import com.brinovan.cyrax.common.logger
import com.brinovan.cyrax.id3.BadgeProcessorItem
import com.brinovan.cyrax.id3.models.DeviceProperty

/**
 * Action byte 0x00, so the write carries [SESSION_CONTROL.selector, 0x00].
 */
internal fun BadgeProcessorItem.closeConnection(): CoroutineQueueTask = updateSessionControl(0x00)

internal fun BadgeProcessorItem.markAsSuccessfulCommunication(): CoroutineQueueTask = updateSessionControl(0x02)

/**
 * perform returns true on every path, including a missing or disconnected connection and a failed
 * write, and it never calls onFinished.
 */
private fun BadgeProcessorItem.updateSessionControl(byteAction: Byte) = object : CoroutineQueueTask {
    override suspend fun perform(): Boolean {
        logger?.writeConsole(LogLevel.INFO, "Will update session control")

        val gattConnection = gattConnection
        if (gattConnection == null) {
            val exception = Exception("Unable to update session control, gattConnection is NULL")
            logger?.writeConsole(LogLevel.ERROR, exception)
            logger?.writeConsole(LogLevel.ERROR, "Will disregard this error")
            return true
        }

        // A non-null connection must also report isConnected before any bytes are written.
        if (!gattConnection.isConnected) {
            val exception = Exception("Unable to update session control, gattConnection is not connected")
            logger?.writeConsole(LogLevel.ERROR, exception)
            logger?.writeConsole(LogLevel.ERROR, "Will disregard this error")
            return true
        }

        val bytes = byteArrayOf(DeviceProperty.SESSION_CONTROL.selector, byteAction)
        logger?.writeConsole(LogLevel.VERBOSE, "bytes ${bytes.debugString()}")
        devicePropertiesBgc.value = bytes

        try {
            devicePropertiesBgc = gattConnection.writeCharacteristic(devicePropertiesBgc)
        } catch (e: Exception) {
            logger?.writeConsole(LogLevel.ERROR, "Unable to update session control, error = $e")
            logger?.writeConsole(LogLevel.ERROR, "Will disregard this error")
            return true
        }

        logger?.writeConsole(LogLevel.ERROR, "Successfully updated session control")
        return true
    }
}
