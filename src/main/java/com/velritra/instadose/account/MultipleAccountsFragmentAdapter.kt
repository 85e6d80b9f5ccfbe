/*
 * Drives a RecyclerView over a flat list of account header items mixed with location content
 * items, choosing one of two layouts by each item's class. The list is held by reference, so the
 * owner changes it in place and then calls the notify methods. Header rows forward taps on their
 * urgent icon to onShowUrgentMessage, and content rows forward taps to onTapLocation with the
 * location id.
 */
package com.velritra.instadose.account

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velritra.instadose.ui.MultipleAccountsContentTileComponent
import com.velritra.instadose.ui.MultipleAccountsContentTileItem
import com.velritra.instadose.ui.MultipleAccountsContentTileViewHolder
import com.velritra.instadose.ui.MultipleAccountsSectionHeaderTileComponent
import com.velritra.instadose.ui.MultipleAccountsSectionHeaderTileItem
import com.velritra.instadose.ui.MultipleAccountsSectionHeaderViewHolder
import com.velritra.instadose.ui.MultipleAccountsTileItem
import com.velritra.instadose.ui.R

private const val SECTION_HEADER_TYPE = 0
private const val ITEM_TYPE = 1

class MultipleAccountsFragmentAdapter(
    private val items: List<MultipleAccountsTileItem>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Action to take for when a [MultipleAccountsTileItem] is selected
     */
    var onTapLocation: ((locationId: String) -> Unit)? = null

    /**
     * Action to take for when the Location Urgent Warning icon is selected
     */
    var onShowUrgentMessage: (() -> Unit)? = null
    override fun getItemCount() = items.size

    /**
     * Header items map to 0, and any other tile item maps to 1 and gets the content layout.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is MultipleAccountsSectionHeaderTileItem -> SECTION_HEADER_TYPE
        is MultipleAccountsTileItem -> ITEM_TYPE
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = if (viewType == SECTION_HEADER_TYPE) {
        val sectionHeaderTileView = LayoutInflater
            .from(parent.context)
            .inflate(
                R.layout.multiple_accounts_section_header_tile,
                parent,
                false
            )
        MultipleAccountsSectionHeaderViewHolder(sectionHeaderTileView).apply {
            urgentIconImageView?.setOnClickListener {
                onShowUrgentMessage?.invoke()
            }
        }
    } else {
        val tileView = LayoutInflater
            .from(parent.context)
            .inflate(
                R.layout.multiple_accounts_content_tile,
                parent,
                false
            )
        MultipleAccountsContentTileViewHolder(tileView).apply {
            tileView.setOnClickListener {
                // The position is read at tap time, not at creation, so a reused holder reports
                // its current row. The range check drops taps while the holder has no position
                // (NO_POSITION, -1) or after the list has shrunk.
                val position = adapterPosition
                if (position in (0 until items.size)) {
                    val item = items[position]
                    if (item is MultipleAccountsContentTileItem) {
                        onTapLocation?.invoke(item.id)
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // A row is bound only when item class, holder class and view type all agree; otherwise the
        // holder keeps whatever it last showed.
        if (item is MultipleAccountsSectionHeaderTileItem && holder is MultipleAccountsSectionHeaderViewHolder && holder.itemViewType == SECTION_HEADER_TYPE) {
            MultipleAccountsSectionHeaderTileComponent.bind(holder, item)
        }
        if (item is MultipleAccountsContentTileItem && holder is MultipleAccountsContentTileViewHolder && holder.itemViewType == ITEM_TYPE) {
            MultipleAccountsContentTileComponent.bind(holder, item)
        }
    }
}
