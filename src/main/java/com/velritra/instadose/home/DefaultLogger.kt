/*
 * Prints each log entry to standard output with a timestamp in US-locale format, followed by
 * logTag and the given level.
 */
package com.velritra.instadose.home

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DefaultLogger : Logger {
    private val formatter = SimpleDateFormat(
        "MMM dd, yyyy h:mm:ss a",
        Locale.US
    )

    override fun writeConsole(
        level: Any,
        message: Any
    ) {
        // Formats the current time when the entry is written, so each line shows when it was
        // logged.
        val timestamp = formatter.format(Date())

        println("[$timestamp] <$logTag-$level> $message")
    }
}
