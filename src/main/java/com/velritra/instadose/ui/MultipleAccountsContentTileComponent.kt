/*
 * Copies a content item into its tile's views: the title text, the wearer count as subtitle, a
 * check mark only for the primary entry, and a dark or medium title color for active or inactive
 * entries.
 */
package com.velritra.instadose.ui

import android.view.View
import androidx.core.content.ContextCompat
import com.velritra.instadose.R

class MultipleAccountsContentTileComponent {

    companion object {

        fun bind(viewHolder: MultipleAccountsContentTileViewHolder, item: MultipleAccountsContentTileItem) {

            viewHolder.titleTextView?.text = item.titleText
            viewHolder.subtitleTextView?.text = item.numberOfWearers.toString()

            viewHolder.checkImageView?.visibility = if (item.isPrimary) View.VISIBLE else View.INVISIBLE

            // With no title view there is no context, so the color step is skipped after the other
            // fields are already set.
            val context = viewHolder.titleTextView?.context ?: return

            viewHolder.titleTextView?.setTextColor(
                if (item.isActive)
                    ContextCompat.getColor(context, R.color.shade_heavy)
                else
                    ContextCompat.getColor(context, R.color.shade_medium)
            )


        }
    }
}
