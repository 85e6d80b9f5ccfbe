/*
 * Three levels for cyrax logging, written as text through their toString override.
 */
package com.brinovan.cyrax.common

/**
 * Each level carries the lowercase text that toString returns for logging.
 */
enum class LogLevel(private val type: String) {
    INFO("info"),
    ERROR("error"),
    VERBOSE("verbose");

    override fun toString(): String {
        return type
    }
}
