/*
 * Holds the four text views of a high dose row, looked up once per holder so that binding avoids
 * repeated findViewById calls; each view is null when the inflated layout lacks its id.
 */
package com.velritra.instadose.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class HighDoseContentViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    var titleTextView: TextView?
    var readDateTextView: TextView?
    var doseValueTextView: TextView?
    var doseTypeTextView: TextView?

    init {
        titleTextView = view.findViewById(R.id.titleTextView)
        readDateTextView = view.findViewById(R.id.dateTextView)
        doseValueTextView = view.findViewById(R.id.valueTextView)
        doseTypeTextView = view.findViewById(R.id.doseTypeTextView)
    }
}
