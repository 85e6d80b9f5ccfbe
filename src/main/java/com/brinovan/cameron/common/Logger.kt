/*
 * Interface behind the shared logger; every console line goes through writeConsole.
 */
package com.brinovan.cameron.common

interface Logger {
    /**
     * Level and message are untyped so callers may pass enums, strings or exceptions.
     */
    fun writeConsole(level: Any, message: Any)
}
