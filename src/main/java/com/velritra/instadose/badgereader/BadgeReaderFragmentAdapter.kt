/*
 * Shows a list whose first row is a device-finder switch tile, second row an action tile, and
 * every later row a badge tile for the matching entry in items. Each row's view type is chosen by
 * its position, and onCreateViewHolder uses that type to inflate a layout and attach click or
 * switch listeners once per holder. onBindViewHolder then fills the holder with data. Taps are
 * throttled through one shared ClickDelay and passed to the public callback properties. Switch
 * changes call onTurnedOn or onTurnedOff, except while a bind is in progress.
 */
package com.velritra.instadose.badgereader

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.suke.widget.SwitchButton
import com.velritra.instadose.ui.ActionTileComponent
import com.velritra.instadose.ui.ActionTileViewHolder
import com.velritra.instadose.ui.ClickDelay
import com.velritra.instadose.ui.DeviceFinderSwitchTileComponent
import com.velritra.instadose.ui.DeviceFinderSwitchTileItem
import com.velritra.instadose.ui.DeviceFinderSwitchTileViewHolder
import com.velritra.instadose.ui.R
import com.velritra.instadose.ui.ReadBadgeTileComponent
import com.velritra.instadose.ui.ReadBadgeTileItem
import com.velritra.instadose.ui.ReadBadgeTileViewHolder

/**
 * View type codes, matched by getItemViewType to positions 0, 1 and 2 onward.
 */
private const val ITEM_TYPE = 2
private const val ACTION_TILE_TYPE = 1
private const val DEVICE_FINDER_SWITCH_TILE_TYPE = 0

internal class BadgeReaderFragmentAdapter(
    val items: List<ReadBadgeTileItem>,
    private val deviceFinderSwitchTileItem: DeviceFinderSwitchTileItem,
    private val readHistoryActionName: String = ""
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), SwitchButton.OnCheckedChangeListener  {

    var onTriggerReadHistoryAction: ((View) -> Unit)? = null
    private val clickDelay = ClickDelay()

    var onSelectCalendarRead: ((view: View, badgeTileItem: ReadBadgeTileItem) -> Unit)? = null
    var onSelectMobileRead: ((view: View, badgeTileItem: ReadBadgeTileItem) -> Unit)? = null
    var onTurnedOn: (() -> Unit)? = null
    var onTurnedOff: (() -> Unit)? = null

    private var isBinding = false // suppresses switch callbacks while binding

    /**
     * Two fixed header rows plus one row per item, so an empty items list still shows 2 rows.
     */
    override fun getItemCount(): Int = 2 + items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when(viewType) {
            DEVICE_FINDER_SWITCH_TILE_TYPE -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.device_finder_switch_tile, parent, false)
                DeviceFinderSwitchTileViewHolder(view).apply {
                    // The listener is attached when the holder is created, but onBindViewHolder
                    // detaches and reattaches it around each bind.
                    switchButton?.setOnCheckedChangeListener(this@BadgeReaderFragmentAdapter)
                }
            }
            ACTION_TILE_TYPE -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.action_tile, parent, false)
                ActionTileViewHolder(view).apply {
                    actionButton?.setOnClickListener {
                        clickDelay.perform {
                            onTriggerReadHistoryAction?.invoke(view)
                        }
                    }
                }
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.read_badge_tile, parent, false)
                ReadBadgeTileViewHolder(view).apply {
                    calendarReadActionButton?.setOnClickListener {
                        clickDelay.perform {
                            // The position is read when the tap happens, not when the row was
                            // bound, so a recycled holder still points to its current row.
                            // Subtracting 2 skips the header rows, so adapterPosition 2 maps to
                            // items[0]. RecyclerView.NO_POSITION (-1) becomes -3, which fails the
                            // range check, and the tap is ignored.
                            val position: Int = adapterPosition - 2
                            val safePosition = position in 0 until items.size
                            if (safePosition) {
                                onSelectCalendarRead?.invoke(view, items[position].copy())
                            }
                        }
                    }
                    mobileReadActionButton?.setOnClickListener {
                        clickDelay.perform {
                            val position: Int = adapterPosition - 2
                            val safePosition = position in 0 until items.size
                            if (safePosition) {
                                onSelectMobileRead?.invoke(view, items[position].copy())
                            }
                        }
                    }
                }
            }
        }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Marks the bind as in progress so onCheckedChanged ignores any switch change caused by
        // setting the bound state.
        isBinding = true
        if (holder.itemViewType == ITEM_TYPE && holder is ReadBadgeTileViewHolder) {
            // Same offset as the click handlers: row 5 binds items[3]; indices outside items are
            // skipped.
            val arrayPosition = position - 2
            if (arrayPosition in 0 until items.size) {
                val item = items[arrayPosition]
                ReadBadgeTileComponent.bind(holder, item, holder.itemView.context)
            }
        } else if (holder.itemViewType == ACTION_TILE_TYPE && holder is ActionTileViewHolder) {
            ActionTileComponent.bind(holder, readHistoryActionName)
        } else if (holder.itemViewType == DEVICE_FINDER_SWITCH_TILE_TYPE && holder is DeviceFinderSwitchTileViewHolder) {
            // Removing the listener while the component sets the checked state keeps the bind from
            // triggering onTurnedOn or onTurnedOff. This works alongside the isBinding flag.
            holder.switchButton?.setOnCheckedChangeListener(null)
            DeviceFinderSwitchTileComponent.bind(holder, deviceFinderSwitchTileItem)
            holder.switchButton?.setOnCheckedChangeListener(this)
        }
        isBinding = false
    }

    /**
     * Only positions 0 and 1 are headers; every other position, whatever its value, gets
     * ITEM_TYPE, which is handled by the else branch of onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> DEVICE_FINDER_SWITCH_TILE_TYPE
            1 -> ACTION_TILE_TYPE
            else -> ITEM_TYPE
        }
    }

    override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
        // Drops changes raised while onBindViewHolder is running, so only user toggles reach the
        // callbacks.
        if (isBinding) return
        if (isChecked) {
            // If no callback is set, the change is ignored.
            onTurnedOn?.invoke() ?: return
        } else {
            onTurnedOff?.invoke() ?: return
        }
    }


}
