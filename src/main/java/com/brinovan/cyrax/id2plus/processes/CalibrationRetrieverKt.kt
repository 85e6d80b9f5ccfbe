/*
 * Builds a queued task that, when the config is DDCA, selects the calibrated parameter on the
 * device over GATT, reads it back and unpacks the five-byte reply into readPackage. Other configs
 * finish successfully without touching the connection. Failures are reported through onFinished
 * and return false. Success returns true without calling onFinished.
 */
package com.brinovan.cyrax.id2plus.processes

import com.brinovan.cyrax.common.CoroutineQueueTask
import com.brinovan.cyrax.common.LogLevel
import com.brinovan.cyrax.common.debugString
import com.brinovan.cyrax.common.logger
import com.brinovan.cyrax.id2plus.BadgeProcessorItem
import com.brinovan.cyrax.id2plus.models.Parameter

internal fun BadgeProcessorItem.retrieveCalibration(): CoroutineQueueTask {
    return object : CoroutineQueueTask {
        override suspend fun perform(): Boolean {
            logger?.writeConsole(LogLevel.INFO, "Will retrieve calibration")

            if (!configPackage.isDDCA) {
                logger?.writeConsole(
                    LogLevel.INFO,
                    "Will not continue retrieving calibration, configPackage.isDDCA=${configPackage.isDDCA}"
                )
                // Skipping counts as success, so the queue treats this as completed.
                return true
            }

            val gatt = gattConnection
            if (gatt == null) {
                val ex = Exception("Unable to retrieve calibration, gattConnection is NULL")
                logger?.writeConsole(LogLevel.ERROR, ex)
                onFinished?.invoke(ex)
                return false
            }

            // The written payload is the selector byte followed by a zero byte.
            val selectBytes = byteArrayOf(Parameter.CALIBRATED.selector, 0)
            logger?.writeConsole(LogLevel.VERBOSE, "bytes = ${selectBytes.debugString()}")
            // select the parameter first, then read its value back
            deviceParamsBgc.value = selectBytes
            try {
                // Each call's returned characteristic replaces the field, so the value read below
                // comes from the read, not from the written selector bytes.
                deviceParamsBgc = gatt.writeCharacteristic(deviceParamsBgc)
                deviceParamsBgc = gatt.readCharacteristic(deviceParamsBgc)
            } catch (e: Exception) {
                onFinished?.invoke(Exception("Unable to retrieve calibration, error = $e"))
                return false
            }
            val data = deviceParamsBgc.value
            logger?.writeConsole(LogLevel.VERBOSE, "Parameter.CALIBRATED data = ${data?.debugString()}")
            // The reply must be exactly five bytes: two little-endian 16-bit values, then one
            // battery byte.
            if (data.size != 5) {
                val ex = Exception("Unable to retrieve calibration, Parameter.CALIBRATED data size != 5")
                onFinished?.invoke(ex)
                return false
            }

            // read uInt16 from ID2+
            val cpuTemp = (data[0].toInt() and 0xff) + ((data[1].toInt() and 0xff) * 256)
            // Little-endian decoding: bytes 0x10, 0x0E give 16 + 14 * 256 = 3600.
            val batMV = (data[2].toInt() and 0xff) + ((data[3].toInt() and 0xff) * 256)
            val bat = data[4]
            readPackage.cpuTemp = cpuTemp
            readPackage.batMV = batMV
            // The byte is sign-extended, so 0xC8 is stored as -56.
            readPackage.bat = bat.toInt()
            logger?.writeConsole(
                LogLevel.INFO,
                "Successfully retrieved calibration from ID2Plus, cpuTemp=$cpuTemp, batMV=$batMV, bat=${bat.toInt()}"
            )
            return true
        }
    }
}
