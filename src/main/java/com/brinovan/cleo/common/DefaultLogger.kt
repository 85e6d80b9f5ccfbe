/*
 * Logger that prints each message to standard output, prefixed by a US-format timestamp, the
 * shared tag and level.
 */
package com.brinovan.cleo.common

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DefaultLogger: Logger{
    private val formatter = SimpleDateFormat("MMM dd, yyyy h:mm:ss a", Locale.US)

    override fun writeConsole(level: Any, message: Any) {
        println("[${formatter.format(Date())}] ${"<${getLogTag()}-$level>"} $message")
    }
}
