/*
 * Writes a schedule item into a tile view by id lookups and gives the tile a fold toggle;
 * setupTileToggleWith is shared with the welcome panel. The toggle keeps no state of its own: it
 * reads the view's current height to choose the next one.
 */
package com.velritra.instadose.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import kotlin.math.roundToInt

/**
 * A period between two times (last and next education or calendar read) and how far it has run,
 * in percent; a passed deadline shows the overdue bar.
 */
data class TimerScheduleTileItem(
    val tileTitleMessage: String = "",
    val passedTimeTitle: String = "",
    val endTimeTitle: String = "",
    val passedTime: String = "",
    val deadlineTime: String = "",
    val percentageProgress: Int = 0,
    val isDeadlinePassed: Boolean = false,
    val isPendingFirstReading: Boolean = false
)

class TimerScheduleTileComponent {
    companion object {
        /**
         * The view's own context is used when no context is given.
         */
        fun bind(view: View, context: Context?, item: TimerScheduleTileItem) {
            val progressBar = view.findViewById<ProgressBar>(R.id.progressBarView)

            view.findViewById<TextView>(R.id.titleTextView).text = item.tileTitleMessage
            view.findViewById<TextView>(R.id.lastLabelTextView).text = item.passedTimeTitle
            view.findViewById<TextView>(R.id.nextLabelTextView).text = item.endTimeTitle
            view.findViewById<TextView>(R.id.startTimeTextView).text = item.passedTime
            view.findViewById<TextView>(R.id.endTimeTextView).text = item.deadlineTime
            // Picked again on every bind, so a tile that stops being overdue gets the normal bar
            // back; the given context only resolves the drawable.
            progressBar.progressDrawable = ContextCompat.getDrawable(
                context ?: view.context,
                if (item.isDeadlinePassed) R.drawable.timer_schedule_tile_progress_bar_overdue
                else R.drawable.timer_schedule_tile_progress_bar
            )
            // ProgressBar clamps the value to its range, so an out-of-range percentage shows an
            // empty or full bar.
            progressBar.progress = item.percentageProgress

            // Each bind sets a fresh click listener, replacing the one from an earlier bind.
            setupTileToggleWith(view, view.findViewById(R.id.timerScheduleTileDisplayToggleButton))
        }
    }
}

/**
 * The toggle button folds the tile to its 49 dp header and unfolds it to fit its content again.
 */
internal fun setupTileToggleWith(view: View, toggleButton: Button) {
    // 49 dp in pixels: at density 1.5, 73.5 plus 0.5 gives 74.
    val collapsedHeight = (49 * view.resources.displayMetrics.density + 0.5f).roundToInt()
    toggleButton.setOnClickListener {
        view.layoutParams = view.layoutParams.apply {
            // Any height other than the collapsed one, WRAP_CONTENT included, folds on tap;
            // assigning the params back makes the view lay out again.
            height = if (height == collapsedHeight) ViewGroup.LayoutParams.WRAP_CONTENT else collapsedHeight
        }
    }
}
