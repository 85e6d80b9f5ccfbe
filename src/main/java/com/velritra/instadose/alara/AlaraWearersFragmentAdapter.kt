/*
 * Adapts a list of wearer rows for a RecyclerView, showing a shimmer placeholder tile for rows
 * that carry the placeholder id and an icon tile for real rows. The adapter only reads the list it
 * is given, so the owner mutates that list and sends the notify calls. A tap on a real tile goes
 * through clickDelay and then reports the view and its current adapter position to onSelectItem.
 */
package com.velritra.instadose.alara

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.velritra.instadose.core.models.AlaraLevelClassification
import com.velritra.instadose.ui.ClickDelay
import com.velritra.instadose.ui.SimpleImageContentTilePlaceholderViewHolder
import com.velritra.instadose.ui.SimpleImageContentTileViewHolder

/**
 * This sentinel userId marks placeholder rows and selects view type 1.
 */
const val ALARA_WEARER_DISPLAY_ITEM_PLACEHOLDER_ID =
    "ALARA_WEARER_DISPLAY_ITEM_PLACEHOLDER_ID"

/**
 * A placeholder has an empty name and a null level, so the owner's removal by empty name also
 * matches it.
 */
fun createAlaraWearerDisplayItePlaceholder(): AlaraWearerDisplayItem {
    return AlaraWearerDisplayItem(
        userId = ALARA_WEARER_DISPLAY_ITEM_PLACEHOLDER_ID
    )
}

class AlaraWearersFragmentAdapter(private val items: List<AlaraWearerDisplayItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Used to support onClick listeners. */
    private val clickDelay = ClickDelay()

    /**
     * The callback receives the tapped view and its position in the list this adapter was built
     * with.
     */
    var onSelectItem: ((View, Int) -> Unit)? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Rows with the placeholder id get view type 1, and all other rows get view type 0.
        return if (items[position].userId == ALARA_WEARER_DISPLAY_ITEM_PLACEHOLDER_ID) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            val view = LayoutInflater
                    .from(parent.context)
                    .inflate(com.velritra.instadose.ui.R.layout.simple_image_content_tile_placeholder, parent, false)
            SimpleImageContentTilePlaceholderViewHolder(view)
        } else {
            val view = LayoutInflater
                    .from(parent.context)
                    .inflate(com.velritra.instadose.ui.R.layout.simple_image_content_tile, parent, false)
            val viewHolder = SimpleImageContentTileViewHolder(view)
            // The listener is attached once when the holder is created. It reads the position at
            // click time, so a recycled holder reports the row it currently shows.
            view.setOnClickListener {
                clickDelay.perform {
                    // NO_POSITION while a layout change is pending; such clicks are ignored.
                    val position = viewHolder.adapterPosition
                    if (position != RecyclerView.NO_POSITION) {
                        onSelectItem?.invoke(view, position)
                    }
                }
            }
            viewHolder
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is SimpleImageContentTileViewHolder -> {
                val item = items[position]
                holder.titleTextView?.text = item.wearerName
                // When the holder has no icon view, the name is still set but the icon step is
                // skipped.
                val context = holder.iconImageView?.context ?: return
                // Each classification selects its own small icon. Any other level, including null,
                // clears the icon so that a recycled holder does not keep a stale one.
                val resourceId = when (item.level) {
                    AlaraLevelClassification.RED -> {
                        com.velritra.instadose.ui.R.drawable.ic_small_alarared
                    }
                    AlaraLevelClassification.GREEN -> {
                        com.velritra.instadose.ui.R.drawable.ic_small_alaragreen
                    }
                    AlaraLevelClassification.YELLOW -> {
                        com.velritra.instadose.ui.R.drawable.ic_small_alarayellow
                    }
                    else -> {
                        holder.iconImageView?.setImageDrawable(null)
                        return
                    }
                }
                holder.iconImageView?.setImageDrawable(
                        ContextCompat.getDrawable(context, resourceId)
                )
            }
            is SimpleImageContentTilePlaceholderViewHolder -> {
                // Show placeholder painted with shimmer.
                holder.shimmerLayout?.stopShimmerAnimation()
                holder.shimmerLayout?.startShimmerAnimation()
            }
        }
    }

}
