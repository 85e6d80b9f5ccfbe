/*
 * Builds a queued coroutine task that writes a badge's configuration commands over its open GATT
 * connection. The task first writes the write-authorization selector byte to the device-properties
 * characteristic, then writes each command's data to the characteristic chosen by its writeChar,
 * and last writes the selector followed by the command signature. Each write returns a
 * characteristic that replaces the one stored on the item, so later steps build on it. Failed
 * writes are logged and skipped, so a missing connection is the only case that returns false.
 */
package com.brinovan.cyrax.id3.processes

import com.brinovan.cyrax.common.CoroutineQueueTask
import com.brinovan.cyrax.common.LogLevel
import com.brinovan.cyrax.common.debugString
import com.brinovan.cyrax.common.logger
import com.brinovan.cyrax.id3.BadgeProcessorItem
import com.brinovan.cyrax.id3.models.DeviceProperty

/**
 * Each call creates a new task object, and nothing is sent until the queue calls perform.
 */
fun BadgeProcessorItem.updateWriteCharacteristics() = object: CoroutineQueueTask {

    override suspend fun perform(): Boolean {

        logger?.writeConsole(LogLevel.INFO, "Will update write characteristics")
        val connection = gattConnection
        if(connection == null)
        {
            val exception = Exception("Unable to update write characteristics, gattConnection is NULL")
            logger?.writeConsole(LogLevel.ERROR, exception)
            // onFinished is invoked only on this path and receives the exception.
            onFinished?.invoke(exception)
            return false
        }

        //reuse salt
        logger?.writeConsole(LogLevel.INFO, "Will reuse salt")
        // The reuse step sends the selector byte on its own, with no payload after it.
        val reuseSaltBytes = byteArrayOf(DeviceProperty.WRITE_AUTHORIZATION.selector)
        logger?.writeConsole(LogLevel.VERBOSE, "reuseSaltBytes = ${reuseSaltBytes.debugString()}")
        devicePropertiesBgc.value = reuseSaltBytes
        try {
            // The returned characteristic is stored so that later writes with writeChar 0, and the
            // finalize step, start from it.
            devicePropertiesBgc = connection.writeCharacteristic(devicePropertiesBgc)
            logger?.writeConsole(LogLevel.INFO, "Successfully reused salt")
        } catch (e: Exception) {
            logger?.writeConsole(LogLevel.ERROR, "Unable to reuse salt, error = $e")
            logger?.writeConsole(LogLevel.ERROR, "Will disregard this error")
        }

        //write commands
        logger?.writeConsole(LogLevel.INFO, "Will write commands")
        configPackage.commands.forEachIndexed { index, command ->

            // writeChar: 0 = device properties, 1 = result data, 2 = backpack data
            val characteristic = when(command.writeChar)
            {
                // Any writeChar other than 0, 1 or 2 maps to null, and that command is skipped.
                0 -> {
                    logger?.writeConsole(LogLevel.INFO, "Device properties characteristic will be used")
                    devicePropertiesBgc
                }
                1 -> {
                    logger?.writeConsole(LogLevel.INFO, "Result data characteristic will be used")
                    resultDataBgc
                }
                2 -> {
                    logger?.writeConsole(LogLevel.INFO, "Backpack data characteristic will be used")
                    backpackDataBgc
                }
                else -> null
            }
            if(characteristic == null)
            {
                logger?.writeConsole(LogLevel.ERROR, "Unable to start because writeChar is not recognized, command [$index] ${command.data},")
                // This acts like continue, so the loop moves on to the next index.
                return@forEachIndexed
            }

            logger?.writeConsole(LogLevel.INFO, "Command [$index] START")
            logger?.writeConsole(LogLevel.VERBOSE, command.data.debugString())
            characteristic.value = command.data
            try {
                // This branches on writeChar again so each returned characteristic goes back into
                // its matching field; no else branch is needed, because unrecognized values
                // already left the loop.
                when(command.writeChar)
                {
                    0 -> devicePropertiesBgc = connection.writeCharacteristic(characteristic)
                    1 -> resultDataBgc = connection.writeCharacteristic(characteristic)
                    2 -> backpackDataBgc = connection.writeCharacteristic(characteristic)
                }
                logger?.writeConsole(LogLevel.INFO, "Command [$index] OK")
            } catch (e: Exception) {
                logger?.writeConsole(LogLevel.ERROR, "Command [$index] NOT OK, error = $e")
                logger?.writeConsole(LogLevel.ERROR, "Will disregard this error")
            }
            logger?.writeConsole(LogLevel.INFO, "Command [$index] END")
        }
        // This line is logged even when some commands failed.
        logger?.writeConsole(LogLevel.INFO, "Successfully written commands")

        //finalize write
        logger?.writeConsole(LogLevel.INFO, "Will finalize writes")
        // The selector comes first, then the signature, so a 64-byte signature yields 65 bytes; an
        // empty signature sends the same single byte as the reuse step.
        val finalizeWriteBytes = byteArrayOf(DeviceProperty.WRITE_AUTHORIZATION.selector) + configPackage.commandSignature
        logger?.writeConsole(LogLevel.VERBOSE, "finalizeWriteBytes = ${finalizeWriteBytes.debugString()}")
        devicePropertiesBgc.value = finalizeWriteBytes
        try {
            devicePropertiesBgc = connection.writeCharacteristic(devicePropertiesBgc)
            logger?.writeConsole(LogLevel.INFO, "Successfully finalized writes")
        } catch (e: Exception) {
            logger?.writeConsole(LogLevel.INFO, "Unable to finalize writes, error = $e")
            logger?.writeConsole(LogLevel.ERROR, "Will disregard this error")
        }

        logger?.writeConsole(LogLevel.INFO, "Successfully updated write characteristics")
        // The task returns true even if any write above threw.
        return true
    }
}
