/*
 * Filters clicks by the time elapsed since the last accepted click before calling onSingleClick.
 */
package com.velritra.instadose.ui

import android.os.SystemClock
import android.view.View

/**
 * A click listener that passes on one click and drops the clicks that follow it within the
 * interval, 750 ms by default, so a quick double tap runs the action once.
 */
abstract class SingleClickListener(private val interval: Long = 750L) : View.OnClickListener {

    /**
     * Starting at minus the interval lets the first click through, since elapsedRealtime is never
     * negative.
     */
    private var lastClickTime = -interval

    abstract fun onSingleClick(v: View)

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // Dropped clicks leave lastClickTime alone: with 750 ms, clicks at 1000, 1500 and 1800 run
        // at 1000 and 1800.
        if (now - lastClickTime < interval) return
        lastClickTime = now
        onSingleClick(v)
    }
}
