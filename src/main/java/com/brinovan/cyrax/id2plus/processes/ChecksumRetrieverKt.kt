/*
 * Builds a queue task that asks the badge for its firmware checksum over the device-parameter
 * characteristic and stores the decoded values in readPackage. The task writes a request, reads
 * the reply from the same characteristic and requires exactly 20 bytes. Failures go to onFinished
 * and return false. Success fills csv, or csv and csev, plus the csf byte, and returns true.
 */
package com.brinovan.cyrax.id2plus.processes

import com.brinovan.cyrax.common.CoroutineQueueTask
import com.brinovan.cyrax.common.LogLevel
import com.brinovan.cyrax.common.debugString
import com.brinovan.cyrax.common.logger
import com.brinovan.cyrax.id2plus.BadgeProcessorItem
import com.brinovan.cyrax.id2plus.models.Capability
import com.brinovan.cyrax.id2plus.models.Parameter
import com.brinovan.cyrax.id2plus.models.byteOf
import com.brinovan.cyrax.id2plus.models.hasCapability
import kotlin.experimental.or

fun BadgeProcessorItem.retrieveChecksum(): CoroutineQueueTask {
    return object : CoroutineQueueTask {
        override suspend fun perform(): Boolean {
            logger?.writeConsole(LogLevel.INFO, "Will retrieve checksum")

            val hasChecksum = hasCapability(Capability.FirmwareChecksum, capability)
            val hasEncodedChecksum = hasCapability(Capability.FirmwareEncodedChecksum, capability)

            // This counts as success: nothing is written or stored, and onFinished is not called.
            if (hasChecksum.not() && hasEncodedChecksum.not()) {
                logger?.writeConsole(LogLevel.INFO, "Will not continue retrieving checksum, hasChecksum=${hasChecksum}, hasEncodedChecksum=${hasEncodedChecksum}")
                return true
            }

            // The local copy lets the null check smart-cast for the calls below.
            val gattConnection = gattConnection

            if (gattConnection == null) {
                val error = Exception("Unable to retrieve checksum, gattConnection is NULL")
                logger?.writeConsole(LogLevel.ERROR, error)
                onFinished?.invoke(error)
                return false
            }

            val startByte: Byte = Parameter.CHECKSUM.selector
            // The request is the CHECKSUM selector followed by one zero byte.
            val bytes = byteArrayOf(startByte, 0x00)

            logger?.writeConsole(LogLevel.VERBOSE, "bytes = ${bytes.debugString()}")

            deviceParamsBgc.value = bytes
            try {
                // Each call's returned characteristic replaces the field, so the value checked
                // below is what the read returned, not the request bytes.
                deviceParamsBgc = gattConnection.writeCharacteristic(deviceParamsBgc)
                deviceParamsBgc = gattConnection.readCharacteristic(deviceParamsBgc)
            } catch (e: Exception) {
                val error = Exception("Unable to retrieve checksum, error = $e")
                onFinished?.invoke(error)
                return false
            }

            logger?.writeConsole(LogLevel.VERBOSE, "Parameter.CHECKSUM data = ${deviceParamsBgc.value?.debugString()}")

            // Exactly 20 bytes keeps every index used below, up to 18, in range; any other length
            // fails the task.
            if (deviceParamsBgc.value!!.size != 20) {
                val error = Exception("Unable to retrieve checksum, Parameter.CHECKSUM data size != 20")
                onFinished?.invoke(error)
                return false
            }

            // If both capabilities are set, this branch wins and csev is left untouched.
            if (hasCapability(Capability.FirmwareChecksum, capability)) {
                // Little-endian 32-bit value, summed as Int
                val csv: Long = 0x00000000FFFFFFFF and ((0x000000FF and deviceParamsBgc.value!![4].toInt()) +
                        256 * (0x000000FF and deviceParamsBgc.value!![5].toInt()) +
                        65536 * (0x000000FF and deviceParamsBgc.value!![6].toInt()) +
                        16777216 * (0x000000FF and deviceParamsBgc.value!![7].toInt())).toLong()

                // Example: bytes 4..7 = 0x78 0x56 0x34 0x12 give 0x12345678 = 305419896. When byte
                // 7 is 0x80 or more, the Int sum goes negative; masking after toLong restores the
                // unsigned value, so all 0xFF gives 4294967295.
                logger?.writeConsole(LogLevel.INFO, "csv = $csv")

                readPackage.csv = csv

            } else if (hasCapability(Capability.FirmwareEncodedChecksum, capability)) {
                // In this layout csv sits one byte earlier, at offsets 3..6, and csev at 15..18,
                // both decoded the same little-endian way.
                val csv: Long = 0x00000000FFFFFFFF and ((0x000000FF and deviceParamsBgc.value!![3].toInt()) +
                        256 * (0x000000FF and deviceParamsBgc.value!![4].toInt()) +
                        65536 * (0x000000FF and deviceParamsBgc.value!![5].toInt()) +
                        16777216 * (0x000000FF and deviceParamsBgc.value!![6].toInt())).toLong()

                val csev: Long = 0x00000000FFFFFFFF and ((0x000000FF and deviceParamsBgc.value!![15].toInt()) +
                        256 * (0x000000FF and deviceParamsBgc.value!![16].toInt()) +
                        65536 * (0x000000FF and deviceParamsBgc.value!![17].toInt()) +
                        16777216 * (0x000000FF and deviceParamsBgc.value!![18].toInt())).toLong()

                logger?.writeConsole(LogLevel.INFO, "csv = $csv")
                logger?.writeConsole(LogLevel.INFO, "csev = $csev")

                readPackage.csv = csv
                readPackage.csev = csev
            }

            // csf ors together the bytes byteOf gives for the two capabilities and is stored on
            // every successful run, whichever branch decoded the values.
            val csf = byteOf(Capability.FirmwareChecksum, capability) or
                    byteOf(Capability.FirmwareEncodedChecksum, capability)

            logger?.writeConsole(LogLevel.INFO, "csf = $csf")

            readPackage.csf = csf.toByte()
            logger?.writeConsole(LogLevel.INFO, "Successfully retrieved checksum")
            return true
        }
    }
}
