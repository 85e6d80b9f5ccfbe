/*
 * Shows a list of activity items in a RecyclerView, using the reminder tile for reminders and the
 * alert tile for every other category. onCreateViewHolder inflates the tile and wires its title
 * click. That click matches the lowercased title text to one of three nullable callbacks and
 * passes them the row's notice type. onBindViewHolder fills the tile through the component
 * binders, and reminder tiles also forward text clicks to onClickDosimeterCount. All click work
 * runs through one shared clickDelay, and a callback left null makes its click do nothing.
 */
package com.velritra.instadose.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velritra.instadose.ui.AlertTileComponent
import com.velritra.instadose.ui.AlertTileContentHolder
import com.velritra.instadose.ui.ClickDelay
import com.velritra.instadose.ui.ReminderTileComponent
import com.velritra.instadose.ui.ReminderTileContentHolder

class ActivityFragmentAdapter(
    private val items: List<ActivityItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = items.size

    /**
     * Reminders get view type 0 and all other categories get 1; onCreateViewHolder branches on
     * exactly these numbers.
     */
    override fun getItemViewType(position: Int) = when (items[position].category) {
        ActivityCategory.REMINDER -> 0
        else -> 1
    }

    /**
     * Called with the clicked text from a reminder tile and the notice type of the item bound to
     * that tile.
     */
    var onClickDosimeterCount: ((nameText: String, noticeType: String) -> Unit)? = null

    var onClickCommunicationOverdue: ((noticeType: String) -> Unit)? = null
    var onClickHighDoseAlert: ((noticeType: String) -> Unit)? = null
    var onClickTempError: (() -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val inflater = LayoutInflater.from(parent.context)
                val rootView = inflater.inflate(
                    com.velritra.instadose.ui.R.layout.reminder_tile,
                    parent,
                    false
                )
                ReminderTileContentHolder(rootView).apply {
                    titleTextView?.setOnClickListener()
                    {
                        clickDelay.perform {
                            val titleText = titleTextView?.text ?: return@perform
                            // The position is read when the click happens, because a holder is
                            // reused for different rows; itemAt returns null for NO_POSITION (-1),
                            // so the click is dropped.
                            val item = itemAt(adapterPosition) ?: return@perform
                            // The title is trimmed and lowercased, so " High Dose " matches "high
                            // dose"; any other title does nothing, and the temperature error
                            // callback gets no notice type.
                            when (titleText.trim().toString().lowercase()) {
                                "high alert", "high dose", "high dose alert" ->
                                    onClickHighDoseAlert?.invoke(item.noticeType)
                                "temp error", "temperature error" ->
                                    onClickTempError?.invoke()
                                "communication overdue", "reading overdue" ->
                                    onClickCommunicationOverdue?.invoke(item.noticeType)
                                else -> {}
                            }
                        }
                    }
                }
            }
            else -> {
                val inflater = LayoutInflater.from(parent.context)
                val rootView = inflater.inflate(
                    com.velritra.instadose.ui.R.layout.alert_tile,
                    parent,
                    false
                )
                AlertTileContentHolder(rootView).apply {
                    titleTextView?.setOnClickListener()
                    {
                        clickDelay.perform {
                            val titleText = titleTextView?.text ?: return@perform
                            val item = itemAt(adapterPosition) ?: return@perform
                            // This branch lowercases but does not trim, so a title with
                            // surrounding spaces matches none of the cases.
                            when (titleText.toString().lowercase()) {
                                "high alert", "high dose", "high dose alert" ->
                                    onClickHighDoseAlert?.invoke(item.noticeType)
                                "temp error", "temperature error" ->
                                    onClickTempError?.invoke()
                                "communication overdue", "reading overdue" ->
                                    onClickCommunicationOverdue?.invoke(item.noticeType)
                                else -> {}
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ReminderTileContentHolder) {
            val item = items[position]

            // The lambda captures the item from this bind, so a click reports the notice type of
            // the row bound at that moment.
            ReminderTileComponent.bind(holder, convertToReminderTileItemWith(item), onClickText = {
                    clickedText ->

                clickDelay.perform() {
                    onClickDosimeterCount?.invoke(clickedText, item.noticeType)
                }
            })
        } else if (holder is AlertTileContentHolder) {
            AlertTileComponent.bind(holder, convertToAlertTileItemWith(items[position]))
        }
    }

    /**
     * Bounds-checked lookup: a position of -1 or at least itemCount gives null instead of
     * throwing.
     */
    fun itemAt(position: Int): ActivityItem? {
        if (position in 0 until itemCount) {
            return items[position]
        }
        return null
    }

    /**
     * One instance is shared by every holder's clicks; it is set at construction, before any click
     * lambda can run.
     */
    private val clickDelay = ClickDelay()
}
