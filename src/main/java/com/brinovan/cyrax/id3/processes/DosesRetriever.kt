/*
 * Builds a queue task that asks a connected badge for its dose records over GATT and stores them
 * in the item's readPackage. perform writes a request to resultDataBgc: a read-behavior byte
 * followed by a sequence start. It then reads the same characteristic again and again, appending
 * each chunk, until a null or empty value arrives. The collected bytes are split into records. The
 * last record whose header type is 1 becomes readPackage.doseSignature, and the remaining records
 * are appended to readPackage.doses. Failures are passed to onFinished and make perform return
 * false; success returns true without calling onFinished.
 */
package com.brinovan.cyrax.id3.processes

import com.brinovan.cyrax.common.CoroutineQueueTask
import com.brinovan.cyrax.common.LogLevel
import com.brinovan.cyrax.common.debugString
import com.brinovan.cyrax.common.logger
import com.brinovan.cyrax.common.suffix
import com.brinovan.cyrax.id3.BadgeProcessorItem
import com.brinovan.cyrax.id3.models.DeviceProperty
import com.brinovan.cyrax.id3.models.asDoseRecord
import com.brinovan.cyrax.id3.models.asListOfDoseRecordBytes
import com.brinovan.cyrax.id3.models.consumer
import java.nio.ByteBuffer
import java.nio.ByteOrder

fun BadgeProcessorItem.retrieveDoses(): CoroutineQueueTask {

    // Inside the anonymous object, this refers to the task, so the item is captured here for use
    // in perform.
    val self = this

    return object : CoroutineQueueTask {

        override suspend fun perform(): Boolean {

            logger?.writeConsole(LogLevel.INFO, "Will retrieve doses")

            val connection = self.gattConnection
            if (null == connection) {
                val exception = Exception("Unable to retrieve doses, gattConnection is NULL")
                logger?.writeConsole(LogLevel.ERROR, exception)
                self.onFinished?.invoke(exception)
                return false
            }

            val readBehavior: Byte
            val doseSequence: Int
            // A negative lastAck selects behavior 2 from sequence 1, and zero selects behavior 1
            // from sequence 1. With a positive lastAck of 5, the read starts at 6 when no
            // RESULT_DATA_ACKNOWLEDGE command is pending, and at 5 again when one is pending.
            when {
                self.configPackage.lastAck < 0 -> {
                    readBehavior = 2
                    doseSequence = 1
                }
                self.configPackage.lastAck == 0 -> {
                    readBehavior = 1
                    doseSequence = 1
                }
                else -> {
                    readBehavior = 1
                    val lastAck = self.configPackage.lastAck
                    // Without a pending acknowledge, continue after the last acknowledged record
                    doseSequence = when {
                        !self.configPackage.hasCommand(DeviceProperty.RESULT_DATA_ACKNOWLEDGE) -> lastAck + 1
                        else -> lastAck
                    }
                }
            }

            // The sequence is first laid out as four big-endian bytes, and suffix(3) is applied to
            // them.
            val seqNumStartBytes = ByteBuffer
                .allocate(4)
                .apply { order(ByteOrder.BIG_ENDIAN) }
                .putInt(doseSequence)
                .array()
                .suffix(3)

            // Reversing the big-endian bytes puts the low-order byte first, right after the
            // behavior byte.
            val bytes = byteArrayOf(readBehavior) + seqNumStartBytes.reversed()

            logger?.writeConsole(LogLevel.INFO, "configPackage.lastAck = ${self.configPackage.lastAck}")
            logger?.writeConsole(LogLevel.INFO, "readBehavior = $readBehavior")
            logger?.writeConsole(LogLevel.INFO, "seqNumStart = $doseSequence")
            logger?.writeConsole(LogLevel.VERBOSE, "seqNumStartBytes = ${seqNumStartBytes.debugString()}")
            logger?.writeConsole(LogLevel.VERBOSE, "bytes = ${bytes.debugString()}")

            // The request is placed on the characteristic before writing. The characteristic
            // returned by the write replaces the stored one, so the reads below use it.
            self.resultDataBgc.value = bytes

            try {

                self.resultDataBgc = connection.writeCharacteristic(
                    characteristic = self.resultDataBgc
                )
            }
            catch (exception: Exception) {

                logger?.writeConsole(LogLevel.ERROR, "Unable to retrieve doses, error = $exception")

                self.onFinished?.invoke(exception)
                return false
            }

            // errorCount is never reset after a good read, so the threshold limits the failed
            // reads across the whole loop, not consecutive ones.
            var errorCount = 0
            var recordBytes = byteArrayOf()
            var isLoopBroken = false

            while (!isLoopBroken) {

                var exception: Exception? = null
                var applyFlow = false

                try {
                    self.resultDataBgc = connection.readCharacteristic(self.resultDataBgc)

                    val data = self.resultDataBgc.value

                    // A null or empty value is taken as the end of the data. continue jumps to the
                    // loop test, which now exits without counting an error.
                    when {
                        null == data -> {
                            isLoopBroken = true
                            logger?.writeConsole(LogLevel.INFO, "Data is null")
                            logger?.writeConsole(LogLevel.INFO, "Will stop loop gracefully")
                            continue
                        }
                        data.isEmpty() -> {
                            isLoopBroken = true
                            logger?.writeConsole(LogLevel.INFO, "Data is empty")
                            logger?.writeConsole(LogLevel.INFO, "Will stop loop gracefully")
                            continue
                        }
                    }

                    // Chunks are joined in the order they are read, and splitting into records
                    // waits until every chunk is in.
                    recordBytes += data

                    logger?.writeConsole(LogLevel.VERBOSE, "Added data into recordBytes = ${data.debugString()}")

                    applyFlow = true
                }
                catch (e: Exception) {
                    exception = e
                }

                // A read that threw counts as an error and the loop reads again. Reaching
                // consumer.errorThreshold reports through onFinished and ends the task with false.
                if (!applyFlow) {
                    logger?.writeConsole(LogLevel.ERROR, "Encountered error = $exception")

                    errorCount += 1

                    when {
                        errorCount >= consumer.errorThreshold -> {
                            logger?.writeConsole(
                                LogLevel.ERROR,
                                "Error count has reached error threshold = ${consumer.errorThreshold}"
                            )

                            self.onFinished?.invoke(exception)
                            return false
                        }
                    }
                }
            }

            logger?.writeConsole(LogLevel.INFO, "Loop is broken")
            logger?.writeConsole(LogLevel.VERBOSE, "recordBytes = ${recordBytes.debugString()}")

            val records = recordBytes
                .asListOfDoseRecordBytes()
                .toMutableList()

            logger?.writeConsole(LogLevel.INFO, "records is empty ? ${records.isEmpty()}")
            logger?.writeConsole(LogLevel.INFO, "records count = ${records.count()}")

            // With no records, the task succeeds and leaves readPackage unchanged.
            if (records.isEmpty()) {

                logger?.writeConsole(LogLevel.INFO, "Successfully retrieved doses")

                return true
            }

            // A record whose header cannot be parsed yields null here and never matches. If
            // several type-1 records exist, only the last is taken out; the others stay in the
            // list and end up in doses.
            val recordBytesOfTypeSignatureIndex = records.indexOfLast {

                it.asDoseRecord()
                    ?.header
                    ?.recordType == 1.toByte()
            }

            when {
                // A missing signature is only logged. The task still stores the doses and returns
                // true.
                recordBytesOfTypeSignatureIndex < 0 -> {
                    logger?.writeConsole(LogLevel.ERROR, "record of type signature is NOT found")
                }
                else -> {

                    val recordBytesOfTypeSignature = records.removeAt(recordBytesOfTypeSignatureIndex)

                    logger?.writeConsole(LogLevel.INFO, "record of type signature is found")
                    logger?.writeConsole(
                        LogLevel.VERBOSE,
                        "doseSignatureRecord = ${recordBytesOfTypeSignature.debugString()}"
                    )

                    self.readPackage.apply {
                        this.doseSignature = recordBytesOfTypeSignature.copyOf()
                    }
                }
            }

            // The records are parsed a second time only for verbose logging, and this is skipped
            // when there is no logger.
            if (logger != null) {
                records
                    .mapNotNull { it.asDoseRecord() }
                    .forEach { logger?.writeConsole(LogLevel.VERBOSE, it) }
            }

            // Copies are appended to doses, so records already present there from earlier runs are
            // kept.
            records.forEach {

                val readPackageDose = it.copyOf()

                self.readPackage.doses.add(readPackageDose)
            }

            logger?.writeConsole(LogLevel.INFO, "Successfully retrieved doses")

            return true
        }
    }
}
