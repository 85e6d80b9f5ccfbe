/*
 * Sets up the achievements tile and its rows. The tile form puts a horizontal list of achievements
 * into the view, fixes its height at the expanded size and wires a button that animates between
 * expanded and contracted heights. The row form styles one view holder from an Achievement's new
 * flag and progress. AchievementsTileAdapter calls the row form for each position.
 */
package com.velritra.instadose.ui

import android.animation.ValueAnimator
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velritra.instadose.core.models.Achievement
import kotlin.math.roundToInt

class AchievementsTileComponent {

    companion object {

        fun bind(view: View, items: List<Achievement>) {

            val linearLayoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)

            val recyclerView: RecyclerView = view.findViewById(R.id.recyclerView)
            recyclerView.adapter = AchievementsTileAdapter(items)
            recyclerView.layoutManager = linearLayoutManager

            val expandedHeightDp = 152f
            val contractedHeightDp = 49f
            // Converts dp to pixels; at density 2.0 this is 152*2+0.5 = 304.5, rounded to 305, and
            // the same formula gives 99 for the contracted 49 dp.
            val expandedHeightPx = (expandedHeightDp*view.context.resources.displayMetrics.density + 0.5f).roundToInt()

            view.layoutParams = LinearLayout.LayoutParams(
                view.layoutParams.width, expandedHeightPx)
            val button = view.findViewById<Button>(R.id.achievementsTileDisplayToggleButton)
            // Toggles the tile between its expanded and contracted height
            button.setOnClickListener {

                // Any height other than the exact expanded value, including one partway through a
                // collapse, counts as contracted, so a tap mid-animation expands again from the
                // current height.
                if (view.layoutParams.height != expandedHeightPx) {

                    val heightPx = (1*expandedHeightDp*view.context.resources.displayMetrics.density + 0.5f).roundToInt()

                    // Each frame replaces the layout params with the animated height and keeps the
                    // list fully visible; the collapse branch below instead hides the list with
                    // alpha 0 for the whole run.
                    ValueAnimator.ofInt(view.layoutParams.height, heightPx).apply {
                        addUpdateListener {
                            val height = it.animatedValue as Int
                            view.layoutParams = LinearLayout.LayoutParams(view.layoutParams.width, height)
                            recyclerView.alpha = 1.0f
                        }
                        duration = 250L
                        start()
                    }

                } else {

                    val heightPx = (1*contractedHeightDp*view.context.resources.displayMetrics.density + 0.5f).roundToInt()

                    ValueAnimator.ofInt(view.layoutParams.height, heightPx).apply {
                        addUpdateListener {
                            val height = it.animatedValue as Int
                            view.layoutParams = LinearLayout.LayoutParams(view.layoutParams.width, height)
                            recyclerView.alpha = 0.0f
                        }
                        duration = 250L
                        start()
                    }

                }

            }

        }

        internal fun bind(viewHolder: AchievementsTileContentViewHolder, item: Achievement) {

            // Returns without styling anything when the holder has no name view.
            val context = viewHolder.nameTextView?.context ?: return

            viewHolder.nameTextView?.text = item.name

            if (item.isNew) {
                viewHolder.newTextView?.visibility = View.VISIBLE
                viewHolder.nameTextView?.setTextColor(ContextCompat.getColor(context, R.color.primary))
            } else {
                viewHolder.newTextView?.visibility = View.INVISIBLE
                viewHolder.nameTextView?.setTextColor(ContextCompat.getColor(context, R.color.panel_title_color))
            }

            // Picks the right-hand visual: progress 50 animates the ring to 50 over 2000 ms;
            // progress 0 on a seen item shows an empty ring; progress 100, or 0 on a new item,
            // shows the image instead.
            if (item.progress in 1..99) {
                viewHolder.progressBar?.visibility = View.VISIBLE
                viewHolder.imageView?.visibility = View.INVISIBLE
                viewHolder.progressBar?.setProgressWithAnimation(item.progress.toFloat(), 2000)
            } else if (item.progress <= 99 && item.isNew.not()) {
                viewHolder.imageView?.visibility = View.INVISIBLE
                viewHolder.progressBar?.visibility = View.VISIBLE
                viewHolder.progressBar?.progress = 0.0f
            } else {
                viewHolder.imageView?.visibility = View.VISIBLE
                viewHolder.progressBar?.visibility = View.INVISIBLE
            }

        }

    }

}
