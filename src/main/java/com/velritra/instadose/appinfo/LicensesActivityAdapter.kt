package com.velritra.instadose.appinfo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velritra.instadose.ui.ClickDelay
import com.velritra.instadose.ui.SimpleContentTileComponent
import com.velritra.instadose.ui.SimpleContentTileItem
import com.velritra.instadose.ui.SimpleContentTileViewHolder

/**
 * The [RecyclerView.Adapter] implementation for the license tiles.
 */
class LicensesActivityAdapter(val items: List<SimpleContentTileItem>):
    RecyclerView.Adapter<SimpleContentTileViewHolder>() {

    /**
     * One delay guard shared by all tiles, so quick taps on different tiles are throttled
     * together.
     */
    private val clickDelay = ClickDelay()

    var onSelectItem: ((View, SimpleContentTileItem) -> Unit) ?= null

    /**
     * @return The number of items in the current set.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * @param[parent] The [RecyclerView] that this [RecyclerView.Adapter] is attached to.
     * @param[viewType] The view type.
     * @return a new [SimpleContentTileViewHolder] using the layout in [com.velritra.instadose.ui.R.layout.simple_content_tile]
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleContentTileViewHolder {
        // Inflate layout
        val view = LayoutInflater.from(parent.context)
            .inflate(com.velritra.instadose.ui.R.layout.simple_content_tile, parent, false)

        // Attach view holder
        val viewHolder = SimpleContentTileViewHolder(view)
        // The listener is attached once per holder, so it reads the current position at tap time
        // instead of capturing one.
        view.setOnClickListener {
            clickDelay.perform {
                // adapterPosition is NO_POSITION (-1) while the holder is being removed or
                // rebound, so such clicks are ignored.
                val position = viewHolder.adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onSelectItem?.invoke(view, items[position])
                }
            }
        }

        return viewHolder
    }

    /**
     * Binds the selected [SimpleContentTileViewHolder] with the correct UI elements.
     */
    override fun onBindViewHolder(holder: SimpleContentTileViewHolder, position: Int) {
        // Items are bound by position straight from the fixed list; the adapter never changes its
        // contents.
        SimpleContentTileComponent.bind(holder, items[position])
    }
}
