/*
 * One mutable Logger shared by all callers, replaced by plain assignment and read directly or
 * through getLogger.
 */
@file:JvmName("LoggerKt")

package com.brinovan.cameron.common

/**
 * Null until set, so every logger?. and getLogger()?. call site silently skips logging.
 */
var logger: Logger? = null

/**
 * Same as reading logger; the JVM name keeps it apart from the property's getter.
 */
@JvmName("currentLogger")
fun getLogger(): Logger? {
    return logger
}
