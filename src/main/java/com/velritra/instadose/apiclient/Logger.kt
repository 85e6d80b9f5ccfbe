/*
 * Contract for log output; each implementation decides where the level and message go.
 */
package com.velritra.instadose.apiclient

interface Logger {
    fun writeConsole(level: Any, message: Any)
}
