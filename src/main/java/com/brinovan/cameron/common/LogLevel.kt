/*
 * Log levels whose toString gives a lowercase word, such as info.
 */
package com.brinovan.cameron.common

enum class LogLevel(private val type: String) {
    INFO("info"),
    ERROR("error");

    override fun toString(): String {
        return type
    }
}
