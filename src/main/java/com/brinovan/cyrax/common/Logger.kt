/*
 * Contract for writing a message at a given level to a console.
 */
package com.brinovan.cyrax.common

interface Logger {
    fun writeConsole(level: Any, message: Any)
}
