/*
 * Lets callers switch on the package-wide isDebug flag.
 */
package com.velritra.instadose.apiclient

internal class ApiClientDebugging {
    companion object {
        fun enable() {
            isDebug = true
        }
    }
}
