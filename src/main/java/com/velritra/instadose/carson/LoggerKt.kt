@file:JvmName("LoggerKt")

package com.velritra.instadose.carson

/**
 * Null until updateLogger is called; every call site uses safe calls, so logging is skipped when
 * unset.
 */
@JvmSynthetic
internal var logger: Logger? = null

@get:JvmSynthetic
internal val logTag: String
    get() = "carson"

internal fun updateLogger(value: Logger?) {
    logger = value
}
