/*
 * Copies a section header item into its views: the title, the total wearer count as subtitle, an
 * active or inactive title color, and an urgent icon shown only when past-due invoices exist.
 */
package com.velritra.instadose.ui

import android.view.View
import androidx.core.content.ContextCompat
import com.velritra.instadose.R

class MultipleAccountsSectionHeaderTileComponent {

    companion object {
        fun bind(viewHolder: MultipleAccountsSectionHeaderViewHolder, item: MultipleAccountsSectionHeaderTileItem) {

            viewHolder.titleTextView?.text = item.titleText
            viewHolder.subtitleTextView?.text = item.totalNumberOfWearers.toString()

            // Returning here for a missing title view also leaves the urgent icon's visibility as
            // an earlier bind of this holder set it.
            val context = viewHolder.titleTextView?.context ?: return

            viewHolder.titleTextView?.setTextColor(if (item.isActive)
                ContextCompat.getColor(context, R.color.shade_heavy)
            else
                ContextCompat.getColor(context, R.color.shade_medium))

            viewHolder.urgentIconImageView?.visibility =
                if (item.hasPastDueInvoices) View.VISIBLE else View.GONE
        }

    }
}
