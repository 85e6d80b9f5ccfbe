/*
 * Caches a recycler row's action button, found once at creation and possibly null.
 */
package com.velritra.instadose.ui

import android.view.View
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

class ActionTileViewHolder(view: View): RecyclerView.ViewHolder(view) {
    var actionButton = view.findViewById<Button?>(R.id.actionButton)
}
