/*
 * Builds a queue task that reads the device's serial number. It writes a one-byte property
 * selector to the device-properties characteristic and reads the same characteristic back. The
 * reply has trailing zeros removed and is decoded as UTF-8, then stored on both the phase badge
 * and the read package. Each failure passes an exception to onFinished and returns false.
 */
package com.brinovan.cyrax.id3.processes

import com.brinovan.cyrax.common.CoroutineQueueTask
import com.brinovan.cyrax.common.LogLevel
import com.brinovan.cyrax.common.asUtf8String
import com.brinovan.cyrax.common.debugString
import com.brinovan.cyrax.common.logger
import com.brinovan.cyrax.common.removeTrailingZeros
import com.brinovan.cyrax.id3.BadgeProcessorItem
import com.brinovan.cyrax.id3.models.DeviceProperty

internal fun BadgeProcessorItem.retrieveSerialNumber(): CoroutineQueueTask {
    return object : CoroutineQueueTask {
        override suspend fun perform(): Boolean {
            logger?.writeConsole(LogLevel.INFO, "Will retrieve serial number")

            val gattConnection = gattConnection
            if (gattConnection == null) {
                val e = Exception("Unable to retrieve serial number, gattConnection is NULL")
                logger?.writeConsole(LogLevel.ERROR, e)

                onFinished?.invoke(e)
                return false
            }

            val request = byteArrayOf(DeviceProperty.SERIAL_NUMBER.selector)
            logger?.writeConsole(LogLevel.VERBOSE, "bytes ${request.debugString()}")

            // The selector is set on the shared characteristic before writing. Each GATT call
            // returns a characteristic that replaces devicePropertiesBgc, so the value parsed
            // below comes from the read.
            devicePropertiesBgc.value = request
            try {
                devicePropertiesBgc = gattConnection.writeCharacteristic(devicePropertiesBgc)
                devicePropertiesBgc = gattConnection.readCharacteristic(devicePropertiesBgc)
            } catch (e: Exception) {
                logger?.writeConsole(LogLevel.ERROR, "Unable to retrieve serial number, error = $e")
                onFinished?.invoke(e)
                return false
            }

            val value = devicePropertiesBgc.value
            logger?.writeConsole(LogLevel.VERBOSE, "data ${value?.debugString()}")
            val actual = value?.removeTrailingZeros()
            val rawSerialNumber = actual?.asUtf8String()
            // This is null when the read left no value or when the UTF-8 conversion gave none.
            // Both cases fail the same way.
            if (rawSerialNumber == null) {
                val e = Exception("Unable to retrieve serial number, cannot be converted to UTF8 string")
                logger?.writeConsole(LogLevel.ERROR, e)

                onFinished?.invoke(e)
                return false
            }

            // The badge update is skipped when processPhaseData.badge is null, but readPackage is
            // set in every case that gets this far.
            processPhaseData.badge?.serialNumber = rawSerialNumber
            readPackage.serialNumber = rawSerialNumber

            logger?.writeConsole(LogLevel.INFO, "serial number = $rawSerialNumber")
            logger?.writeConsole(LogLevel.INFO, "Successfully retrieved serial number")

            return true
        }
    }
}
