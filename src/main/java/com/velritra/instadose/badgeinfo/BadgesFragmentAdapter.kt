/*
 * Displays a list of SimpleContentTileItem as simple_content_tile rows and reports taps through
 * onSelectItem. The list is held by reference, so the owner changes it and sends the notify calls;
 * the adapter only reads it. A click listener is attached once per view holder and looks up the
 * item by the holder's current position when the click happens, so a recycled holder reports the
 * item it currently shows.
 */
package com.velritra.instadose.badgeinfo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.velritra.instadose.ui.ClickDelay
import com.velritra.instadose.ui.R
import com.velritra.instadose.ui.SimpleContentTileComponent
import com.velritra.instadose.ui.SimpleContentTileItem
import com.velritra.instadose.ui.SimpleContentTileViewHolder

class BadgesFragmentAdapter(
    private val items: List<SimpleContentTileItem>
) : RecyclerView.Adapter<SimpleContentTileViewHolder>() {
    /**
     * One ClickDelay serves every row of this adapter, so it governs taps across all of them.
     */
    private val clickDelay = ClickDelay()

    /**
     * While this is null, taps are consumed without effect.
     */
    var onSelectItem: ((View, SimpleContentTileItem) -> Unit)? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleContentTileViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.simple_content_tile, parent, false)

        view.setBackgroundColor(ContextCompat.getColor(parent.context, R.color.bg_light))

        val holder = SimpleContentTileViewHolder(view)

        view.setOnClickListener {
            clickDelay.perform {
                // adapterPosition can be NO_POSITION while a layout change is pending, so such
                // clicks are ignored.
                val position = holder.adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onSelectItem?.invoke(view, items[position])
                }
            }
        }

        return holder
    }

    override fun onBindViewHolder(holder: SimpleContentTileViewHolder, position: Int) {
        SimpleContentTileComponent.bind(holder, items[position])
    }

    /**
     * Every row uses the same layout, so a single view type is enough.
     */
    override fun getItemViewType(position: Int): Int = 0
}
