/*
 * Writes a plain row's title into its holder; the other item fields are left to the list's owner.
 */
package com.velritra.instadose.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * One row of a plain list (menu, licences, badges); only the title is shown, the id and display
 * name are for the list's owner.
 */
data class SimpleContentTileItem(
    val id: String = "",
    val titleText: String = "",
    val displayName: String = ""
)

class SimpleContentTileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var titleTextView: TextView? = view.findViewById(R.id.titleTextView)
    /**
     * bind never touches this icon, so it shows whatever the layout or the owner gave it.
     */
    var rightImageIcon: ImageView? = view.findViewById(R.id.rightImageIcon)
}

class SimpleContentTileComponent {
    companion object {
        fun bind(viewHolder: SimpleContentTileViewHolder, item: SimpleContentTileItem) {
            viewHolder.titleTextView?.text = item.titleText
        }
    }
}
