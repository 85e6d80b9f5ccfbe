/*
 * For DDCI configurations, builds a queued task that writes a charge-info request to the device
 * parameters characteristic over GATT, reads the reply and stores two 16-bit counts in
 * readPackage. Failures pass an exception to onFinished and return false, while skipping or
 * success returns true without calling onFinished.
 */
package com.brinovan.cyrax.id2plus.processes

import com.brinovan.cyrax.common.CoroutineQueueTask
import com.brinovan.cyrax.common.LogLevel
import com.brinovan.cyrax.common.debugString
import com.brinovan.cyrax.common.logger
import com.brinovan.cyrax.id2plus.BadgeProcessorItem
import com.brinovan.cyrax.id2plus.models.Parameter

fun BadgeProcessorItem.retrieveChargeInfo(): CoroutineQueueTask {
    return object : CoroutineQueueTask {
        override suspend fun perform(): Boolean {
            logger?.writeConsole(LogLevel.INFO, "Will retrieve charge info")
            // No need to continue if not DDCI...
            if (!configPackage.isDDCI) {
                logger?.writeConsole(
                    LogLevel.INFO,
                    "Will not continue retrieving charge info, configPackage.isDDCI=${configPackage.isDDCI}"
                )
                return true
            }
            val gattConnection = this@retrieveChargeInfo.gattConnection ?: let {
                val ex = Exception("Unable to retrieve charge info, gattConnection is NULL")
                logger?.writeConsole(LogLevel.ERROR, ex)
                onFinished?.invoke(ex)
                return false
            }
            // The request is the CHARGE_INFO selector followed by a zero byte.
            val requestDeviceChargeInfoBytes = byteArrayOf(Parameter.CHARGE_INFO.selector, 0)
            logger?.writeConsole(LogLevel.VERBOSE, "bytes = ${requestDeviceChargeInfoBytes.debugString()}")
            this@retrieveChargeInfo.deviceParamsBgc.value = requestDeviceChargeInfoBytes
            try {
                // The write sends the selector before the read fetches the reply, and each
                // returned characteristic replaces deviceParamsBgc, so the checks below see the
                // read result.
                this@retrieveChargeInfo.deviceParamsBgc =
                    gattConnection.writeCharacteristic(this@retrieveChargeInfo.deviceParamsBgc)
                this@retrieveChargeInfo.deviceParamsBgc =
                    gattConnection.readCharacteristic(this@retrieveChargeInfo.deviceParamsBgc)
            } catch (ex: Exception) {
                val ex2 = Exception("Unable to retrieve charge info, error = $ex")
                this@retrieveChargeInfo.onFinished?.invoke(ex2)
                return false
            }
            logger?.writeConsole(LogLevel.VERBOSE, "Parameter.CHARGE_INFO data = ${this@retrieveChargeInfo.deviceParamsBgc.value}")
            // Exactly four bytes are accepted: two little-endian 16-bit counts.
            if (this@retrieveChargeInfo.deviceParamsBgc.value.size != 4) {
                val ex = Exception("Unable to free space, Parameter.CHARGE_INFO data size != 4")
                this@retrieveChargeInfo.onFinished?.invoke(ex)
                return false
            }
            // toUByte keeps bytes above 0x7F from turning negative, so 0xFF gives 255 rather than
            // -1; for example, bytes 0x34 then 0x12 give 0x34 + (0x12 shl 8) = 4660.
            val measCount =
                this@retrieveChargeInfo.deviceParamsBgc.value[0].toUByte().toInt() + (this@retrieveChargeInfo.deviceParamsBgc.value[1].toUByte().toInt() shl 8)
            val advCount =
                this@retrieveChargeInfo.deviceParamsBgc.value[2].toUByte().toInt() + (this@retrieveChargeInfo.deviceParamsBgc.value[3].toUByte().toInt() shl 8)
            // Both stored counts lie in 0..65535.
            this@retrieveChargeInfo.readPackage.measCount = measCount
            this@retrieveChargeInfo.readPackage.advCount = advCount
            logger?.writeConsole(
                LogLevel.INFO,
                "Successfully retrieved charge info from ID2Plus, measCount=$measCount, advCount$advCount"
            )
            return true
        }
    }
}
