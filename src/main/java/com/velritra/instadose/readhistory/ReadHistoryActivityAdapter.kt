/*
 * Feeds a RecyclerView with a header row, one row per item and a footer row. Because the header
 * sits at position 0, every item position is shifted by one. Items whose id equals
 * PLACEHOLDER_ITEM_ID are shown as shimmer placeholders. Their animation starts on bind and stops
 * on detach. Taps on content tiles go through one shared ClickDelay and pass a copy of the item to
 * onSelectItem.
 */
package com.velritra.instadose.readhistory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velritra.instadose.ui.ClickDelay
import com.velritra.instadose.ui.ReadHistoryContentTileComponent
import com.velritra.instadose.ui.ReadHistoryContentTileItem
import com.velritra.instadose.ui.ReadHistoryContentTileViewHolder

import io.supercharge.shimmerlayout.ShimmerLayout

/**
 * @property items list of items to show in this list
 */
class ReadHistoryActivityAdapter(
    val items: List<ReadHistoryContentTileItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Callback when an item is clicked. */
    var onSelectItem: ((View, ReadHistoryContentTileItem) -> Unit)? = null

    // Used to only let one click go through within a span of time
    private val clickDelay = ClickDelay()

    override fun getItemCount(): Int {
        // An empty list shows nothing at all, not even the header or footer. For example, 3 items
        // give 5 rows.
        if (items.isEmpty()) return 0
        // For the header and footer
        return items.size + 2
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> HEADER_TYPE // for the header
            // With 3 items, position 4 is the footer and positions 1 to 3 map to items 0 to 2.
            items.size + 1 -> FOOTER_TYPE // for the footer
            else -> {
                if (items[position - 1].id == PLACEHOLDER_ITEM_ID)
                    PLACEHOLDER_ITEM_TYPE
                else ITEM_TYPE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HEADER_TYPE -> {
                // Header, footer and placeholder rows use plain anonymous holders that carry no
                // bound data.
                object : RecyclerView.ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(com.velritra.instadose.ui.R.layout.read_history_header, parent, false)
                ) {}
            }
            FOOTER_TYPE -> {
                object : RecyclerView.ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(com.velritra.instadose.ui.R.layout.read_history_footer, parent, false)
                ) {}
            }
            PLACEHOLDER_ITEM_TYPE -> {
                object : RecyclerView.ViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(com.velritra.instadose.ui.R.layout.read_history_item_placeholder, parent, false)
                ) {}
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(com.velritra.instadose.ui.R.layout.read_history_content_tile, parent, false)
                val holder = ReadHistoryContentTileViewHolder(view)
                // The listener is set once, when the holder is created. It reads the position only
                // at tap time, so it stays right after rows are reused.
                view.setOnClickListener {
                    clickDelay.perform {
                        // adapterPosition is -1 (NO_POSITION) while a row is being removed, which
                        // gives -2 here. The bounds check below drops that case, and it also drops
                        // header and footer positions.
                        val currentPosition = holder.adapterPosition - 1
                        if (currentPosition >= 0 && currentPosition < items.size) {
                            // The listener gets a copy, not the list's own instance.
                            onSelectItem?.invoke(view, items[currentPosition].copy())
                        }
                    }
                }
                holder
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentPosition = position - 1
        // Header and footer positions fail this check, so they are never bound to an item.
        val isPosInBounds = currentPosition >= 0 && currentPosition < items.size
        // bind everyone else
        if (holder.itemViewType == ITEM_TYPE
            && holder is ReadHistoryContentTileViewHolder && isPosInBounds
        ) {
            ReadHistoryContentTileComponent.bind(holder, items[currentPosition])

        } else if (holder.itemViewType == PLACEHOLDER_ITEM_TYPE) {
            // The animation restarts on every bind. If the layout has no shimmer view, it is
            // skipped.
            val shimmer = holder.itemView.findViewById<ShimmerLayout>(R.id.shimmerLayout)
            shimmer?.startShimmerAnimation()
        }
    }

    /**
     * This stops the shimmer animation of placeholders that leave the screen.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder.itemViewType == PLACEHOLDER_ITEM_TYPE) {
            val shimmer = holder.itemView.findViewById<ShimmerLayout>(R.id.shimmerLayout)
            shimmer?.stopShimmerAnimation()
        }
        super.onViewDetachedFromWindow(holder)
    }
}

/** View types used by the read history list */
private const val HEADER_TYPE = 0
private const val FOOTER_TYPE = 1
private const val ITEM_TYPE = 2
private const val PLACEHOLDER_ITEM_TYPE = 3
/**
 * This is public so callers can build placeholder items that getItemViewType will recognise.
 */
const val PLACEHOLDER_ITEM_ID = "com.velritra.instadose.readhistory.PLACEHOLDER_ITEM_ID"
