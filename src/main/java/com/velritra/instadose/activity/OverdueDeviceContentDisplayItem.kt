/*
 * Holds one overdue-device row's id and preformatted texts, each defaulting to empty.
 */
package com.velritra.instadose.activity

data class OverdueDeviceContentDisplayItem(
    val id: String = "",
    val timeText: String = "",
    val nameText: String = "",
    val serialNumberText: String = ""
)
