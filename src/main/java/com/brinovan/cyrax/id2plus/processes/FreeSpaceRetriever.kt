/*
 * Builds a queue task that writes a MEAS_PARAMS request to the device parameters characteristic
 * and reads the same characteristic back. It takes the free space from the reply and stores it in
 * readPackage. When configPackage is not DDMP, the task skips all GATT work and reports success.
 * If there is no connection, the write or read throws, or the reply is not exactly ten bytes, the
 * task passes an exception to onFinished and perform returns false.
 */
package com.brinovan.cyrax.id2plus.processes

import com.brinovan.cyrax.common.CoroutineQueueTask
import com.brinovan.cyrax.common.LogLevel
import com.brinovan.cyrax.common.debugString
import com.brinovan.cyrax.common.logger
import com.brinovan.cyrax.id2plus.BadgeProcessorItem
import com.brinovan.cyrax.id2plus.models.Parameter

fun BadgeProcessorItem.retrieveFreeSpace() = object: CoroutineQueueTask {
    override suspend fun perform() : Boolean {
        logger?.writeConsole(level = LogLevel.INFO, message = "Will retrieve free space")

        if (!configPackage.isDDMP) {
            logger?.writeConsole(level = LogLevel.INFO, message = "Will not continue retrieving free space, configPackage.isDDMP=${configPackage.isDDMP}")
            return true
        }

        val gatt = gattConnection
        if (gatt == null) {
            val ex = Exception("Unable to retrieve free space, gattConnection is NULL")
            logger?.writeConsole(level = LogLevel.ERROR, message = ex)
            onFinished?.invoke(ex)
            return false
        }

        val bytes = byteArrayOf(Parameter.MEAS_PARAMS.selector, 0)
        logger?.writeConsole(level = LogLevel.VERBOSE, message = "bytes = ${bytes.debugString()}")
        deviceParamsBgc.value = bytes

        // The write goes first so that the selector is set before the read, which then takes the
        // characteristic's value after that write.
        try {
            deviceParamsBgc = gatt.writeCharacteristic(deviceParamsBgc)
            deviceParamsBgc = gatt.readCharacteristic(deviceParamsBgc)
        } catch (e: Exception) {
            val ex = Exception("Unable to retrieve free space, error = $e")
            onFinished?.invoke(ex)
            return false
        }

        logger?.writeConsole(level = LogLevel.VERBOSE, message = "Parameter.MEAS_PARAMS data = ${deviceParamsBgc.value?.debugString()}")
        val array = deviceParamsBgc.value
        // Checking that the reply is exactly ten bytes keeps the fixed indices 6 to 9 below within
        // range.
        if (array.size != 10) {
            val ex = Exception("Unable to retrieve free space, Parameter.MEAS_PARAMS data size != 10")
            onFinished?.invoke(ex)
            return false
        }
        // Bytes 6..9 hold the free space as a little-endian unsigned value
        val freeSpace = (array[6].toInt() and 0xFF) + (array[7].toInt() and 0xFF) * 256 + (array[8].toInt() and 0xFF) * 65536 + (array[9].toInt() and 0xFF) * 16777216
        readPackage.freeSpace = freeSpace
        logger?.writeConsole(level = LogLevel.INFO, message = "Successfully retrieved free space, freeSpace = $freeSpace")
        return true
    }
}
