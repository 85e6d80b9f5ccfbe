package com.velritra.instadose.debugoption

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velritra.instadose.ui.CheckableContentDisplayItem
import com.velritra.instadose.ui.CheckableContentViewHolder
import com.velritra.instadose.ui.ClickDelay
import com.velritra.instadose.ui.bindCheckableContentViewHolder

/**
 * Adapter for the DebugOptionFragment RecyclerView.
 * It binds the data items to the views in the RecyclerView.
 *
 * @param items The list of [CheckableContentDisplayItem] to be displayed in the RecyclerView.
 */
class DebugOptionFragmentAdapter(private val items: List<CheckableContentDisplayItem>) : RecyclerView.Adapter<CheckableContentViewHolder>() {
    // Click listener for the items in the RecyclerView
    var onClickItem: ((item: CheckableContentDisplayItem, position: Int) -> Unit)? = null

    // Debounce protection for click events
    private val clickDelay = ClickDelay()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckableContentViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            com.velritra.instadose.ui.R.layout.content_checkable, parent, false
        )
        val holder = CheckableContentViewHolder(view)
        view.setOnClickListener {
            // Clicks pass through the debounce so quick repeat taps do not toggle a row twice or
            // open two action sheets.
            clickDelay.perform {
                // adapterPosition is read when the click fires, not at creation, because holders
                // are reused for other rows; it can be NO_POSITION during a layout change, so such
                // clicks are ignored.
                val position = holder.adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onClickItem?.invoke(items[position], position)
                }
            }
        }
        return holder
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: CheckableContentViewHolder, position: Int) {
        // The item is looked up by holder.adapterPosition instead of the position argument; both
        // agree once the holder is bound.
        bindCheckableContentViewHolder(
            viewHolder = holder,
            item = items[holder.adapterPosition],
        )
    }

    /**
     * All rows share one layout, so a single view type lets every holder be recycled for any row.
     */
    override fun getItemViewType(position: Int): Int = 0
}
