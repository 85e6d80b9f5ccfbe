/*
 * Immutable row model for the activity list; every field has a default, and category defaults to
 * NORMAL_ALERT.
 */
package com.velritra.instadose.activity

data class ActivityItem(
    val category: ActivityCategory = ActivityCategory.NORMAL_ALERT,
    val titleText: String = "",
    val messageText: String = "",
    val dateText: String = "",
    val nameText: String = "",
    val isNew: Boolean = false,
    val isHighlyImportant: Boolean = false,
    val noticeType: String = ""
)
