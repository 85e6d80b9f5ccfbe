/*
 * Looks up the four text views of a read-history row once, when the holder is created, so binding
 * can reuse them each time the row is recycled.
 */
package com.velritra.instadose.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velritra.instadose.R

class ReadHistoryContentTileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var dateTextView: TextView? = null
    var titleTextView: TextView? = null
    var valueTextView: TextView? = null
    var doseTypeTextView: TextView? = null

    /**
     * A field stays null if the inflated layout has no view with that id.
     */
    init {
        dateTextView = view.findViewById(R.id.dateTextView)
        titleTextView = view.findViewById(R.id.titleTextView)
        valueTextView = view.findViewById(R.id.valueTextView)
        doseTypeTextView = view.findViewById(R.id.doseTypeTextView)
    }
}
