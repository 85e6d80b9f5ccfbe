/*
 * Binds the welcome notice into a tile: the message with its clickable phrase, an info tap and the
 * shared fold toggle.
 */
package com.velritra.instadose.ui

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

/**
 * The welcome notice of the overview: its message, the phrase in it that acts (actionButtonLabel),
 * and the notice type and popup text the screen acts on.
 */
data class WelcomePanelTileItem(
    var message: String = "",
    val actionButtonLabel: String = "",
    val highlyImportant: Boolean = false,
    var noticeType: String = "",
    var popupMessage: String = ""
)

class WelcomePanelTileComponent {
    companion object {
        /**
         * Tapping the action phrase in the message runs onAction; tapping the info image runs
         * onInfo.
         */
        fun bind(view: View, item: WelcomePanelTileItem, onAction: () -> Unit, onInfo: () -> Unit) {
            view.findViewById<TextView>(R.id.panelWelcomTileTextView).apply {
                // actionButtonLabel is the phrase to find; when it is empty or not in the message
                // the text stays plain and onAction cannot be reached.
                text = highlightReadItPhraseWith(context, item.message, item.highlyImportant, item.actionButtonLabel, onAction)
                // Without this movement method the span would show but not take taps.
                movementMethod = LinkMovementMethod.getInstance()
            }
            view.findViewById<View>(R.id.panelWelcomeTileImageView).setOnClickListener { onInfo() }
            setupTileToggleWith(view, view.findViewById(R.id.panelWelcomeTileDisplayToggleButton))
        }
    }
}
