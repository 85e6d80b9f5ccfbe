/*
 * Fills an alert tile's holder from an AlertTileItem. It sets the three texts first, then colors
 * the title by category, and adds a leading badge drawable when the item is new.
 */
package com.velritra.instadose.ui

import android.content.Context

import androidx.core.content.ContextCompat

class AlertTileComponent {
    companion object {
        fun bind(
            contentHolder: AlertTileContentHolder,
            item: AlertTileItem
        ) {
            contentHolder.titleTextView?.let {
                it.text = item.titleText
            }

            contentHolder.messageTextView?.let {
                it.text = item.messageText
            }

            contentHolder.dateTextView?.let {
                it.text = item.dateText
            }

            // Color and drawable lookups need a Context, taken from the title view; without a
            // title view, only the texts are set and styling is skipped.
            val context: Context? = contentHolder.titleTextView?.context

            if (context == null) {
                return
            }

            contentHolder.titleTextView?.let {
                it.setTextColor(
                    when (item.category) {
                        AlertTileCategory.NORMAL -> ContextCompat.getColor(context, R.color.primary)
                        AlertTileCategory.ABNORMAL -> ContextCompat.getColor(context, R.color.secondary)
                    }
                )
            }

            contentHolder.titleTextView?.let {
                it.setCompoundDrawablesWithIntrinsicBounds(
                    if (item.isNew) {
                        ContextCompat.getDrawable(context, R.drawable.ic_small_menu_badge)
                    } else {
                        null
                    },
                    null,
                    null,
                    null
                )
            }
        }
    }
}
