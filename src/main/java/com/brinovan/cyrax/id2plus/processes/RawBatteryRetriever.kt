/*
 * Builds a queued coroutine task that reads a raw battery value from the badge over GATT and
 * stores it in readPackage.batRaw, but only for DDS configurations. It writes a SYSTEM parameter
 * request to the device-parameters characteristic and then reads that characteristic back. Bytes 4
 * and 5 of a 15-byte reply are decoded as one little-endian 16-bit number. Every failure is passed
 * to onFinished and the task returns false.
 */
package com.brinovan.cyrax.id2plus.processes

import com.brinovan.cyrax.common.CoroutineQueueTask
import com.brinovan.cyrax.common.LogLevel
import com.brinovan.cyrax.common.debugString
import com.brinovan.cyrax.common.logger
import com.brinovan.cyrax.id2plus.BadgeProcessorItem
import com.brinovan.cyrax.id2plus.models.Parameter

fun BadgeProcessorItem.retrieveRawBattery() = object : CoroutineQueueTask {
    override suspend fun perform(): Boolean {
        logger?.writeConsole(LogLevel.INFO, "Will retrieve raw battery")

        // For a non-DDS configuration the task returns true without touching the connection, so a
        // skip counts as success rather than as an error.
        if (configPackage.isDDS.not()) {
            logger?.writeConsole(LogLevel.INFO, "Will not continue retrieving raw battery, configPackage.isDDS=${configPackage.isDDS}")
            return true
        }

        val rawBattery: Int
        // The local copy lets the null check below smart-cast the property to non-null.
        val gattConnection = gattConnection

        if (gattConnection == null) {
            val e = Exception("Unable to retrieve raw battery, gattConnection is NULL")
            logger?.writeConsole(LogLevel.ERROR, e)
            onFinished?.invoke(e)
            return false
        }

        val bytes = byteArrayOf(Parameter.SYSTEM.selector, 0)
        logger?.writeConsole(LogLevel.VERBOSE, "bytes = ${bytes.debugString()}")

        deviceParamsBgc.value = bytes
        try {
            // The write comes before the read, and the value read back is treated as the SYSTEM
            // data. The value each call returns replaces deviceParamsBgc. An exception from either
            // call goes to onFinished without being logged.
            deviceParamsBgc = gattConnection.writeCharacteristic(deviceParamsBgc)
            deviceParamsBgc = gattConnection.readCharacteristic(deviceParamsBgc)
        } catch (e: Exception) {
            onFinished?.invoke(Exception("Unable to retrieve raw battery, error = $e"))
            return false
        }
        logger?.writeConsole(LogLevel.VERBOSE, "Parameter.SYSTEM data = ${deviceParamsBgc.value}")

        // Only a reply of exactly 15 bytes is accepted, so the indexing below cannot go out of
        // range.
        if (deviceParamsBgc.value.size != 15) {
            val e = Exception("Unable to retrieve raw battery, Parameter.SYSTEM data size != 15")
            onFinished?.invoke(e)
            return false
        }

        // Masking with 0xFF maps the signed byte onto 0..255, so a byte of -1 becomes 255.
        val rawBatteryModLsb = deviceParamsBgc.value[4].toInt() and 0xFF
        val rawBatteryModMsb = deviceParamsBgc.value[5].toInt() and 0xFF
        // For example, an LSB of 0x34 and an MSB of 0x12 give 52 + 18*256 = 4660. The result
        // always falls in 0..65535.
        rawBattery = rawBatteryModLsb + (rawBatteryModMsb * 256)
        readPackage.batRaw = rawBattery

        logger?.writeConsole(LogLevel.INFO, "Successfully retrieved raw battery, batRaw = $rawBattery")
        return true
    }
}
