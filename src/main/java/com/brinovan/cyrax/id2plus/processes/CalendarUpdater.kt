/*
 * Builds a queue task that sends configPackage's calendar entries to the badge as a series of
 * CALENDAR parameter packets. perform() fails only when there is no GATT connection: it passes the
 * error to onFinished and returns false. A negative calCount skips the task. Otherwise it pads the
 * entries to 60 with placeholder instants, packs three entries into each packet, and writes
 * CalendarParameterData.writeIndexCounter packets in order through deviceParamsBgc. A failed write
 * sets hasCalendarUpdateEncounteredError but neither stops the loop nor changes the true result.
 */
package com.brinovan.cyrax.id2plus.processes

import com.brinovan.cyrax.common.CoroutineQueueTask
import com.brinovan.cyrax.common.LogLevel
import com.brinovan.cyrax.common.logger
import com.brinovan.cyrax.common.debugString
import com.brinovan.cyrax.id2plus.BadgeProcessorItem
import com.brinovan.cyrax.id2plus.models.CalendarParameterData
import com.brinovan.cyrax.id2plus.models.Parameter

import java.time.LocalDateTime
import java.time.ZoneId

/**
 * Handles the [Parameter.CALENDAR] parameter.
 */
fun BadgeProcessorItem.updateCalendar() : CoroutineQueueTask {
    return object : CoroutineQueueTask {
        override suspend fun perform(): Boolean {
            logger?.writeConsole(LogLevel.INFO, "Will handle calendar parameter")

            val gc = gattConnection

            if (gc == null) {
                val e =
                    Exception("Unable to handle calendar parameter, gattConnection is NULL")

                logger?.writeConsole(LogLevel.ERROR, e)

                // Unlike the advertisement and disconnect-timer tasks, a missing connection ends
                // the process: onFinished receives the exception and false is returned.
                onFinished?.invoke(e)
                return false
            }

            // Ignore NO CAL parameter set, skip this task
            if (configPackage.calCount < 0) {
                logger?.writeConsole(LogLevel.INFO, "Will not continue handling calendar parameter, configPackage.calCount should be >= 0")
                // Returning true moves the queue on without touching isCalendarUpdated.
                return true
            }

            // This is set before any write, so it stays true even if writes fail; write errors are
            // tracked separately in hasCalendarUpdateEncounteredError.
            isCalendarUpdated = true
            // Working on a copy keeps the padding out of configPackage.cal.
            val calBackup = configPackage.cal.toMutableList()

            /** if [configPackage.calCount] is 0,
             * 60 blank entries are appended to [calBackup]
             */
            if (configPackage.calCount == 0) {
                // These 1960 instants fall before 2000, so the packing step below sends them as
                // all-zero blank slots.
                for (i in 0 until 60) {
                    val tminus60year = LocalDateTime.parse("1960-12-12T12:12:00").atZone(ZoneId.of("UTC")).toInstant()
                    calBackup.add(tminus60year)
                }
            }
                /** if the configPackage.calCount is less than 60,
                 * the missing entries are put in front of [calBackup] as year 2000 entries
                 */
            else if (60 - configPackage.calCount > 0) {
                // For example, a calCount of 45 gives 15 year-2000 placeholders followed by the 45
                // existing entries. The padding count comes from calCount, not from the size of
                // cal. A calCount of 60 or more adds nothing.
                val defCal = calBackup.toList()
                // Emptying the list lets the placeholders go in front of the saved entries.
                calBackup.removeAll{true}

                for (i in 0 until 60 - configPackage.calCount) {
                    val tminus60year = LocalDateTime.parse("2000-12-12T12:12:00").atZone(ZoneId.of("UTC")).toInstant()
                    calBackup.add(tminus60year)
                }
                calBackup.addAll(defCal)
                logger?.writeConsole(LogLevel.INFO, "Added blank entries. Now how many cal entries? -> ${calBackup.size}")
            }




            /*
            * Gather the values as bytes
            * */
            val calBytes = mutableListOf<ByteArray>()
            // Each pass builds one packet. Slots whose position is at or past calBackup.size are
            // left as zeros, which is the same encoding as a blank entry.
            for (index in 0 until CalendarParameterData.writeIndexCounter){
                /*
                * Index = 1 byte
                * Each row = 15 bytes (3x (day = 1 byte, month = 1 byte, year = 1 byte, hour = 1 byte, minute = 1 byte))
                * Each parameter per index row = 16 bytes
                * */
                val parameterBytes = ByteArray(16)
                val dmyhmBytes = ByteArray(5)
                // The byte after the selector carries the packet index.
                parameterBytes[0] = index.toByte()
                for (indexedTimeInPacket in 0 until 3){
                    // This is the position in calBackup. For example, packet 2, slot 1 reads entry
                    // 7.
                    val trueIndex = (index * 3) + indexedTimeInPacket
                    if (trueIndex < calBackup.size) {
                        val time = calBackup[trueIndex].atZone(ZoneId.of("UTC"))

                        // If less than year 2000, blank cal
                        if (time.year < 2000) {
                            dmyhmBytes[0] = 0
                            dmyhmBytes[1] = 0
                            dmyhmBytes[2] = 0
                            dmyhmBytes[3] = 0
                            dmyhmBytes[4] = 0
                        }
                        // Year 2000 entries are sent as a fixed placeholder
                        else if (time.year <= 2000) {
                            // Only year 2000 exactly reaches this branch. It is sent as day 1,
                            // month 1, year offset 1, hour 0, minute 1, which keeps it distinct
                            // from the all-zero blank.
                            dmyhmBytes[0] = 1
                            dmyhmBytes[1] = 1
                            dmyhmBytes[2] = 1
                            dmyhmBytes[3] = 0
                            dmyhmBytes[4] = 1
                        }
                        else {
                            // The fields are read in UTC. For example, 2024-03-05T09:30Z becomes
                            // 5, 3, 24, 9, 30.
                            dmyhmBytes[0] = time.dayOfMonth.toByte()
                            dmyhmBytes[1] = time.monthValue.toByte()
                            dmyhmBytes[2] = (time.year - 2000).toByte() // Year is sent as offset from 2000
                            dmyhmBytes[3] = time.hour.toByte()
                            dmyhmBytes[4] = time.minute.toByte()
                        }

                        // Slot k fills bytes 1+5k through 5+5k, so slot 2 ends at byte 15, the
                        // last byte of the 16-byte array.
                        parameterBytes[1 + (indexedTimeInPacket * 5) + 0] = dmyhmBytes[0]
                        parameterBytes[1 + (indexedTimeInPacket * 5) + 1] = dmyhmBytes[1]
                        parameterBytes[1 + (indexedTimeInPacket * 5) + 2] = dmyhmBytes[2]
                        parameterBytes[1 + (indexedTimeInPacket * 5) + 3] = dmyhmBytes[3]
                        parameterBytes[1 + (indexedTimeInPacket * 5) + 4] = dmyhmBytes[4]
                    }
                }
                // Each stored packet is 17 bytes: the selector followed by the 16 bytes built
                // above.
                calBytes.add(byteArrayOf(Parameter.CALENDAR.selector)+parameterBytes)
            }

            for ((i, b) in calBytes.withIndex()) {
                logger?.writeConsole(LogLevel.INFO, "Will write calendar, index = $i")
                logger?.writeConsole(LogLevel.VERBOSE, "bytes = ${b.debugString()}")
                // Packets are written one at a time in index order, and each one reuses the
                // characteristic returned by the previous write.
                deviceParamsBgc.value = b

                try {
                    deviceParamsBgc = gc.writeCharacteristic(deviceParamsBgc)
                    logger?.writeConsole(LogLevel.INFO, "Successfully written calendar, index = $i")
                } catch (e: Exception) {
                    // After a failure, the loop still moves on to the next packet.
                    hasCalendarUpdateEncounteredError = true
                    logger?.writeConsole(LogLevel.ERROR, "Failed to write calendar, index = $i, error = $e")
                }
            }

            // This message is logged even if some packet writes failed.
            logger?.writeConsole(LogLevel.INFO, "Successfully handled calendar parameter")

            return true
        }
    }
}
