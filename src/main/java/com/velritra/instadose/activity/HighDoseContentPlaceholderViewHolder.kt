/*
 * View holder for a loading placeholder row, exposing its ShimmerLayout, which is null when the
 * layout lacks R.id.shimmerLayout.
 */
package com.velritra.instadose.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.supercharge.shimmerlayout.ShimmerLayout

class HighDoseContentPlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var shimmerLayout: ShimmerLayout? = view.findViewById(R.id.shimmerLayout)
}
