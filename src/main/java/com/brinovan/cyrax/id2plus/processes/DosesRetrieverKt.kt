/*
 * Builds a queue task that pulls dose records from the badge over GATT with a small state machine.
 * It writes a command to the dose-reads characteristic, reads the characteristic back, and
 * collects the returned chunks in a byte buffer until an empty read closes the record. Each
 * finished record is parsed with doseWith using the badge family and capability, then stored both
 * raw and parsed in readPackage. A failed write or read on the dose characteristic is passed to
 * onFinished and returns false. An empty reply to First or Next ends the loop and returns true.
 */
package com.brinovan.cyrax.id2plus.processes

import com.brinovan.cyrax.common.CoroutineQueueTask
import com.brinovan.cyrax.common.LogLevel
import com.brinovan.cyrax.common.debugString
import com.brinovan.cyrax.common.logger
import com.brinovan.cyrax.id2plus.BadgeProcessorItem
import com.brinovan.cyrax.id2plus.models.Dose
import com.brinovan.cyrax.id2plus.models.DoseRead
import com.brinovan.cyrax.id2plus.models.Parameter
import com.brinovan.cyrax.id2plus.models.doseWith
import com.brinovan.cyrax.id2plus.models.family
import java.nio.ByteBuffer

/**
 * Retrieves Doses from the Badge
 */
internal fun BadgeProcessorItem.retrieveDoses(): CoroutineQueueTask {
    return object : CoroutineQueueTask {
        override suspend fun perform(): Boolean {
            logger?.writeConsole(LogLevel.INFO, "Will retrieve doses")

            // The local copy lets the null check smart-cast gc for the rest of the task.
            val gc = gattConnection
            if (gc == null) {
                val error = Exception("Unable to retrieve doses, gattConnection is NULL")
                logger?.writeConsole(LogLevel.ERROR, error)
                onFinished?.let { it(error) }
                return false
            }

            val badge = processPhaseData.badge
            val badgeTypeRaw = badge?.name ?: ""
            // family must return a value for this name, including the empty name used when badge
            // is null; otherwise the !! throws out of perform.
            val family = family(badgeTypeRaw)!!

            // State moves First, then More for as many reads as the record needs, then Next, then
            // More again. The buffer holds only the current record and is sized to the largest
            // one.
            var state: DoseRead = DoseRead.First
            var buffer = ByteBuffer.allocate(DoseRead.Size.Max.value)

            while (true) {
                var error: Exception? = null
                // Only First and Next write a command, so in More each pass just reads the
                // characteristic again.
                if (state == DoseRead.First) { // Read the first message
                    doseReadsBgc.value = byteArrayOf(state.value.toByte(), 0, 0)
                    try {
                        doseReadsBgc = gc.writeCharacteristic(doseReadsBgc)
                    } catch (e: Exception) {
                        error = e
                    }
                } else if (state == DoseRead.Next) {
                    // This differs from the First command only in its second byte, 1 instead of 0.
                    doseReadsBgc.value = byteArrayOf(state.value.toByte(), 1, 0)
                    try {
                        doseReadsBgc = gc.writeCharacteristic(doseReadsBgc)
                    } catch (e: Exception) {
                        error = e
                    }
                }

                // A failed write or read reports through onFinished and ends the task with false.
                if (error != null) {
                    logger?.writeConsole(LogLevel.ERROR, "Error encountered when writing doseReadsBgc, error = $error")
                    onFinished?.let { it(error) }
                    return false
                }

                try {
                    doseReadsBgc = gc.readCharacteristic(doseReadsBgc)
                } catch (e: Exception) {
                    error = e
                }

                if (error != null) {
                    logger?.writeConsole(LogLevel.ERROR, "Error encountered when reading doseReadsBgc, error = $error")
                    onFinished?.let { it(error) }
                    return false
                }

                val doseRecordValue = doseReadsBgc.value


                logger?.writeConsole(LogLevel.INFO, "Start reading dose records")

                if (state == DoseRead.First) { // Read the first message
                    logger?.writeConsole(LogLevel.INFO, "Reading First dose record")

                    if (doseRecordValue.isEmpty()) { // No doses
                        logger?.writeConsole(LogLevel.INFO, "End reading dose records")
                        break
                    }

                    // put throws BufferOverflowException if the chunks of one record add up to
                    // more than DoseRead.Size.Max.value bytes, and nothing here catches it.
                    buffer.put(doseRecordValue)
                    state = DoseRead.More
                } else if (state == DoseRead.More) {
                    logger?.writeConsole(LogLevel.INFO, "Reading More dose record")

                    // An empty read in More closes the record. For example, chunks of 20 and 8
                    // bytes give doseTo 28. array() returns the whole backing array, including the
                    // unused bytes past doseTo.
                    if (doseRecordValue.isEmpty()) {
                        val array = buffer.array()
                        val doseTo = buffer.position()

                        logger?.writeConsole(LogLevel.VERBOSE, "array = ${array.debugString()}")
                        logger?.writeConsole(LogLevel.INFO, "position = $doseTo, family = $family, capability = $capability")

                        // A parse failure is logged and treated as no dose, so reading still moves
                        // on to the next record.
                        val dose: Dose? = try {
                            doseWith(array, doseTo, family, capability)
                        } catch (e: Exception) {
                            logger?.writeConsole(LogLevel.ERROR, "Converting buffer array to Dose did produce an error $e")
                            null
                        }

                        dose?.let {
                            readPackage.doses.add(array)
                            readPackage.readings.add(it)
                            logger?.writeConsole(LogLevel.INFO, it)

                            // Every 25th record, reset the connection time
                            if (it.seqNumber % 25 == 0) {
                                logger?.writeConsole(LogLevel.INFO, "Writing Parameter.RESET_CONNECTION_TIME")
                                val bytes = byteArrayOf(Parameter.RESET_CONNECTION_TIME.selector, 0)
                                logger?.writeConsole(LogLevel.VERBOSE, "bytes = ${bytes.debugString()}")
                                deviceParamsBgc.value = bytes
                                try {
                                    deviceParamsBgc = gc.writeCharacteristic(deviceParamsBgc)
                                } catch (e: Exception) {
                                    logger?.writeConsole(LogLevel.ERROR, "Encountered an error while writing Parameter.RESET_CONNECTION_TIME, error = $e")
                                }
                            }
                        } ?: run {
                            logger?.writeConsole(LogLevel.INFO, "Dose is NULL")
                        }

                        // A new buffer is needed because the old array is now held in
                        // readPackage.doses, and reusing it would overwrite the stored record.
                        buffer = ByteBuffer.allocate(DoseRead.Size.Max.value) // New buffer

                        // The next pass writes the Next command to ask for the following record,
                        // whether or not this one parsed.
                        state = DoseRead.Next
                    } else { // Keep adding:
                        buffer.put(doseRecordValue)
                    }
                } else if (state == DoseRead.Next) { // Read the next message

                    logger?.writeConsole(LogLevel.INFO, "Reading Next dose record")
                    // An empty reply to Next means no records are left, so the task ends
                    // successfully.
                    if (doseRecordValue.isEmpty()) { // No more doses
                        logger?.writeConsole(LogLevel.INFO, "End reading dose records")
                        break
                    }

                    buffer.put(doseRecordValue)
                    state = DoseRead.More
                }
            }

            logger?.writeConsole(LogLevel.INFO, "Successfully retrieved doses")
            return true
        }
    }
}
