/*
 * Holder that looks up an alert row's title, message and date views once; any of them may be null.
 */
package com.velritra.instadose.ui

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class AlertTileContentHolder(view: View): RecyclerView.ViewHolder(view) {
    var titleTextView = view.findViewById<TextView?>(R.id.titleTextView)
    var messageTextView = view.findViewById<TextView?>(R.id.messageTextView)
    var dateTextView = view.findViewById<TextView?>(R.id.dateTextView)
}
