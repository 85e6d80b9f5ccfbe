/*
 * Fills a tile view holder from a ReadBadgeTileItem. The title and badge fields are copied
 * straight across. Each of the two read rows, calendar and mobile, gets a title, a dose or error
 * line and a colour, and then section and placeholder visibility is set. Each row's arrow and
 * action button are decided last, from the text already written into that row's dose view, so the
 * dose steps must run first. Every view reference is optional, and a null view is skipped without
 * error.
 */
package com.velritra.instadose.ui

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import io.supercharge.shimmerlayout.ShimmerLayout

class ReadBadgeTileComponent {

    companion object {
        /**
         * Sets both outcomes of every choice, so a holder bound earlier with another item keeps no
         * stale text, colour or visibility.
         */
        fun bind(viewHolder: ReadBadgeTileViewHolder, item: ReadBadgeTileItem, context: Context) {
            viewHolder.titleTextView?.text = item.titleText
            viewHolder.badgeNameTextView?.text = item.badgeNameText
            viewHolder.badgeNumberTextView?.text = item.badgeNumberText
            viewHolder.statusTextView?.text = item.statusText

            viewHolder.calendarReadDateTextView?.text = item.calendarReadDateText
            // An empty item title falls back to a string resource, read through the text view's
            // own context rather than the context parameter.
            viewHolder.calendarReadTitleTextView?.text =
                if (item.calendarReadTitleText.isEmpty()) viewHolder.calendarReadTitleTextView?.context?.getString(
                    R.string.calendar_read_text
                ) ?: "" else item.calendarReadTitleText

            viewHolder.mobileReadDateTextView?.text = item.mobileReadDateText
            viewHolder.mobileReadTitleTextView?.text =
                if (item.mobileReadTitleText.isEmpty()) viewHolder.mobileReadTitleTextView?.context?.getString(
                    R.string.manual_read_text
                ) ?: "" else item.mobileReadTitleText

            // A non-empty error text replaces the dose and is drawn in the secondary colour. For
            // example, error "" with dose "1.2" shows "1.2" in the primary colour, while error
            // "Failed" shows "Failed" in the secondary colour.
            if (item.calendarReadErrorText.isEmpty()) {
                viewHolder.calendarReadDoseTextView?.text = item.calendarReadDoseText
                viewHolder.calendarReadDoseTextView?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.primary
                    )
                )
            } else {
                viewHolder.calendarReadDoseTextView?.text = item.calendarReadErrorText
                viewHolder.calendarReadDoseTextView?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.secondary
                    )
                )
            }

            // Same rule as the calendar row, applied to the mobile read fields.
            if (item.mobileReadErrorText.isEmpty()) {
                viewHolder.mobileReadDoseTextView?.text = item.mobileReadDoseText
                viewHolder.mobileReadDoseTextView?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.primary
                    )
                )
            } else {
                viewHolder.mobileReadDoseTextView?.text = item.mobileReadErrorText
                viewHolder.mobileReadDoseTextView?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.secondary
                    )
                )
            }

            // Update the visibility of the calendar and mobile read type content
            viewHolder.calendarReadTypeContent?.visibility =
                if (item.isCalendarReadHidden) View.GONE else View.VISIBLE
            // GONE removes the section from the layout instead of only hiding it.
            viewHolder.mobileReadTypeContent?.visibility =
                if (item.isMobileReadHidden) View.GONE else View.VISIBLE

            // Update the visibility of the placeholders
            viewHolder.readTypeContentPlaceholder?.visibility =
                if (item.isGettingReads) {
                    // The shimmer is started or stopped inside the expression that picks the
                    // placeholder visibility, so the animation and the placeholder always change
                    // together.
                    viewHolder.readTypeContentShimmerLayout?.startShimmerAnimation()
                    View.VISIBLE
                } else {
                    viewHolder.readTypeContentShimmerLayout?.stopShimmerAnimation()
                    View.GONE
                }

            // Reads the text set above, so an empty dose and error, or a missing dose view, gives
            // null or empty and hides the arrow and button. INVISIBLE keeps their space, so the
            // row layout does not shift.
            if (viewHolder.calendarReadDoseTextView?.text.isNullOrEmpty()) {
                viewHolder.calendarReadArrowIcon?.visibility = View.INVISIBLE
                viewHolder.calendarReadActionButton?.visibility = View.INVISIBLE
            } else {
                viewHolder.calendarReadArrowIcon?.visibility = View.VISIBLE
                viewHolder.calendarReadActionButton?.visibility = View.VISIBLE
            }

            // Same check for the mobile row, using the text written by the mobile dose step.
            if (viewHolder.mobileReadDoseTextView?.text.isNullOrEmpty()) {
                viewHolder.mobileReadArrowIcon?.visibility = View.INVISIBLE
                viewHolder.mobileReadActionButton?.visibility = View.INVISIBLE
            } else {
                viewHolder.mobileReadArrowIcon?.visibility = View.VISIBLE
                viewHolder.mobileReadActionButton?.visibility = View.VISIBLE
            }

        }
    }

}
