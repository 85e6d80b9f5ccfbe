/*
 * Holds the mutable log tag and an optional logger, where null means no logger is installed.
 */
@file:JvmName("LoggerKt")

package com.velritra.instadose.apiclient

var logTag = "apiclient"

var logger: Logger? = null

fun updateLogger(value: Logger?) {
    logger = value
}
