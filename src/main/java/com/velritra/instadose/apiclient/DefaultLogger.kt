/*
 * Prints log lines to standard output, stamped with the current time and tagged with logTag and
 * the level.
 */
package com.velritra.instadose.apiclient

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class DefaultLogger : Logger {
    private val formatter = SimpleDateFormat("MMM dd, yyyy h:mm:ss a", Locale.US)

    override fun writeConsole(level: Any, message: Any) {
        val dateStr = formatter.format(Date())
        println("[$dateStr] <$logTag-$level> $message")
    }
}
