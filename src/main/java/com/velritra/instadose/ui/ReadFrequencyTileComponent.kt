/*
 * Binds a ReadFrequencyTileItem into an inflated tile. It copies the title, subtitle and the
 * title, value and subtitle of four grid cells into their text views, and shows a "nothing to
 * show" message when the item is empty. It then sets fixed pixel heights on the tile and its
 * header, and adds a toggle button that animates both heights between an open and a closed size,
 * scrolling the tile into view as it opens. An optional callback is attached to the view5 area. No
 * state is kept between calls, so binding the same view again replaces its listeners and resets
 * its heights.
 */
package com.velritra.instadose.ui

import android.animation.ValueAnimator
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import com.velritra.instadose.R
import kotlin.math.roundToInt

/** Helper for updating read frequency tile UI with a passed item. */
class ReadFrequencyTileComponent {
  /**
   * Holds no fields; the tile's open or closed state lives only in the view's current layout
   * height.
   */
  companion object {

    // Optional `onCommunicationOverdueAction` argument is a callback invoked
    // when the view5 area of the tile is clicked.
    fun bind(view: View, item: ReadFrequencyTileItem,
             onCommunicationOverdueAction: (() -> Unit)? = null,) {

      // Bind from data model to UI.
      val titleTextView = view.findViewById<TextView>(R.id.titleTextView)

      val subtitleTextView = view.findViewById<TextView>(R.id.subtitleTextView)

      val grid0TitleTextView = view.findViewById<TextView>(R.id.grid0TitleTextView)
      val grid0ValueTextView = view.findViewById<TextView>(R.id.grid0ValueTextView)
      val grid0SubtitleTextView = view.findViewById<TextView>(R.id.grid0SubtitleTextView)
      val grid1TitleTextView = view.findViewById<TextView>(R.id.grid1TitleTextView)
      val grid1ValueTextView = view.findViewById<TextView>(R.id.grid1ValueTextView)
      val grid1SubtitleTextView = view.findViewById<TextView>(R.id.grid1SubtitleTextView)
      val grid2TitleTextView = view.findViewById<TextView>(R.id.grid2TitleTextView)
      val grid2ValueTextView = view.findViewById<TextView>(R.id.grid2ValueTextView)
      val grid2SubtitleTextView = view.findViewById<TextView>(R.id.grid2SubtitleTextView)
      val grid3TitleTextView = view.findViewById<TextView>(R.id.grid3TitleTextView)
      val grid3ValueTextView = view.findViewById<TextView>(R.id.grid3ValueTextView)
      val grid3SubtitleTextView = view.findViewById<TextView>(R.id.grid3SubtitleTextView)

      val displayToggleButton = view.findViewById<Button>(R.id.readFrequencyTileDisplayToggleButton)
      val headerView = view.findViewById<View>(R.id.readFrequencyTileHeaderView)

      val nothingToShowTextView = view.findViewById<TextView>(R.id.nothingToShowTextView)

      // Add text size autosizing functionality programmatically.
      TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(
        grid0ValueTextView,
        intArrayOf(60, 40, 20, 10, 16, 14, 12, 10),
        TypedValue.COMPLEX_UNIT_SP
      )
      TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(
        grid1ValueTextView,
        intArrayOf(60, 40, 20, 10, 16, 14, 12, 10),
        TypedValue.COMPLEX_UNIT_SP
      )
      TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(
        grid2ValueTextView,
        intArrayOf(60, 40, 20, 10, 16, 14, 12, 10),
        TypedValue.COMPLEX_UNIT_SP
      )
      TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(
        grid3ValueTextView,
        intArrayOf(60, 40, 20, 10, 16, 14, 12, 10),
        TypedValue.COMPLEX_UNIT_SP
      )
      // Among the grid titles, only grid2's title is autosized; the other titles keep their fixed
      // sizes.
      TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(
        grid2TitleTextView,
        intArrayOf(60, 40, 20, 10, 16, 14, 12, 10),
        TypedValue.COMPLEX_UNIT_SP
      )

      titleTextView.text = item.titleText
      subtitleTextView.text = item.subtitleText

      grid0TitleTextView.text = item.grid0Item.titleText
      grid0ValueTextView.text = item.grid0Item.valueText
      grid0SubtitleTextView.text = item.grid0Item.subtitleText
      grid1TitleTextView.text = item.grid1Item.titleText
      grid1ValueTextView.text = item.grid1Item.valueText
      grid1SubtitleTextView.text = item.grid1Item.subtitleText
      grid2TitleTextView.text = item.grid2Item.titleText
      grid2ValueTextView.text = item.grid2Item.valueText
      grid2SubtitleTextView.text = item.grid2Item.subtitleText
      grid3TitleTextView.text = item.grid3Item.titleText
      grid3ValueTextView.text = item.grid3Item.valueText
      grid3SubtitleTextView.text = item.grid3Item.subtitleText

      // Exhaustive over the Boolean, so every bind sets this visibility explicitly.
      nothingToShowTextView.visibility = when (item.hasSomethingToShow) {
        true -> View.GONE
        false -> View.VISIBLE
      }

      // Start the card expanded.
      val resources = view.context.resources
      val density = resources.displayMetrics.density

      // Converts dp to pixels. At density 2.0, 394 * 2 + 0.5 = 788.5 rounds to 789 px and 99 * 2 +
      // 0.5 = 198.5 rounds to 199 px.
      val expandedHeight = (394 * density + 0.5f).roundToInt()
      val collapsedHeight = (99 * density + 0.5f).roundToInt()
      // In the open state the header gets the 99 dp height while the card gets 394 dp. Only the
      // width carries over from the old params; every other field takes the constructor defaults.
      headerView.layoutParams = ConstraintLayout.LayoutParams(
        headerView.layoutParams.width,
        collapsedHeight
      )
      view.layoutParams = LinearLayout.LayoutParams(
        view.layoutParams.width,
        expandedHeight
      )

      // ANIMATION AND BUTTON CLICK
      displayToggleButton.setOnClickListener {
        // The state is read from the height alone: any height other than expandedHeight counts as
        // closed, including frames partway through an animation. A tap during an opening animation
        // therefore starts a new opening animation from the current height.
        if (view.layoutParams.height != expandedHeight) {
          // Animate collapsed -> expanded

          val resources = view.context.resources
          val density = resources.displayMetrics.density

          // For expanding the top portion of card
          ValueAnimator.ofInt(view.layoutParams.height, expandedHeight).also {
            it.addUpdateListener {
              // The value is an Int because the animator was built with ofInt.
              val intValue = it.animatedValue as Int

              view.setLayoutParams(
                LinearLayout.LayoutParams(
                  view.layoutParams.width,
                  intValue
                )
              )
            }
          }.apply {
            duration = 250L
          }.start()

          // For expanding header
          ValueAnimator.ofInt(headerView.layoutParams.height, collapsedHeight).also {
            it.addUpdateListener {
              val intValue = it.animatedValue as Int

              headerView.setLayoutParams(
                ConstraintLayout.LayoutParams(
                  headerView.layoutParams.width,
                  intValue
                )
              )
            }
          }.apply {
            duration = 250L
          }.start()

          // Runs alongside the two animations with the same duration, so the scroll keeps pace
          // with the card as it grows.
          NestedScrollViewUtil.scrollToView(view, 250L)

        } else {
          // Animate expanded -> collapsed

          val dimen1ToHeight = (49 * view.context.resources.displayMetrics.density + 0.5f).roundToInt()

          // For collapsing the top portion of card
          ValueAnimator.ofInt(view.layoutParams.height, dimen1ToHeight).also {
            // The card and header both shrink to 49 dp, for example 49 * 3.0 + 0.5 = 147.5, which
            // rounds to 148 px at density 3.0.
            it.addUpdateListener {
              val intValue = it.animatedValue as Int

              view.setLayoutParams(
                LinearLayout.LayoutParams(
                  view.layoutParams.width,
                  intValue
                )
              )
            }
          }.apply {
            duration = 250L
          }.start()

          // For collapsing header
          ValueAnimator.ofInt(headerView.layoutParams.height, dimen1ToHeight).also {
            // The header ends at the same height as the card, so it fills the whole closed tile.
            it.addUpdateListener {
              val intValue = it.animatedValue as Int

              headerView.setLayoutParams(
                ConstraintLayout.LayoutParams(
                  headerView.layoutParams.width,
                  intValue
                )
              )
            }
          }.apply {
            duration = 250L
          }.start()
        }
      }

      // SETUP THE onClickListeners
      if (onCommunicationOverdueAction != null) {
        // View5 is looked up only when a callback is given. With null, no listener is set, and any
        // listener from an earlier bind on this view stays in place.
        view.findViewById<View>(R.id.view5).apply {
          setOnClickListener {
            onCommunicationOverdueAction()
          }
        }
      }
    }
  }
}
