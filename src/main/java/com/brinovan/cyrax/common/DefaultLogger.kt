/*
 * Writes log entries to standard output, each prefixed with the current time, the shared logTag
 * and the given level.
 */
package com.brinovan.cyrax.common

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking

// prints each non-empty line of a message in chunks of at most 512 characters
class DefaultLogger : Logger {
    private val formatter = SimpleDateFormat("MMM dd, yyyy h:mm:ss a", Locale.US)
    private val context by lazy { Job() }

    override fun writeConsole(level: Any, message: Any) {
        for (each in message.toString().split("\n").filter(String::isNotEmpty)) {
            // A 1,100-character line prints as three entries of 512, 512 and 76 characters, each
            // with its own timestamp.
            for (eachEach in each.chunked(512).filter(String::isNotEmpty)) {
                runBlocking(context) {
                    println("[${formatter.format(Date())}] <$logTag-$level> $eachEach")
                }
            }
        }
    }
}
