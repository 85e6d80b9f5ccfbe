package com.velritra.instadose.blesupport

/**
 * Storage for global variables.
 */
internal class Global {
    companion object {
        var currentReadingBadge = CurrentReadingBadge()
    }
}
