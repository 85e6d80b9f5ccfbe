/*
 * Adapts a fixed list of report tiles to a RecyclerView and binds each row through
 * ReportsContentTileComponent. Each row's click listener is set once, when the row is created. At
 * click time it reads the row's current position and passes the clicked view and a copy of that
 * item to onSelectItem.
 */
package com.velritra.instadose.reports

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velritra.instadose.ui.ClickDelay
import com.velritra.instadose.ui.ReportsContentTileComponent
import com.velritra.instadose.ui.ReportsContentTileItem
import com.velritra.instadose.ui.ReportsContentTileViewHolder

class ReportsActivityAdapter(
    private val items: List<ReportsContentTileItem>,
    private val headerTitleText: String = "",
) : RecyclerView.Adapter<ReportsContentTileViewHolder>() {

    /**
     * The owner sets this after construction; while it is null, clicks do nothing.
     */
    var onSelectItem: ((View, ReportsContentTileItem) -> Unit)? = null

    private val clickDelay = ClickDelay()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportsContentTileViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val layout = when (viewType) {
            else -> com.velritra.instadose.ui.R.layout.reports_content_tile
        }
        val root = layoutInflater.inflate(layout, parent, false)
        return ReportsContentTileViewHolder(root).also { vh ->
            root.setOnClickListener {
                clickDelay.perform {
                    val position = vh.adapterPosition
                    // adapterPosition can be NO_POSITION (-1) while the row is not bound, so a
                    // position outside the list is dropped.
                    if (position in items.indices)
                        onSelectItem?.invoke(root, items[position].copy())
                }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Every position yields type 0, so onCreateViewHolder always takes its single branch.
     */
    override fun getItemViewType(position: Int): Int = when (position) {
        else -> 0
    }

    override fun onBindViewHolder(holder: ReportsContentTileViewHolder, position: Int) {
        ReportsContentTileComponent.bind(holder, items[position])
    }
}
