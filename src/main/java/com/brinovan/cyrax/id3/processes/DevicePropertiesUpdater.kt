/*
 * Builds a queued coroutine task that pushes this badge's configuration to the device-properties
 * characteristic over its GATT connection. The task makes three kinds of writes in a fixed order:
 * a lone authorization selector byte, then each command's data in turn, then the selector followed
 * by the package's command signature. Each write stores its bytes in devicePropertiesBgc and then
 * replaces that field with the characteristic returned by writeCharacteristic. A failed write is
 * logged and skipped rather than aborting the task.
 */
package com.brinovan.cyrax.id3.processes

import com.brinovan.cyrax.common.CoroutineQueueTask
import com.brinovan.cyrax.common.LogLevel
import com.brinovan.cyrax.common.debugString
import com.brinovan.cyrax.common.logger
import com.brinovan.cyrax.id3.BadgeProcessorItem
import com.brinovan.cyrax.id3.models.DeviceProperty

/**
 * Only builds the task; nothing is written until perform is called.
 */
fun BadgeProcessorItem.updateDeviceProperties(): CoroutineQueueTask {
    return object : CoroutineQueueTask {
        override suspend fun perform(): Boolean {
            logger?.writeConsole(LogLevel.INFO, "Will update device properties")

            // Copied to a local so the null check covers every later write made in this call.
            val connection = gattConnection
            if (connection == null) {
                val exception = Exception("Unable to update device properties, gattConnection is NULL")
                logger?.writeConsole(LogLevel.ERROR, exception)
                // This is the only path that returns false and reports through onFinished; the
                // success path returns without calling onFinished.
                onFinished?.invoke(exception)
                return false
            }

            logger?.writeConsole(LogLevel.INFO, "Will reuse salt")

            // A one-byte value holding just the selector, with no payload after it.
            val reuseSaltBytes = byteArrayOf(DeviceProperty.WRITE_AUTHORIZATION.selector)
            logger?.writeConsole(LogLevel.VERBOSE, "reuseSaltBytes = ${reuseSaltBytes.debugString()}")

            devicePropertiesBgc.value = reuseSaltBytes

            try {
                // The returned characteristic replaces the field, so the next write sets its value
                // on that object.
                devicePropertiesBgc = connection.writeCharacteristic(devicePropertiesBgc)
                logger?.writeConsole(LogLevel.INFO, "Successfully reused salt")
            }
            catch (e: Exception) {
                logger?.writeConsole(LogLevel.ERROR, "Unable to reuse salt, error = $e")
                logger?.writeConsole(LogLevel.ERROR, "Will disregard this error")
            }

            logger?.writeConsole(LogLevel.INFO, "Will write commands")

            // Commands go out in list order, one write each, and a failed command does not stop
            // later ones; an empty list goes straight to the finalize write.
            for ((index, command) in configPackage.commands.withIndex()) {
                logger?.writeConsole(LogLevel.INFO, "Command [$index] START")

                logger?.writeConsole(LogLevel.VERBOSE, command.data.debugString())

                devicePropertiesBgc.value = command.data

                try {
                    devicePropertiesBgc = connection.writeCharacteristic(devicePropertiesBgc)
                    logger?.writeConsole(LogLevel.INFO, "Command [$index] OK")
                }
                catch (e: Exception) {
                    logger?.writeConsole(LogLevel.ERROR, "Command [$index] NOT OK, error = $e")
                    logger?.writeConsole(LogLevel.ERROR, "Will disregard this error")
                }

                logger?.writeConsole(LogLevel.INFO, "Command [$index] END")
            }

            logger?.writeConsole(LogLevel.INFO, "Successfully written commands")
            logger?.writeConsole(LogLevel.INFO, "Will finalize writes")

            // The selector byte comes before the signature bytes, so a 4-byte signature gives a
            // 5-byte value.
            val finalizeWriteBytes = byteArrayOf(DeviceProperty.WRITE_AUTHORIZATION.selector) + configPackage.commandSignature
            logger?.writeConsole(LogLevel.VERBOSE, "finalizeWriteBytes = ${finalizeWriteBytes.debugString()}")

            devicePropertiesBgc.value = finalizeWriteBytes

            try {
                devicePropertiesBgc = connection.writeCharacteristic(devicePropertiesBgc)
                logger?.writeConsole(LogLevel.INFO, "Successfully finalized writes")
            }
            catch (e: Exception) {
                logger?.writeConsole(LogLevel.INFO, "Unable to finalize writes, error = $e")
                logger?.writeConsole(LogLevel.ERROR, "Will disregard this error")
            }

            logger?.writeConsole(LogLevel.INFO, "Successfully updated device properties")

            // Returns true even when every write above failed, since those failures were only
            // logged.
            return true
        }
    }
}
