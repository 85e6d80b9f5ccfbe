// Stand-in for MPAndroidChart (not served): the animator the chart views and renderer call.
package com.github.mikephil.charting.animation

import android.animation.ValueAnimator

/** Phases run from 0 to 1 while an animation runs; each step calls onUpdate (the chart redraws). */
class ChartAnimator(private val onUpdate: () -> Unit) {
    var phaseX = 1f
    var phaseY = 1f

    fun animateX(durationMillis: Int) = animate(durationMillis) { phaseX = it }
    fun animateY(durationMillis: Int) = animate(durationMillis) { phaseY = it }

    private fun animate(durationMillis: Int, setPhase: (Float) -> Unit) {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = durationMillis.toLong()
            addUpdateListener { setPhase(it.animatedValue as Float); onUpdate() }
        }.start()
    }
}
