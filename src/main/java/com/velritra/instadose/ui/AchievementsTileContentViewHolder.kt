/*
 * Holds the four views of one achievement row, looked up once when the holder is created; each
 * stays null if the inflated layout lacks its id.
 */
package com.velritra.instadose.ui

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.mikhaellopez.circularprogressbar.CircularProgressBar

class AchievementsTileContentViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    var nameTextView: TextView? = null
    var imageView: ImageView? = null
    var newTextView: TextView? = null
    var progressBar: CircularProgressBar? = null

    init {
        nameTextView = view.findViewById(R.id.nameTextView)
        imageView = view.findViewById(R.id.imageView)
        newTextView = view.findViewById(R.id.newTextView)
        progressBar = view.findViewById(R.id.progressBar)
        // Lets the name shrink uniformly through the preset sizes, from 12 sp down to 4 sp, to the
        // largest that fits its bounds.
        nameTextView?.let { nameTextView ->
            TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(
                nameTextView,
                intArrayOf(12, 10, 9, 8, 7, 6, 5, 4),
                TypedValue.COMPLEX_UNIT_SP
            )
        }
    }

}
