/*
 * Feeds a RecyclerView with a header row, then one row per item, then a footer row.
 * getItemViewType maps each adapter position to a view type. onCreateViewHolder inflates the
 * matching layout and wires clicks on content rows. onBindViewHolder fills a content row's text or
 * restarts a placeholder's shimmer. Adapter positions are item indices shifted by one because of
 * the header, and an empty list shows no rows at all, not even the header or footer.
 */
package com.velritra.instadose.activity

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.velritra.instadose.ui.ClickDelay

class TempErrorDosesFragmentAdapter(private val items: List<TempErrorDoseContentDisplayItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Called with the tapped content item; while null, taps are ignored.
     */
    var onClickItem: ((TempErrorDoseContentDisplayItem) -> Unit)? = null
    private val clickDelay = ClickDelay()
    override fun getItemCount(): Int {
        // Adds two rows for the header and footer; for example, 3 items give 5 rows, with the
        // items at positions 1 to 3.
        return if (items.isEmpty()) 0 else items.size + 2
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            2
        } else if (position == items.size + 1) {
            3
        } else if (items[position - 1].readingId == TEMP_ERROR_DOSE_CONTENT_DISPLAY_ITEM_PLACEHOLDER_ID) {
            1
        } else {
            0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = when (viewType) {
            1 -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.content_temp_error_dose_placeholder, parent, false)
                TempErrorDoseContentPlaceholderViewHolder(itemView)
            }
            2 -> {
                val itemView = LayoutInflater.from(parent.context).inflate(com.velritra.instadose.ui.R.layout.read_history_header, parent, false)
                object : RecyclerView.ViewHolder(itemView) {}
            }
            3 -> {
                val itemView = LayoutInflater.from(parent.context).inflate(com.velritra.instadose.ui.R.layout.read_history_footer, parent, false)
                object : RecyclerView.ViewHolder(itemView) {}
            }
            else -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.content_temp_error_dose, parent, false)
                val content = TempErrorDoseContentViewHolder(itemView)
                itemView.setOnClickListener {
                    clickDelay.perform {
                        // Reads the position when the click happens rather than at creation,
                        // because holders are reused; the range check skips clicks while the
                        // holder has no valid position, for example NO_POSITION (-1), which gives
                        // index -2.
                        val itemIndex = content.adapterPosition - 1
                        if (itemIndex in 0..<items.size) {
                            onClickItem?.invoke(items[itemIndex])
                        }
                    }
                }
                content
            }
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TempErrorDoseContentPlaceholderViewHolder) {
            // Stopping first resets any animation still running from an earlier bind before it
            // starts again.
            holder.shimmerLayout?.stopShimmerAnimation()
            holder.shimmerLayout?.startShimmerAnimation()
        } else if (holder is TempErrorDoseContentViewHolder) {
            val itemIndex = position - 1
            if (itemIndex !in 0..< items.size) {
                return
            }
            val item = items[itemIndex]
            holder.titleTextView?.text = item.titleText
            holder.readDateTextView?.text = item.readDateText
            holder.doseTypeTextView?.text = item.doseTypeText
            holder.doseValueTextView?.text = item.doseValueText
            val context = holder.doseTypeTextView?.context
            if (context != null)
                holder.doseValueTextView?.setTextColor(ContextCompat.getColor(context, com.velritra.instadose.ui.R.color.secondary))

        }
    }
}
