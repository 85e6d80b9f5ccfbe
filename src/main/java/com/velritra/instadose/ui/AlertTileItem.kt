/*
 * Data for one alert row; omitted fields default to the NORMAL category and false flags.
 */
package com.velritra.instadose.ui

data class AlertTileItem(
    val category: AlertTileCategory = AlertTileCategory.NORMAL,
    val titleText: String = "",
    val messageText: String = "",
    val dateText: String = "",
    val isNew: Boolean = false,
    val isHighlyImportant : Boolean = false
)
