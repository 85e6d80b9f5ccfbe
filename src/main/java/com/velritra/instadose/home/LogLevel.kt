package com.velritra.instadose.home

/**
 * Log levels whose string form is lowercase; for example, ERROR.toString() gives "error".
 */
enum class LogLevel(private val type: String) {
    INFO("info"),
    ERROR("error"),
    VERBOSE("verbose")
    ;

    override fun toString(): String {
        return type
    }
}
