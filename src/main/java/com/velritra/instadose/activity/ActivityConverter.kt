/*
 * Turns an ActivityItem into one of two UI tile models by copying its text and flag fields into
 * the tile's own field names.
 */
package com.velritra.instadose.activity

import com.velritra.instadose.ui.AlertTileCategory
import com.velritra.instadose.ui.AlertTileItem
import com.velritra.instadose.ui.ReminderTileItem

/**
 * The title becomes the header and the name becomes the hint. The category is not read here, so
 * any activity item converts to a reminder tile.
 */
fun convertToReminderTileItemWith(activityItem: ActivityItem): ReminderTileItem {
    return ReminderTileItem(
        headerText = activityItem.titleText,
        descriptionText = activityItem.messageText,
        timeText = activityItem.dateText,
        hintText = activityItem.nameText,
        isNew = activityItem.isNew,
        isHighlyImportant = activityItem.isHighlyImportant
    )
}

fun convertToAlertTileItemWith(activityItem: ActivityItem): AlertTileItem {
    return AlertTileItem(
        category = when (activityItem.category) {
            // Only ABNORMAL_ALERT maps to the abnormal tile, while REMINDER and NORMAL_ALERT both
            // fall through to NORMAL.
            ActivityCategory.ABNORMAL_ALERT -> AlertTileCategory.ABNORMAL
            else -> AlertTileCategory.NORMAL
        },
        titleText = activityItem.titleText,
        messageText = activityItem.messageText,
        dateText = activityItem.dateText,
        isNew = activityItem.isNew,
        isHighlyImportant = activityItem.isHighlyImportant
    )
}
