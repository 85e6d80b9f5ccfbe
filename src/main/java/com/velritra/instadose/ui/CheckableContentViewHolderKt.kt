/*
 * Writes an item into a checkable row: sets the title and shows the check icon only when the item
 * is selected. Returns false and changes nothing if either argument is null.
 */
@file:JvmName("CheckableContentViewHolderKt")

package com.velritra.instadose.ui

import android.view.View

fun bindCheckableContentViewHolder(
    viewHolder: CheckableContentViewHolder? = null,
    item: CheckableContentDisplayItem? = null,
): Boolean {
    if (viewHolder == null || item == null) {
        return false
    }

    viewHolder.titleTextView?.text = item.titleText
    // GONE rather than INVISIBLE means unselected rows reserve no space for the icon.
    viewHolder.checkIcon?.visibility = if (!item.isSelected) {
        View.GONE
    } else {
        View.VISIBLE
    }

    return true
}
