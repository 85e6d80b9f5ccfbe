/*
 * Caches one checkable row's title and check-icon views, looked up once; each is null if the
 * layout lacks its id.
 */
package com.velritra.instadose.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velritra.instadose.R

class CheckableContentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var titleTextView: TextView? = view.findViewById(R.id.titleTextView)
    var checkIcon: View? = view.findViewById(R.id.checkIconView)
}
