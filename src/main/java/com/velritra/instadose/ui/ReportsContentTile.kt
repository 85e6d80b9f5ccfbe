/*
 * Binds the text of one report row into a recycled view holder; the rest of the item stays with
 * the list's owner.
 */
package com.velritra.instadose.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.Date

/**
 * One report row: the title and creation date text are shown; the dates bound the read history
 * the row opens.
 */
data class ReportsContentTileItem(
    val id: String = "",
    val dateText: String = "",
    val titleText: String = "",
    val type: String = "",
    val createdOn: Date? = null,
    val startedOn: Date? = null
)

/**
 * Either view may be null when the layout lacks its id; bind then skips it.
 */
class ReportsContentTileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var titleTextView: TextView? = view.findViewById(R.id.titleTextView)
    var dateTextView: TextView? = view.findViewById(R.id.dateTextView)
}

class ReportsContentTileComponent {
    companion object {
        /**
         * id, type and the two dates are not read here.
         */
        fun bind(viewHolder: ReportsContentTileViewHolder, item: ReportsContentTileItem) {
            viewHolder.titleTextView?.text = item.titleText
            viewHolder.dateTextView?.text = item.dateText
        }
    }
}
