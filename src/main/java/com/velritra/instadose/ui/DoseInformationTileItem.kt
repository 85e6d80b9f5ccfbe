package com.velritra.instadose.ui

/**
 * Texts and grid entries shown on the dose information tile.
 */
data class DoseInformationTileItem(
        val titleText: String = "",
        val dateText: String = "",
        val lastDoseValueText: String = "",
        val doseUnitOfMeasure: String = "",
        val grid0Item: DoseInformationTileGridItem,
        val grid1Item: DoseInformationTileGridItem,
        val grid2Item: DoseInformationTileGridItem,
        val grid3Item: DoseInformationTileGridItem)
