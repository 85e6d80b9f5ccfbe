/*
 * Sealed set of singleton log levels, each printed as a short symbol.
 */
package com.velritra.logger

sealed class LogEvent {
    object Error: LogEvent()
    object Info: LogEvent()
    object Debug: LogEvent()
    object Verbose: LogEvent()
    object Warning: LogEvent()
    object Severe: LogEvent()

    override fun toString(): String {
        /**
         * The when covers every sealed subclass, so a new level will not compile until it gets a
         * symbol here.
         */
        return when (this) {
            is Error -> "\uD83D\uDEAB"
            is Info -> "\uD83D\uDCA1"
            is Debug -> "\uD83D\uDEE0"
            is Verbose -> "\uD83D\uDCE3"
            is Warning -> "\u26A0\uFE0F"
            is Severe -> "\u2620\uFE0F"
        }
    }
}
