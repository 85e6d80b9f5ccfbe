/*
 * Data for one content tile; every field is fixed except isPrimary, which can be reassigned.
 */
package com.velritra.instadose.ui

data class MultipleAccountsContentTileItem(
    val id: String = "",
    var isPrimary: Boolean = false,
    val titleText: String = "",
    val numberOfWearers : Int = 0,
    val isActive: Boolean = true) : MultipleAccountsTileItem()
