/*
 * Feeds a RecyclerView with high-dose readings placed between one header row and one footer row,
 * so adapter position p maps to items[p - 1]. getItemViewType picks the header, footer, shimmer
 * placeholder or content type from the position and a sentinel readingId. onCreateViewHolder
 * inflates the matching layout and wires taps on content rows, and onBindViewHolder copies the
 * texts or restarts the shimmer. Taps pass through one shared ClickDelay before reaching
 * onClickItem, which callers set after construction.
 */
package com.velritra.instadose.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velritra.instadose.ui.ClickDelay

class HighDosesFragmentAdapter(
    private val items: List<HighDoseContentDisplayItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the whole display item behind a tapped content row; while it is null, taps do
     * nothing past the click delay.
     */
    var onClickItem: ((HighDoseContentDisplayItem) -> Unit)? = null

    /**
     * One ClickDelay instance is shared by every content row this adapter creates.
     */
    private val clickDelay = ClickDelay()

    /**
     * Returns the quantity of actual items plus a header and a footer
     */
    override fun getItemCount(): Int {
        // Display nothing if there are no items
        return when {
            // With no items there are no rows at all, so the header and footer appear only
            // alongside at least one item; three items give five rows.
            items.isEmpty() -> 0
            else -> items.size + 2
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> HEADER_TYPE
            position == items.size + 1 -> FOOTER_TYPE
            // With three items, position 2 reads items[1]; a row whose readingId equals the
            // sentinel constant is drawn as a shimmer placeholder instead of content.
            items[position - 1].readingId == HIGH_DOSE_CONTENT_DISPLAY_ITEM_PLACEHOLDER_ID -> {
                PLACEHOLDER_TYPE
            }
            else -> ITEM_TYPE
        }
    }

    /**
     * Inflates the layout matching the view type
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            PLACEHOLDER_TYPE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.content_high_dose_placeholder, parent, false)
                HighDoseContentPlaceholderViewHolder(view)
            }
            HEADER_TYPE -> {
                val layoutId = com.velritra.instadose.ui.R.layout.read_history_header
                val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
                // Header and footer use anonymous holders because onBindViewHolder leaves them
                // unbound.
                object : RecyclerView.ViewHolder(view) {}
            }
            FOOTER_TYPE -> {
                val layoutId = com.velritra.instadose.ui.R.layout.read_history_footer
                val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
                view.let {
                    object : RecyclerView.ViewHolder(it) {}
                }
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.content_high_dose, parent, false)
                val contentHolder = HighDoseContentViewHolder(view)
                // The listener is attached once, when the holder is created, so it reads the
                // holder's position at tap time and does not capture a position that would go
                // stale after recycling.
                view.setOnClickListener {
                    clickDelay.perform {
                        val index = contentHolder.adapterPosition - 1
                        /* skip the header row; adapterPosition is -1 when the holder no longer
                        has a position */
                        if (index < 0 || index >= items.size) {
                            return@perform
                        }
                        onClickItem?.invoke(items[index])
                    }
                }
                contentHolder
            }
        }
    }

    /**
     * Binds text views to values from the list
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HighDoseContentPlaceholderViewHolder -> {
                // Stopping before starting restarts the animation on a recycled placeholder
                // instead of leaving its earlier state.
                holder.shimmerLayout?.stopShimmerAnimation()
                holder.shimmerLayout?.startShimmerAnimation()
            }
            is HighDoseContentViewHolder -> {
                val index = position - 1
                // skip the header row
                if (index < 0 || index >= items.size) return
                val item = items[index]
                holder.titleTextView?.text = item.titleText
                holder.readDateTextView?.text = item.readDateText
                holder.doseTypeTextView?.text = item.doseTypeText
                holder.doseValueTextView?.text = item.doseValueText
            }
            else -> {
                // Header and footer need no binding
            }
        }
    }
}
