/*
 * Holds the process-wide logger and tag; getLogger returns null until a logger is set.
 */
@file:JvmName("LoggerKt")

package com.brinovan.cleo.common

private var logTag = "cleo"
private var logger: Logger? = null

fun getLogTag(): String {
    return logTag
}

fun updateLogger(value: Logger?){
    setLogger(value)
}

fun getLogger(): Logger? {
    return logger
}

fun setLogger(value: Logger?) {
    logger = value
}
