package com.velritra.instadose.menulist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velritra.instadose.ui.ClickDelay
import com.velritra.instadose.ui.R
import com.velritra.instadose.ui.SimpleContentTileComponent
import com.velritra.instadose.ui.SimpleContentTileItem
import com.velritra.instadose.ui.SimpleContentTileViewHolder

/**
 * Adapter used by the [MenuListFragment] to display items in the menu, as well as
 * select items to be performed when clicked.
 */

class MenuListActivityAdapter(private val items: List<SimpleContentTileItem>)
    : RecyclerView.Adapter<SimpleContentTileViewHolder>() {

    /** Listener for when the SimpleContentTileViewHolder is selected. */
    var onSelectItem:((View, SimpleContentTileItem) -> Unit)? = null
    /** Delay between a click and the time before the next click posts an event */
    private val clickDelay = ClickDelay()

    /** Returns the number of [com.velritra.instadose.ui.SimpleContentTileItem] in the list.
     *
     * @return number of [com.velritra.instadose.ui.SimpleContentTileItem] in the list
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The click listener is attached once per holder here rather than on every bind, and it
     * forwards the tapped view with the item at the holder's current position.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleContentTileViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.simple_content_tile, parent, false)
        val viewHolder = SimpleContentTileViewHolder(view)
        view.setOnClickListener {
            // The position is read when the click fires, not captured at creation, because one
            // holder is reused for many rows as the list scrolls.
            clickDelay.perform(block = {
                val position = viewHolder.adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onSelectItem?.invoke(view, items[position])
                }
            })
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: SimpleContentTileViewHolder, position: Int) {
        com.velritra.instadose.ui.SimpleContentTileComponent.bind(holder, items[position])
    }

    /**
     * Every row uses the same tile layout, so a single view type lets any holder be recycled for
     * any position.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }
}
