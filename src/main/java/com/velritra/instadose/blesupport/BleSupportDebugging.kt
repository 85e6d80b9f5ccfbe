package com.velritra.instadose.blesupport

/**
 * Turns on the debug output of the scanner.
 *
 */
class BleSupportDebugging {
    companion object {
        fun enable() {
            // The flag is global, so enabling it turns on debug logging for every scanner and
            // callback in the package.
            setDebug(true)
        }
    }
}
