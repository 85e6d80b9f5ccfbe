/*
 * Feeds a RecyclerView with overdue devices between one header row and one footer row, so adapter
 * position p maps to items[p - 1]. getItemViewType picks the header, footer, shimmer placeholder
 * or content type. onCreateViewHolder inflates the matching layout and attaches a delayed tap
 * handler to content rows, and onBindViewHolder copies the texts or restarts the shimmer. A tap
 * finds its row through itemAt and passes only that item's id to onClickItem. The header and
 * footer layouts are the same ones the high-dose adapter uses.
 */
package com.velritra.instadose.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velritra.instadose.ui.ClickDelay

class OverdueDevicesFragmentAdapter(
    private val items: List<OverdueDeviceContentDisplayItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives only the id of the tapped item, not the whole display item.
     */
    var onClickItem: ((String) -> Unit)? = null

    /**
     * All content rows share this one delay instance.
     */
    private val clickDelay = ClickDelay()

    /**
     * Returns the quantity of actual items plus a header and a footer
     */
    override fun getItemCount(): Int {
        // Display nothing if there are no items
        return when {
            // Three devices give five rows: the header at 0, the devices at 1 to 3, and the footer
            // at 4.
            items.isEmpty() -> 0
            else -> items.size + 2
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> HEADER_TYPE
            position == items.size + 1 -> FOOTER_TYPE
            // A row whose id equals the sentinel constant is drawn with the shimmer placeholder
            // layout.
            items[position - 1].id == OVERDUE_DEVICE_CONTENT_DISPLAY_ITEM_PLACEHOLDER_ID -> {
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
                    .inflate(R.layout.content_overdue_device_placeholder, parent, false)
                OverdueDeviceContentPlaceholderViewHolder(view)
            }
            HEADER_TYPE -> {
                val layoutId = com.velritra.instadose.ui.R.layout.read_history_header
                val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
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
                    .inflate(R.layout.content_overdue_device, parent, false)

                val contentHolder = OverdueDeviceContentViewHolder(view)
                // Attached once per holder, so the row is looked up from its live position when it
                // is tapped, not when it is created.
                view.setOnClickListener {
                    clickDelay.perform {
                        // A null from itemAt ends the tap without calling onClickItem.
                        val item = itemAt(contentHolder.adapterPosition) ?: return@perform
                        onClickItem?.invoke(item.id)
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
            is OverdueDeviceContentViewHolder -> {
                val index = position - 1
                // skip the header row
                if (index < 0 || index >= items.size) return
                val item = items[index]
                // Each text is set independently, and a view missing from the layout is skipped
                // through the safe call.
                holder.timeTextView?.text = item.timeText
                holder.serialNumberTextView?.text = item.serialNumberText
                holder.nameTextView?.text = item.nameText
            }
            is OverdueDeviceContentPlaceholderViewHolder -> {
                // Stopping first makes every bind restart the shimmer on a recycled placeholder.
                holder.shimmerLayout?.stopShimmerAnimation()
                holder.shimmerLayout?.startShimmerAnimation()
            }
            else -> {
                // Header and footer need no binding
            }
        }
    }

    /**
     * Attempts to get the item at the position provided. If the position has no item (e.g. it's a
     * header), return null
     */
    fun itemAt(position: Int): OverdueDeviceContentDisplayItem? {
        // Position 1 gives index 0 and the first device; position 0, the header, gives -1 and so
        // null.
        val index = position - 1
        return if (index in 0 until itemCount) items[index] else null
    }
}
