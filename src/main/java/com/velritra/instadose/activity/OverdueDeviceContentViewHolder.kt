/*
 * Keeps the text views of an overdue-device row so binding avoids repeated view lookups.
 */
package com.velritra.instadose.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Contains all text views of the content layout
 */
class OverdueDeviceContentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Field names and view ids differ: the time goes to dateTextView, the name to titleTextView
     * and the serial number to valueTextView.
     */
    var timeTextView: TextView? = view.findViewById(R.id.dateTextView)
    var nameTextView: TextView? = view.findViewById(R.id.titleTextView)
    var serialNumberTextView: TextView? = view.findViewById(R.id.valueTextView)
}
