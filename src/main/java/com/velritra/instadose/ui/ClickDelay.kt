/*
 * Debounces clicks: perform runs the block at once, then turns away further calls, returning false
 * and dropping their blocks, until delayInMain clears the flag after the delay, 750 ms by default.
 */
package com.velritra.instadose.ui

import com.velritra.instadose.concurrency.delayInMain

class ClickDelay {

    private var isClicked = false

    fun perform(milliseconds: Long = 750L, block: () -> Unit): Boolean {
        if (isClicked) {
            return false
        }

        isClicked = true
        block()
        delayInMain(milliseconds) {
            isClicked = false
        }
        return true
    }

}
