/*
 * Holds the views of an icon row and of its loading row; no binding logic lives here.
 */
package com.velritra.instadose.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.supercharge.shimmerlayout.ShimmerLayout

/**
 * A row with an icon before its title; the owner binds both.
 */
class SimpleImageContentTileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var titleTextView: TextView? = view.findViewById(R.id.titleTextView)
    var iconImageView: ImageView? = view.findViewById(R.id.iconImageView)
}

/**
 * The shimmering stand-in row shown while the list loads.
 */
class SimpleImageContentTilePlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Null when the layout lacks the id; nothing here starts or stops the shimmer.
     */
    var shimmerLayout: ShimmerLayout? = view.findViewById(R.id.shimmerLayout)
}
