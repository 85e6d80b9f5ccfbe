/*
 * Holds one process-wide, mutable CurrentReadingBadge in a companion object that every caller
 * shares.
 */
package com.velritra.instadose.blesupport

/**
 * Storage for global variables.
 */
internal class Global {
    companion object {
        var currentReadingBadge = CurrentReadingBadge()
    }
}

/**
 * The app's version ("major.minor.patch"), set by the application as it starts.
 */
var bleSupportAppVersion: String = ""
