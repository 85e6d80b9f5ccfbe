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

/**
 * Same as reading logger; the JVM name keeps it apart from the property's getter.
 */
@JvmName("currentLogger")
internal fun getLogger(): Logger? {
    return logger
}

/**
 * Runs block on this value when it is not null; gives the block's result, or null when there is none.
 */
internal inline fun <T, R> T?.doIfHas(block: T.() -> R): R? = this?.block()

/**
 * Same as doIfHas with the value passed as the block's argument.
 */
internal inline fun <T, R> T?.doIfHasElseDoNothing(block: (T) -> R): R? = this?.let(block)
