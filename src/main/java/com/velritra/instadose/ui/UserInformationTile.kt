/*
 * Writes badge header and badge detail items into their views by id; both components only set text
 * and image and take no clicks.
 */
package com.velritra.instadose.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes

/**
 * The badge header: its picture (the layout's own when null), name and product name.
 */
data class UserInformationPreviewTileItem(
    @DrawableRes val badgeTypeImageResource: Int? = null,
    val titleText: String = "",
    val subtitleText: String = ""
)

/**
 * The badge's assignment details, each shown as the value beside its label.
 */
data class UserInformationDetailsTileItem(
    val locationText: String = "",
    val roleText: String = "",
    val groupText: String = "",
    val bodyRegionText: String = "",
    val badgeNumberText: String = "",
    val badgeColorText: String = ""
)

class UserInformationPreviewTileComponent {
    companion object {
        /**
         * The view must hold the title and subtitle ids, and the image id whenever a resource is
         * given.
         */
        fun setupWith(view: View, item: UserInformationPreviewTileItem) {
            view.findViewById<TextView>(R.id.titleTextView).text = item.titleText
            view.findViewById<TextView>(R.id.subtitleTextView).text = item.subtitleText
            // A null resource leaves whatever image the view already shows, so a reused view keeps
            // its earlier badge.
            item.badgeTypeImageResource?.let {
                view.findViewById<ImageView>(R.id.badgeTypeImageView).setImageResource(it)
            }
        }
    }
}

class UserInformationDetailsTileComponent {
    companion object {
        /**
         * Every value is written on each call; the empty-string defaults leave a value blank
         * beside its label.
         */
        fun setupWith(view: View, item: UserInformationDetailsTileItem) {
            view.findViewById<TextView>(R.id.locationValueTextView).text = item.locationText
            view.findViewById<TextView>(R.id.roleValueTextView).text = item.roleText
            view.findViewById<TextView>(R.id.groupValueTextView).text = item.groupText
            view.findViewById<TextView>(R.id.bodyRegionValueTextView).text = item.bodyRegionText
            view.findViewById<TextView>(R.id.badgeNumberValueTextView).text = item.badgeNumberText
            view.findViewById<TextView>(R.id.badgeColorValueTextView).text = item.badgeColorText
        }
    }
}
