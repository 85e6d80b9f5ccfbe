/*
 * Feeds a list of achievements into a RecyclerView, drawing each row through
 * AchievementsTileComponent and playing a one-time fade for entries flagged as new.
 */
package com.velritra.instadose.ui

import android.animation.AnimatorInflater
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velritra.instadose.core.models.Achievement

class AchievementsTileAdapter(private val items: List<Achievement>) :
    RecyclerView.Adapter<AchievementsTileContentViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AchievementsTileContentViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.achievements_tile_content, parent, false)

        return AchievementsTileContentViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: AchievementsTileContentViewHolder,
        position: Int
    ) {
        val item = items[position]
        // Binding happens before the flag is cleared, so the row first shows the new label and
        // highlight colour that the animators then fade out.
        AchievementsTileComponent.bind(holder, item)
        if (item.isNew) {
            // Clearing isNew on the shared item means a later rebind of this position draws the
            // plain styling with no animation.
            item.isNew = false
            // Without a name view there is no context to load animators from, so the animation is
            // skipped.
            val context = holder.nameTextView?.context ?: return
            val newTextViewAnimator = AnimatorInflater.loadAnimator(context, R.animator.achievements_tile_content_new_text_view_fade_out)
            val nameTextViewColorAnimator = AnimatorInflater.loadAnimator(context, R.animator.achievements_tile_content_name_text_view_text_color_to_gray)
            newTextViewAnimator.setTarget(holder.newTextView)
            nameTextViewColorAnimator.setTarget(holder.nameTextView)
            newTextViewAnimator.start()
            nameTextViewColorAnimator.start()
        }
    }

}
