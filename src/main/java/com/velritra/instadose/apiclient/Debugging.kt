/*
 * Shared debug flag, plus a helper that prefixes log messages with the client tag.
 */
package com.velritra.instadose.apiclient

var isDebug = false

internal fun String.toLogMessage() = "[APIClient] $this"
