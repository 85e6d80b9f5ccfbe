/*
 * Holds the shimmer view of an overdue-device placeholder row, which the adapter restarts on every
 * bind.
 */
package com.velritra.instadose.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.supercharge.shimmerlayout.ShimmerLayout

/**
 * Placeholder shown in place of [OverdueDeviceContentViewHolder] content
 */
class OverdueDeviceContentPlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var shimmerLayout: ShimmerLayout? = view.findViewById(R.id.shimmerLayout)
}
