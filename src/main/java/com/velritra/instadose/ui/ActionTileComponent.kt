/*
 * Labels a tile's action button; setupWith also routes clicks through a SingleClickListener into
 * the given callback, while bind only updates a holder's button text and leaves its listener
 * alone.
 */
package com.velritra.instadose.ui

import android.view.View
import android.widget.Button

class ActionTileComponent {

    companion object {

        fun setupWith(view: View, actionName: String, onClick: () -> Unit) {
            val button = view.findViewById<Button>(R.id.actionButton)
            button.text = actionName
            button.setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    onClick()
                }
            })
        }

        fun bind(viewHolder: ActionTileViewHolder, actionName: String) {
            viewHolder.actionButton?.text = actionName
        }

    }

}
