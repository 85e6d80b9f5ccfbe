/*
 * Functional interface, so a lambda can act as the console log sink.
 */
package com.velritra.instadose.carson

fun interface Logger {
    fun writeConsole(level: Any?, message: Any?)
}
