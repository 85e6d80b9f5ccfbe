/*
 * Looks up a section header's title, subtitle and urgent-icon views once by id, and makes the
 * title shrink through preset text sizes to fit.
 */
package com.velritra.instadose.ui

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.velritra.instadose.R

class MultipleAccountsSectionHeaderViewHolder(view: View): RecyclerView.ViewHolder(view) {
    var titleTextView: TextView? = view.findViewById(R.id.titleTextView)
    var subtitleTextView: TextView? = view.findViewById(R.id.subtitleTextView)
    var urgentIconImageView: ImageView? = view.findViewById(R.id.urgentIconImageView)

    init {
        titleTextView?.let {
            // Autosizing uses the largest of these sizes, from 20sp down to 8sp, at which the text
            // fits the view.
            TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(it, intArrayOf(20, 18, 16, 14, 12, 10, 8), TypedValue.COMPLEX_UNIT_SP)
        }
    }


}
