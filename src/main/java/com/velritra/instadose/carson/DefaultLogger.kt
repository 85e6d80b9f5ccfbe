/*
 * Prints each log message to standard output, prefixed with the current time, logTag and the
 * level.
 */
package com.velritra.instadose.carson

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class DefaultLogger : Logger {
    private val formatter = SimpleDateFormat("MMM dd, yyyy h:mm:ss a", Locale.US)

    override fun writeConsole(level: Any?, message: Any?) {
        // Null level or message values appear as the text "null" in the printed line.
        println("[${formatter.format(Date())}] <$logTag-$level> $message")
    }
}
