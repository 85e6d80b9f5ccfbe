/*
 * Holds references to one badge tile's child views, looked up once when the holder is built so the
 * binding code can reuse them each time the row is recycled. The calendar and mobile sections use
 * the same inner view ids, so each section's children are looked up inside its own container
 * rather than from the root. Every reference is nullable, and a missing container leaves all of
 * its children null. The status text starts out invisible.
 */
package com.velritra.instadose.ui

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velritra.instadose.R
import io.supercharge.shimmerlayout.ShimmerLayout

/**
 * Read badge implementation of [RecyclerView.ViewHolder].
 */
class ReadBadgeTileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
  var titleTextView: TextView? = view.findViewById(R.id.titleTextView)

  var badgeNameTextView: TextView? = view.findViewById(R.id.badgeNameTextView)
  var badgeNumberTextView: TextView? = view.findViewById(R.id.badgeNumberTextView)

  /**
   * Hidden as soon as it is found, so the binding code must set its visibility before it can be
   * seen.
   */
  var statusTextView: TextView? = view.findViewById<TextView?>(R.id.statusTextView)?.apply {
    visibility = View.INVISIBLE
  }

  /**
   * Property initializers run top to bottom, so these two containers must stay declared above the
   * fields that search inside them; otherwise those fields would read them as null.
   */
  var calendarReadTypeContent: View? = view.findViewById(R.id.calendarReadTypeContent)
  var mobileReadTypeContent: View? = view.findViewById(R.id.mobileReadTypeContent)

  /**
   * Searching inside calendarReadTypeContent keeps this date view apart from the mobile one, since
   * both sections use the same ids; a search from the root would return the first match for both.
   */
  var calendarReadDateTextView =
       calendarReadTypeContent?.findViewById<TextView?>(R.id.readTypeContentDateTextView)
  var calendarReadDoseTextView =
       calendarReadTypeContent?.findViewById<TextView?>(R.id.readTypeContentValueTextView)
  var calendarReadActionButton: Button? =
       calendarReadTypeContent?.findViewById(R.id.readTypeContentActionButton)
  var calendarReadArrowIcon: ImageView? =
       calendarReadTypeContent?.findViewById(R.id.readTypeContentArrowIcon)
  var calendarReadTitleTextView: TextView? =
       calendarReadTypeContent?.findViewById(R.id.readTypeContentLabelTextView)

  var mobileReadDateTextView =
       mobileReadTypeContent?.findViewById<TextView?>(R.id.readTypeContentDateTextView)
  var mobileReadDoseTextView =
       mobileReadTypeContent?.findViewById<TextView?>(R.id.readTypeContentValueTextView)
  var mobileReadActionButton: Button? =
       mobileReadTypeContent?.findViewById(R.id.readTypeContentActionButton)
  var mobileReadArrowIcon: ImageView? =
       mobileReadTypeContent?.findViewById(R.id.readTypeContentArrowIcon)
  var mobileReadTitleTextView: TextView? =
       mobileReadTypeContent?.findViewById(R.id.readTypeContentLabelTextView)

  var readTypeContentPlaceholder: View? = view.findViewById(R.id.readTypeContentPlaceholder)
  /**
   * Found inside the placeholder, so it is null whenever the placeholder itself is missing.
   */
  var readTypeContentShimmerLayout: ShimmerLayout? =
    readTypeContentPlaceholder?.findViewById(R.id.readTypeContentPlaceholderShimmerLayout)
}
