/*
 * Looks up a content tile's title, check-mark and subtitle views once by id; each may be null, and
 * MultipleAccountsContentTileComponent.bind skips a missing one through safe calls.
 */
package com.velritra.instadose.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velritra.instadose.R

class MultipleAccountsContentTileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var titleTextView: TextView? = view.findViewById(R.id.titleTextView)
    var checkImageView: ImageView? = view.findViewById(R.id.checkImageView)
    var subtitleTextView: TextView? = view.findViewById(R.id.subtitleTextView)
}
