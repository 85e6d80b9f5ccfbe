/*
 * Keeps a file-private debug flag behind accessor functions and prefixes log messages with a fixed
 * tag.
 */
package com.velritra.instadose.blesupport

private var debug = false

// Read and set as isDebug() and setDebug(value) by the scanner and BleSupportDebugging.
internal fun isDebug() = debug

internal fun setDebug(value: Boolean) {
    debug = value
}

internal fun newLogMessage(message: String) = "[BLESupport] $message"
