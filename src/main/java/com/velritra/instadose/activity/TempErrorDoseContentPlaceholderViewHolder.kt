/*
 * Holds the shimmer view of a placeholder row, looked up once when the holder is created and
 * restarted by the adapter on each bind.
 */
package com.velritra.instadose.activity

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import io.supercharge.shimmerlayout.ShimmerLayout

class TempErrorDoseContentPlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var shimmerLayout: ShimmerLayout? = null

    init {
        this.shimmerLayout = view.findViewById(R.id.shimmerLayout)
    }
}
