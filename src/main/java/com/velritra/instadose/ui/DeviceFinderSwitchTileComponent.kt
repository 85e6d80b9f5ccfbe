/*
 * Binds a device finder tile row. It fills the switch and status texts, then either pauses a
 * Fresco-driven animation or loads the item's raw GIF resource into the view. A paused item, or
 * one with a gifRaw of 0, returns early and builds no new controller. Otherwise, each bind
 * attaches a new auto-playing controller.
 */
package com.velritra.instadose.ui

import android.view.View
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequestBuilder

class DeviceFinderSwitchTileComponent {
    companion object {
        fun bind(
            viewHolder: DeviceFinderSwitchTileViewHolder,
            item: DeviceFinderSwitchTileItem
        ) {
            // The switch is enabled before isChecked is set; isAllowedToSwitch then decides its
            // final enabled state.
            viewHolder.switchButton?.isEnabled = true
            viewHolder.switchButton?.isChecked = item.isSwitchOn
            viewHolder.switchButton?.isEnabled = item.isAllowedToSwitch
            viewHolder.searchStatusTextView?.text = item.searchStatusText
            viewHolder.readingStatusTextView?.text = item.readingStatusText
            when (item.isGifPaused) {
                true -> {
                    // Hide the gif and stop its animation while paused.
                    viewHolder.gifView?.visibility = View.INVISIBLE
                    viewHolder.gifView?.controller?.animatable?.stop()
                }
                else -> {
                    viewHolder.gifView?.visibility = View.VISIBLE
                    // On resume, this starts the current controller's animation; the new
                    // controller built below then replaces that controller.
                    viewHolder.gifView?.controller?.animatable?.start()
                }
            }

            if (item.isGifPaused) {
                return
            }

            if (item.gifRaw == 0) {
                // No gif resource set: clear the image.
                viewHolder.gifView?.setActualImageResource(0)
                return
            }

            // The request is used only to turn the resource id into a URI for the controller.
            val request = ImageRequestBuilder.newBuilderWithResourceId(item.gifRaw).build()
            viewHolder.gifView?.controller = Fresco.newDraweeControllerBuilder()
                .setUri(request.sourceUri)
                .setAutoPlayAnimations(true)
                .build()
        }
    }
}
