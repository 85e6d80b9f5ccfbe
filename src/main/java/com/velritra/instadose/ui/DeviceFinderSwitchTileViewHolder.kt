/*
 * Holds the views of one device-finder switch tile row for a RecyclerView, looking each up once
 * when the holder is built, and makes the search status text shrink through preset sizes from 25sp
 * down to 4sp until it fits.
 */
package com.velritra.instadose.ui

import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.suke.widget.SwitchButton
import com.velritra.instadose.R

class DeviceFinderSwitchTileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Each lookup is nullable, so a layout lacking an ID leaves that field null rather than
     * failing.
     */
    var gifView: SimpleDraweeView? = view.findViewById(R.id.gifView)
    var switchButton: SwitchButton? = view.findViewById(R.id.switchButton)
    var searchStatusTextView: TextView? = view.findViewById(R.id.searchStatusTextView)
    var readingStatusTextView: TextView? = view.findViewById(R.id.statusTextView)

    init {
        searchStatusTextView?.let {
            TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(
                it,
                intArrayOf(25, 20, 18, 16, 14, 12, 10, 8, 6, 4),
                TypedValue.COMPLEX_UNIT_SP
            )
        }
    }
}
