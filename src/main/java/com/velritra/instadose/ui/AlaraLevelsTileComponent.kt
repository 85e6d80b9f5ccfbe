/*
 * Binds an AlaraLevel list into a tile with a toggle button that collapses the tile to a 49dp
 * header or restores its 252dp height. The list view's alpha records the state, with 1 meaning
 * expanded and 0 collapsed. File-level state, shared by every tile, holds the full height and
 * whether the next toggle animates. Rebinding a tile that already has a listener and is collapsed
 * triggers one unanimated click and returns early, keeping the old listener.
 */
package com.velritra.instadose.ui

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView

import com.velritra.instadose.core.models.AlaraLevel

import kotlin.math.roundToInt

/**
 * Shared by every tile, this is overwritten on each bind with 252dp in pixels.
 */
private var origHeight: Int = 0
/**
 * This is false only for a single programmatic click, because the listener resets it to true after
 * every click.
 */
private var isAnimated: Boolean = true

class AlaraLevelsTileComponent {
    companion object {
        fun bind(
            view: View,
            items: List<AlaraLevel>
        ) {
            val dynamicListView = view
                    .findViewById<ListView>(R.id.dynamicListView)

            val contentAdapter = AlaraLevelsTileAdapter(view.getContext(), items)
            dynamicListView.setAdapter(contentAdapter)
            dynamicListView.overscrollFooter = ColorDrawable(Color.TRANSPARENT)

            val scale = view.context.resources.displayMetrics.density
            // 252dp to pixels: at density 2.0, 252*2+0.5 = 504.5, which roundToInt rounds to 505.
            origHeight = (252 * scale + 0.5f).roundToInt()

            var width = view.getLayoutParams().width
            // The new LinearLayout params keep the current width and start the tile at full
            // height.
            view.layoutParams = LinearLayout.LayoutParams(width, origHeight)

            var displayToggleButton: Button = view
                .findViewById<Button>(R.id.alaraLevelsTileDisplayToggleButton)

            // That click sees alpha 0 and takes the expand branch, which keeps the full height and
            // sets alpha to 1, so a rebound collapsed tile comes back expanded.
            if (displayToggleButton.hasOnClickListeners() && dynamicListView.alpha == 0f) {
                isAnimated = false
                displayToggleButton.performClick()
                return
            }

            displayToggleButton.setOnClickListener {
                // Alpha 1 means expanded, so this click collapses the tile; any other alpha
                // expands it.
                if (dynamicListView.alpha == 1f) {
                    (49 * scale + 0.5f).roundToInt().let { height ->  // convert dp to pixels
                        if (isAnimated) {
                            ValueAnimator.ofInt(view.layoutParams.height, height).apply {
                                addUpdateListener {
                                    view.layoutParams = LinearLayout.LayoutParams(view.layoutParams.width, it.animatedValue as Int)
                                    // Alpha is set on each frame, so the list hides at the first
                                    // update rather than at the end.
                                    dynamicListView.alpha = 0f
                                }
                                duration = 250L
                                start()
                            }
                        } else {
                            view.layoutParams = LinearLayout.LayoutParams(view.layoutParams.width, height)
                            dynamicListView.alpha = 0f
                        }
                    }
                } else {
                    if (isAnimated) {
                        ValueAnimator.ofInt(view.layoutParams.height, origHeight).apply {
                            addUpdateListener {
                                view.layoutParams = LinearLayout.LayoutParams(view.layoutParams.width, it.animatedValue as Int)
                                dynamicListView.alpha = 1f
                            }
                            duration = 250L
                            start()
                        }
                    } else {
                        view.layoutParams = LinearLayout.LayoutParams(view.layoutParams.width, origHeight)
                        dynamicListView.alpha = 1f
                    }
                }

                isAnimated = true
            }
        }
    }
}
