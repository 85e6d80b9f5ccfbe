/*
 * Holds one reminder's texts and flags and writes them into a recycled row's views, with the hint
 * text as the row's only click target.
 */
package com.velritra.instadose.ui

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * A reminder in the activity list; the hint text (who or what it concerns) is the tappable part.
 */
data class ReminderTileItem(
    val headerText: String = "",
    val descriptionText: String = "",
    val timeText: String = "",
    val hintText: String = "",
    val isNew: Boolean = false,
    val isHighlyImportant: Boolean = false
)

/**
 * Views are looked up once per holder; each may be null, and bind then skips it.
 */
class ReminderTileContentHolder(view: View) : RecyclerView.ViewHolder(view) {
    var titleTextView = view.findViewById<TextView?>(R.id.titleTextView)
    var messageTextView = view.findViewById<TextView?>(R.id.messageTextView)
    var dateTextView = view.findViewById<TextView?>(R.id.dateTextView)
    var nameTextView = view.findViewById<TextView?>(R.id.nameTextView)
}

class ReminderTileComponent {
    companion object {
        /**
         * Tapping the hint text passes it to onClickText. A new reminder shows the badge before its
         * title, as alert tiles do.
         */
        fun bind(
            contentHolder: ReminderTileContentHolder,
            item: ReminderTileItem,
            onClickText: ((String) -> Unit)? = null
        ) {
            contentHolder.titleTextView?.text = item.headerText
            contentHolder.messageTextView?.text = item.descriptionText
            contentHolder.dateTextView?.text = item.timeText
            contentHolder.nameTextView?.text = item.hintText
            // Set on every bind, replacing the previous item's listener, so a recycled row reports
            // its current hint; with no onClickText the tap does nothing.
            contentHolder.nameTextView?.setOnClickListener { onClickText?.invoke(item.hintText) }

            // The badge is set or removed on each bind, so a recycled row never keeps an old
            // badge; the title's other compound drawables are cleared too.
            contentHolder.titleTextView?.let {
                it.setCompoundDrawablesWithIntrinsicBounds(
                    if (item.isNew) ContextCompat.getDrawable(it.context, R.drawable.ic_small_menu_badge) else null,
                    null,
                    null,
                    null
                )
            }
        }
    }
}
