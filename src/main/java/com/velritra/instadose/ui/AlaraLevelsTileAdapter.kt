/*
 * List adapter that renders each AlaraLevel as a tile with a classification icon, a name and a
 * wearer count. getView inflates a row only when no recycled view is offered. It stores that row's
 * child views in a holder kept in the row's tag, so later calls that reuse the row skip the
 * lookups.
 */
package com.velritra.instadose.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.velritra.instadose.core.models.AlaraLevel
import com.velritra.instadose.core.models.AlaraLevelClassification

class AlaraLevelsTileAdapter(
    private val context: Context,
    private val items: List<AlaraLevel>,
    private val layoutInflater: LayoutInflater = context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
): BaseAdapter() {
    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        // The position doubles as the id, so ids hold only while the list is unchanged.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup
    ): View {
        val contentView: View
        val contentHolder: TileContentHolder

        // With no row to recycle, a fresh one is inflated with attachToRoot false, which leaves
        // attaching it to the list.
        if (convertView == null) {
            contentView = layoutInflater.inflate(
                R.layout.alara_levels_tile_content,
                parent,
                false
            )

            contentHolder = TileContentHolder()
            contentHolder.classificationIconImageView = contentView.findViewById(R.id.classificationIconImageView)
            contentHolder.titleTextView = contentView.findViewById(R.id.titleTextView)
            contentHolder.subtitleTextView = contentView.findViewById(R.id.subtitleTextView)

            contentView.tag = contentHolder
        } else {
            contentView = convertView
            // A recycled row carries the holder stored in its tag when it was inflated.
            contentHolder = convertView.tag as TileContentHolder
        }

        val alaraLevel = items[position]

        contentHolder.titleTextView?.let {
            it.text = alaraLevel.name
        }

        contentHolder.subtitleTextView?.let {
            // Exactly one wearer takes the singular word, and any other count, including 0, takes
            // the plural. For example, 1 gives "1 " plus the singular string, and 3 gives "3 "
            // plus the plural.
            it.text = if (alaraLevel.numberOfWearers == 1)
                alaraLevel.numberOfWearers.toString() + " " + context.resources.getString(R.string.wearer_singular)
            else
                alaraLevel.numberOfWearers.toString() + " " + context.resources.getString(R.string.wearer_plural)
        }

        contentHolder.classificationIconImageView?.let {
            it.setImageDrawable(
                when (alaraLevel.classification) {
                    AlaraLevelClassification.YELLOW -> ContextCompat.getDrawable(context, R.drawable.ic_small_alarayellow)
                    AlaraLevelClassification.RED -> ContextCompat.getDrawable(context, R.drawable.ic_small_alarared)
                    AlaraLevelClassification.GREEN -> ContextCompat.getDrawable(context, R.drawable.ic_small_alaragreen)
                }
            )
        }

        return contentView
    }

    /**
     * Fields stay null until filled at inflation, and getView skips any field left null.
     */
    class TileContentHolder {
        var classificationIconImageView: ImageView? = null
        var titleTextView: TextView? = null
        var subtitleTextView: TextView? = null
    }
}
