/*
 * Builds a queue task that tells the badge how to begin dose reads, chosen by
 * configPackage.lastAck. A value of -1 asks for a restart, and any other value asks for the first
 * read, then acknowledgement of that index. The command goes out as three bytes written to the
 * dose-reads characteristic. A missing connection or a failed write passes an exception to
 * onFinished and returns false.
 */
package com.brinovan.cyrax.id2plus.processes

import com.brinovan.cyrax.common.CoroutineQueueTask
import com.brinovan.cyrax.common.LogLevel
import com.brinovan.cyrax.common.debugString
import com.brinovan.cyrax.common.logger
import com.brinovan.cyrax.id2plus.BadgeProcessorItem
import com.brinovan.cyrax.id2plus.models.DoseRead

internal fun BadgeProcessorItem.updateDoseReadingBehavior(): CoroutineQueueTask {
    return object : CoroutineQueueTask {
        override suspend fun perform(): Boolean {

            logger?.writeConsole(LogLevel.INFO, "Will handle last acknowledgement")
            gattConnection?.also { conn ->
                val data = if (configPackage.lastAck == -1) {
                    logger?.writeConsole(LogLevel.INFO, "Restarting dose reads with lastAck=${configPackage.lastAck}")
                    byteArrayOf(DoseRead.Restart.value.toByte(), 0, 0)
                } else {
                    logger?.writeConsole(LogLevel.INFO, "Reading first dose read then acknowledge with lastAck -> ${configPackage.lastAck}")
                    // lastAck is sent as low byte, then high byte
                    byteArrayOf(
                        DoseRead.FirstThenAcknowledge.value.toByte(),
                        (configPackage.lastAck % 256).toByte(),
                        (configPackage.lastAck / 256).toByte()
                    )
                }
                logger?.writeConsole(LogLevel.VERBOSE, "bytes = ${data.debugString()}")
                // The value is set on the characteristic before the write so that
                // writeCharacteristic sends these bytes.
                doseReadsBgc.value = data

                try {
                    val bgc = conn.writeCharacteristic(doseReadsBgc)
                    // The returned characteristic replaces the field for later use.
                    doseReadsBgc = bgc
                    logger?.writeConsole(LogLevel.INFO, "Successfully written data to dose reads characteristic")
                } catch (ex: Exception) {
                    logger?.writeConsole(LogLevel.ERROR, "Writing to dose reads characteristic has failed with error=$ex")
                    onFinished?.invoke(ex)
                    return false
                }

                // Success means only that the write completed; no reply is read here.
                return true
            } ?: run {
                val exMsg = "Unable to handle last acknowledgment, gattConnection is NULL"
                val ex = Exception(exMsg)
                logger?.writeConsole(LogLevel.ERROR, ex)
                onFinished?.invoke(ex)
                return false
            }
        }
    }
}
