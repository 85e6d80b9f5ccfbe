/*
 * Copies one history item's texts into a row's text views, and uses the item's abnormal flag to
 * choose the value color and whether the dose-type label shows.
 */
package com.velritra.instadose.ui

import android.view.View
import androidx.core.content.ContextCompat
import com.velritra.instadose.R

class ReadHistoryContentTileComponent {
    companion object {
        fun bind(viewHolder: ReadHistoryContentTileViewHolder, item: ReadHistoryContentTileItem) {
            val context = viewHolder.valueTextView?.context
            // The context comes from the value view, so the color is set only when that view
            // exists; the assignments below skip each missing view through safe calls.
            if (context != null){
                viewHolder.valueTextView?.setTextColor(ContextCompat.getColor(context, if (item.isValueAbnormal) { R.color.secondary } else { R.color.primary }))
            }
            viewHolder.titleTextView?.text = item.titleText
            viewHolder.dateTextView?.text = item.dateText
            viewHolder.valueTextView?.text = item.valueText
            // INVISIBLE keeps the label's space in the layout, so abnormal rows line up with
            // normal ones.
            viewHolder.doseTypeTextView?.visibility = if (item.isValueAbnormal) View.INVISIBLE else View.VISIBLE
        }
    }
}
