/*
 * Draws list dividers with a given or default drawable, then clears the divider spacing for
 * selected edge rows. The style decides which rows lose their offset: only the last row, or the
 * first row and the last two rows.
 */
package com.velritra.instadose.ui

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.velritra.instadose.R

class RecyclerViewDivider constructor(
    context: Context,
    orientation: Int,
    drawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.list_divider),
    private val style: Style = Style.FIRST_LAST_2_ITEMS
) : DividerItemDecoration(context, orientation) {

    init {
        drawable?.let { setDrawable(it) }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        parent.run {
            val pos = getChildAdapterPosition(view)
            // With no adapter attached, the offsets from the base class are kept unchanged.
            adapter?.itemCount?.let { count ->
                when (style) {
                    Style.LAST_ITEM -> if (pos == count - 1) outRect.setEmpty()
                    // For example, with 5 items, positions 0, 3 and 4 get empty offsets. With 1
                    // item, count - 2 is -1, which also matches a view whose position is
                    // NO_POSITION.
                    Style.FIRST_LAST_2_ITEMS -> if (pos == count - 1 || pos == count - 2 || pos == 0) outRect.setEmpty()
                }
            }
        }
    }

    enum class Style {
        LAST_ITEM,
        FIRST_LAST_2_ITEMS
    }
}
