/*
 * Builds a queue task that writes the badge's mode settings over the current GATT connection.
 * perform first checks gattConnection and skips the write when every mode value is zero and isAdv
 * is false. Otherwise it packs modeID, measLat, keyLat, isAdv, commRet and commInt behind the MODE
 * selector into deviceParamsBgc and writes it. Results go to shared item state: isModeUpdated on
 * success, hasParamsUpdateEncounteredError when the write throws, and onFinished only for a
 * missing connection. deviceParamsBgc is also written by the measParams task, so its value is
 * overwritten here.
 */
package com.brinovan.cyrax.id2plus.processes

import com.brinovan.cyrax.common.CoroutineQueueTask
import com.brinovan.cyrax.common.LogLevel
import com.brinovan.cyrax.common.debugString
import com.brinovan.cyrax.common.logger
import com.brinovan.cyrax.id2plus.BadgeProcessorItem
import com.brinovan.cyrax.id2plus.models.Parameter

internal fun BadgeProcessorItem.updateModeBehavior(): CoroutineQueueTask =
    object : CoroutineQueueTask {
        // Returns false only for a missing connection; both a skipped write and a failed write
        // return true.
        override suspend fun perform(): Boolean {
            logger?.writeConsole(
                LogLevel.INFO,
                "Will handle mode parameter mode=${configPackage.mode}, " +
                        "modeID=${configPackage.modeID}, measLat=${configPackage.measLat}, " +
                        "keyLat=${configPackage.keyLat}, commRet=${configPackage.commRet}, commInt=${configPackage.commInt}"
            )

            val gc = gattConnection
            if (gc == null) {
                val error =
                    Exception(
                        "Unable to handle mode parameter, gattConnection is NULL"
                    )
                logger?.writeConsole(LogLevel.ERROR, error)
                // This is the only path that calls onFinished.
                onFinished?.invoke(error)
                return false
            }

            // modeID is a string parsed with toByteOrNull, so text that is not a number or lies
            // outside -128..127, such as "200" or "abc", counts as 0 here and is also sent as 0
            // below. isAdv being true is enough on its own to send the packet, even when every
            // number is zero.
            if ((configPackage.modeID.toByteOrNull() ?: 0.toByte()) == 0.toByte() &&
                configPackage.measLat == 0 &&
                configPackage.keyLat == 0 &&
                configPackage.commRet == 0 &&
                configPackage.commInt == 0 &&
                !configPackage.isAdv
            ) {
                logger?.writeConsole(
                    LogLevel.INFO,
                    "Will not continue handling mode parameter because modeID,s measLat, keyLat, " +
                            "commRet, and commInt are equal to zero (0), and isAdv = ${configPackage.isAdv}"
                )
                return true
            }

            // Fourteen bytes: the selector, modeID, then measLat and keyLat as four little-endian
            // bytes each, the isAdv flag as 1 or 0, commRet as one byte and commInt as two
            // little-endian bytes. commRet.toByte keeps only the low eight bits, so 300 is sent as
            // 44. commInt=1000 (0x3E8) becomes E8 03, and values above 65535 lose their upper
            // bytes.
            val bytes = byteArrayOf(
                (Parameter.MODE.selector),
                (configPackage.modeID.toByteOrNull() ?: 0.toByte()),
                (configPackage.measLat and 0xFF).toByte(),
                (configPackage.measLat shr 8 and 0xFF).toByte(),
                (configPackage.measLat shr 16 and 0xFF).toByte(),
                (configPackage.measLat shr 24 and 0xFF).toByte(),
                (configPackage.keyLat and 0xFF).toByte(),
                (configPackage.keyLat shr 8 and 0xFF).toByte(),
                (configPackage.keyLat shr 16 and 0xFF).toByte(),
                (configPackage.keyLat shr 24 and 0xFF).toByte(),
                if (configPackage.isAdv) 1.toByte() else 0.toByte(),
                (configPackage.commRet.toByte()),
                (configPackage.commInt and 0xFF).toByte(), // low byte
                (configPackage.commInt shr 8 and 0xFF).toByte() // high byte
            )
            logger?.writeConsole(
                LogLevel.VERBOSE,
                "bytes = ${bytes.debugString()}"
            )

            // We set the value of the characteristic with the bytes we need to write
            deviceParamsBgc.value = bytes
            try {
                // Write device params bgc to badge
                deviceParamsBgc = gc.writeCharacteristic(deviceParamsBgc)

                // Set only when writeCharacteristic returns without throwing; the characteristic
                // it returned has already replaced deviceParamsBgc.
                isModeUpdated = true
                logger?.writeConsole(
                    LogLevel.INFO,
                    "Successfully handled mode parameter"
                )
            } catch (e: Exception) {
                // The failure is recorded in the shared flag and logged, and execution falls
                // through to return true.
                hasParamsUpdateEncounteredError = true
                logger?.writeConsole(
                    LogLevel.ERROR,
                    "Failed to handle mode parameter, error = $e"
                )
            }
            return true
        }
    }
