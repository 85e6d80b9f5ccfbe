/*
 * Data for one section header tile; every field has a default.
 */
package com.velritra.instadose.ui

data class MultipleAccountsSectionHeaderTileItem(
    val id: String = "",
    val titleText: String = "",
    val totalNumberOfWearers : Int = 0,
    val isActive: Boolean = true,
    val hasPastDueInvoices : Boolean = false) : MultipleAccountsTileItem()
