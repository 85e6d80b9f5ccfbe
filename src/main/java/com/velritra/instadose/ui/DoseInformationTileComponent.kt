/*
 * Fills a dose information card from a DoseInformationTileItem and lets the card collapse and
 * expand when its toggle button is pressed. The one entry point, bind, looks up the child views,
 * sets auto-size text on the four grid values, copies in the item's texts, then sets the starting
 * heights of the card and its header container. The click listener it installs keeps no state of
 * its own: it reads the card's current height to pick expand or shrink, then animates card and
 * header together.
 */
package com.velritra.instadose.ui

import android.animation.ValueAnimator
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat

import com.velritra.instadose.R
import kotlin.math.roundToInt

class DoseInformationTileComponent {
    companion object {
        /**
         * Each call resets the card to its full height and replaces any earlier listener on the
         * toggle, so rebinding a reused view restores the starting layout. Every ID looked up must
         * exist in the view, because the results are held in non-null types.
         */
        fun bind(view: View, item: DoseInformationTileItem) {
            val titleTextView: TextView = view.findViewById(R.id.titleTextView)
            val dateTextView: TextView = view.findViewById(R.id.dateTextView)
            val lastDoseValueTextView: TextView = view.findViewById(R.id.lastDoseValueTextView)
            val grid0TitleTextView: TextView = view.findViewById(R.id.grid0TitleTextView)
            val grid0ValueTextView: TextView = view.findViewById(R.id.grid0ValueTextView)
            val grid0SubtitleTextView: TextView = view.findViewById(R.id.grid0SubtitleTextView)
            val grid1TitleTextView: TextView = view.findViewById(R.id.grid1TitleTextView)
            val grid1ValueTextView: TextView = view.findViewById(R.id.grid1ValueTextView)
            val grid1SubtitleTextView: TextView = view.findViewById(R.id.grid1SubtitleTextView)
            val grid2TitleTextView: TextView = view.findViewById(R.id.grid2TitleTextView)
            val grid2ValueTextView: TextView = view.findViewById(R.id.grid2ValueTextView)
            val grid2SubtitleTextView: TextView = view.findViewById(R.id.grid2SubtitleTextView)
            val grid3TitleTextView: TextView = view.findViewById(R.id.grid3TitleTextView)
            val grid3DoseValueTextView: TextView = view.findViewById(R.id.grid3DoseValueTextView)
            val grid3DoseUnitOfMeasureTextView: TextView = view.findViewById(R.id.grid3DoseUnitOfMeasureTextView)
            val switchButton: Button = view.findViewById(R.id.doseInformationTileDisplayToggleButton)
            val infoContainer: View = view.findViewById(R.id.doseInformationTileHeaderView)

            // The grid value text shrinks to a size from this preset list that fits its bounds;
            // all four grid values use the same list.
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
                grid3DoseValueTextView,
                intArrayOf(60, 40, 20, 10, 16, 14, 12, 10),
                TypedValue.COMPLEX_UNIT_SP
            )

            titleTextView.text = item.titleText
            dateTextView.text = item.dateText
            // Value and unit are joined by one space, so value "12" and unit "U" show as "12 U".
            lastDoseValueTextView.text = item.lastDoseValueText + " " + item.doseUnitOfMeasure

            // Bind up the grid values
            grid0TitleTextView.text = item.grid0Item.titleText
            grid0ValueTextView.text = item.grid0Item.doseValueText
            // Every grid subtitle shows the item's one shared unit, not a per-grid value.
            grid0SubtitleTextView.text = item.doseUnitOfMeasure
            grid1TitleTextView.text = item.grid1Item.titleText
            grid1ValueTextView.text = item.grid1Item.doseValueText
            grid1SubtitleTextView.text = item.doseUnitOfMeasure
            grid2TitleTextView.text = item.grid2Item.titleText
            grid2ValueTextView.text = item.grid2Item.doseValueText
            grid2SubtitleTextView.text = item.doseUnitOfMeasure
            grid3TitleTextView.text = item.grid3Item.titleText
            grid3DoseValueTextView.text = item.grid3Item.doseValueText
            grid3DoseUnitOfMeasureTextView.text = item.doseUnitOfMeasure

            // Density turns dp into pixels: at density 2.0 the 394 and 99 below give 788.5 and
            // 198.5, which roundToInt makes 789 and 199.
            val scale: Float = view.context.resources.displayMetrics.density

            // Animate the card if the user presses the more information button
            val fullHeightPixels: Int = (394 * scale + 0.5f).roundToInt()
            // The card starts at full height and the header at this height, so the first press of
            // the toggle takes the shrink branch.
            val halfHeightPixels: Int = (99 * scale + 0.5f).roundToInt()
            // Fresh params keep only the header's current width and the new height; no other
            // setting from the old params is copied.
            var params: ViewGroup.LayoutParams = ConstraintLayout.LayoutParams(
                infoContainer.layoutParams.width,
                halfHeightPixels
            )
            infoContainer.layoutParams = params
            view.layoutParams =
                LinearLayout.LayoutParams(view.layoutParams.width, fullHeightPixels)

            switchButton.setOnClickListener {
                // The test is exact equality, so a press during a running animation, when the
                // height is between values, takes this expand branch.
                if (view.layoutParams.height != fullHeightPixels) {
                    val scale: Float = view.context.resources.displayMetrics.density
                    // The start value is read at press time, so growing from the shrunk 49dp or
                    // from a mid-animation height both end at full height.
                    val expandAnim = ValueAnimator.ofInt(view.layoutParams.height, fullHeightPixels)
                    expandAnim.addUpdateListener {
                        val value : Int = it.animatedValue as Int
                        view.layoutParams = LinearLayout.LayoutParams(view.layoutParams.width, value)
                    }

                    // While the card grows back, the header returns to its starting 99dp height.
                    val expandAnim2 = ValueAnimator.ofInt(
                        infoContainer.layoutParams.height,
                        halfHeightPixels
                    )
                    expandAnim2.addUpdateListener {
                        val value : Int = it.animatedValue as Int
                        infoContainer.layoutParams =
                            ConstraintLayout.LayoutParams(
                                infoContainer.layoutParams.width,
                                value
                            )
                    }

                    // Both animators start together with the same 250 ms duration, so card and
                    // header finish resizing at once.
                    expandAnim.duration = 250
                    expandAnim2.duration = 250
                    expandAnim.start()
                    expandAnim2.start()
                } else {
                    val scale: Float = view.context.resources.displayMetrics.density
                    // This local value shadows the outer one: shrinking takes both the card and
                    // the header to 49dp, not 99dp.
                    val halfHeightPixels: Int = (49 * scale + 0.5f).roundToInt()
                    val shrinkAnim = ValueAnimator.ofInt(view.layoutParams.height, halfHeightPixels)
                    shrinkAnim.addUpdateListener {
                        val value : Int = it.animatedValue as Int
                        view.layoutParams = LinearLayout.LayoutParams(view.layoutParams.width, value)                    }

                    val shrinkAnim2 = ValueAnimator.ofInt(
                        infoContainer.layoutParams.height,
                        halfHeightPixels
                    )
                    shrinkAnim2.addUpdateListener {
                        val value : Int = it.animatedValue as Int
                        infoContainer.layoutParams =
                            ConstraintLayout.LayoutParams(
                                infoContainer.layoutParams.width,
                                value
                            )
                    }

                    shrinkAnim.duration = 250
                    shrinkAnim2.duration = 250
                    shrinkAnim.start()
                    shrinkAnim2.start()
                }
            }
        }
    }
}
