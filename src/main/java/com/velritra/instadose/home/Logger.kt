/*
 * Optional module-wide logging hook: logger is null until updateLogger sets it, and only
 * updateLogger can change it.
 */
package com.velritra.instadose.home

val logTag = "InstadoseApp-home"

var logger: Logger? = null
    private set

fun updateLogger(value: Logger?) {
    logger = value
}

interface Logger {
    fun writeConsole(level: Any, message: Any)
}
