/*
 * Coordinates badge processing between the registered processors through their content providers.
 * badgeIsCurrentlyProcessed validates the serial, records a start time with the prioritized
 * processor, then queries each other processor for its latest start on that serial. It returns an
 * error when that start is under two minutes before the recorded time. removeAll clears the
 * prioritized processor's records. Processor URIs come from each provider's companion Info, so
 * every authority must be set before these methods run.
 */
package com.brinovan.cleo.common

import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

import java.time.Instant

class DefaultBadgeProcessingChecker(
    private val resolver: ContentResolver,
    private val prioritizedProcessorId: String
): BadgeProcessingChecker {

    private data class Processor(
        val id: String,
        val uri: Uri
    )

    override fun removeAll(serialNumber: String): Int {
        /**
         * If prioritizedProcessorId is neither registered id, nothing is deleted and 0 is
         * returned.
         */
        val processor = registeredProcessors().firstOrNull { it.id == prioritizedProcessorId } ?: return 0
        var rowsDeleted = 0

        val queryUri = processor.uri.buildUpon()
                .appendEncodedPath("serialNumber")
                .appendEncodedPath(serialNumber)
                .build()

        /**
         * A failure from the resolver is logged and leaves the count at 0.
         */
        try {
            rowsDeleted = resolver.delete(queryUri, null, null)
        }
        catch (t: Throwable) {
            getLogger()?.writeConsole(LogLevel.ERROR, "Encountered error while removing all badge processes for serial number $serialNumber, throwable = $t")
        }

        return rowsDeleted
    }

    override fun badgeIsCurrentlyProcessed(serialNumber: String): Exception? {
        //sanitize the serial number
        val sanitizedSerialNumber = serialNumber.trim()

        // Blank or whitespace-only serials are rejected by returning the error, not throwing it.
        if(sanitizedSerialNumber.isEmpty()) {
            val errorMessage = "Found out that sanitized serial number is empty"
            val error = Exception(errorMessage)

            getLogger()?.writeConsole(LogLevel.ERROR, error)

            return error
        }

        // Any text Kotlin parses as a double passes, such as "00123" or "1.5", while "AB12" fails.
        if(sanitizedSerialNumber.toDoubleOrNull() == null) {
            val errorMessage = "Found out that sanitized serial number can not be represented as number"
            val error = Exception(errorMessage)

            getLogger()?.writeConsole(LogLevel.ERROR, error)

            return error
        }

        //insert current serial number into the prioritized processor
        val registeredProcessors = registeredProcessors()
        // Overwritten with the insert time when the prioritized processor is found, so the
        // comparison uses the same instant that was stored.
        var now = Instant.now()

        registeredProcessors.forEach { processor ->
            if(processor.id != prioritizedProcessorId) {
                return@forEach
            }

            now = Instant.now()

            getLogger()?.writeConsole(LogLevel.INFO, "processor = $processor")
            getLogger()?.writeConsole(LogLevel.INFO, "serialNumber = $sanitizedSerialNumber")
            getLogger()?.writeConsole(LogLevel.INFO, "now = $now ${now.toEpochMilli()}")

            val values = ContentValues()
            values.put("serialNumber", sanitizedSerialNumber)
            values.put("processStart", now.toEpochMilli().toString())

            // The returned URI is ignored, and exceptions from this insert are not caught here.
            resolver.insert(processor.uri, values)
        }

        val notPrioritizedProcessors = registeredProcessors
            .filterNot { it.id == prioritizedProcessorId }

        //retrieve latest badge processing start date from all processors that are not prioritized
        var latestProcessorId: String? = null
        var latestProcessStart: Instant? = null

        notPrioritizedProcessors.forEach { processor ->
            getLogger()?.writeConsole(LogLevel.INFO, "not prioritized processor = $processor")

            val queryUri = processor.uri.buildUpon()
                .appendEncodedPath("serialNumber")
                .appendEncodedPath(sanitizedSerialNumber)
                .build()

            getLogger()?.writeConsole(LogLevel.INFO, "queryUri = $queryUri")

            var cursor: Cursor? = null

            try {
                // A failed query is logged and leaves the cursor null, so that processor
                // contributes nothing.
                cursor = resolver.query(queryUri, null, null, null, null)
            } catch (t: Throwable) {
                getLogger()?.writeConsole(LogLevel.ERROR, "throwable = $t")
            }

            getLogger()?.writeConsole(LogLevel.INFO, "cursor count = ${cursor?.count}")

            while (cursor != null && cursor.moveToNext()) {
                // Reads the third column as processStart. Rows with a null or non-numeric value
                // are skipped.
                val processStartColumnIdx = 2
                val processStartString = cursor.getString(processStartColumnIdx) ?: continue
                val processStartLong = processStartString.toLongOrNull() ?: continue
                val processStart = Instant.ofEpochMilli(processStartLong)

                // Strict comparison, so on equal starts the processor seen first keeps the slot.
                if(latestProcessStart == null || latestProcessStart!!.toEpochMilli() < processStart.toEpochMilli()) {
                    latestProcessorId = processor.id
                    latestProcessStart = processStart
                }
            }

            cursor?.close()
        }

        getLogger()?.writeConsole(LogLevel.INFO, "compare 1: processorId = $prioritizedProcessorId, instant = $now ${now.toEpochMilli()}")
        getLogger()?.writeConsole(LogLevel.INFO, "compare 2: processorId = $latestProcessorId, instant = $latestProcessStart ${latestProcessStart?.toEpochMilli()}")

        // With no record from any other processor, the badge is allowed and null is returned.
        if(latestProcessStart == null) {
            getLogger()?.writeConsole(LogLevel.INFO, "Allowed to process badge $sanitizedSerialNumber")
        } else if(timeRestrictionIsEnabled(now, latestProcessStart!!)) {
            val errorMessage = "The $latestProcessorId is currently processing the badge $sanitizedSerialNumber"
            val error = Exception(errorMessage)

            getLogger()?.writeConsole(LogLevel.ERROR, error)

            return  error
        } else {
            getLogger()?.writeConsole(LogLevel.INFO, "Allowed to process badge $sanitizedSerialNumber")
        }

        return null
    }

    /**
     * Returns false when comparedInstant lies after now. Each instant is truncated to whole
     * seconds before subtracting, and the result is true only under 120 s. Example: 130 s gives
     * hours 0, minutes 2, so false; 119 s gives minutes 1, so true.
     */
    override fun timeRestrictionIsEnabled(now: Instant, comparedInstant: Instant): Boolean {
        if(now.toEpochMilli() < comparedInstant.toEpochMilli()) {
            return false
        }

        val diff = now.toEpochMilli()/1000 - comparedInstant.toEpochMilli()/1000

        val hours = diff / 3600
        val minutes = (diff - hours * 3600)/60

        return hours == 0L && minutes < 2
    }

    /**
     * Fixed order, instadose then instalink. Reading Info.uri throws if that provider's authority
     * was never set.
     */
    private fun registeredProcessors(): List<Processor> {
        val result = listOf(
            Processor(InstadoseBadgeProcessesProvider.info.processorId, InstadoseBadgeProcessesProvider.info.uri),
            Processor(InstalinkBadgeProcessesProvider.info.processorId, InstalinkBadgeProcessesProvider.info.uri)
        )

        return result
    }
}
