/*
 * With no custom toString, each level's text is its constant name.
 */
package com.brinovan.cleo.common

/**
 * Levels cleo passes to Logger.writeConsole; DefaultLogger prints the name, e.g. <cleo-INFO>.
 */
enum class LogLevel {
    INFO,
    ERROR
}
