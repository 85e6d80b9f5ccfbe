/*
 * Immutable tile data with optional title and subtitle text, four required grid entries, and a
 * display flag that defaults to true.
 */
package com.velritra.instadose.ui

data class ReadFrequencyTileItem(
    val titleText: String = "",
    val subtitleText: String = "",
    val grid0Item: ReadFrequencyTileGridItem,
    val grid1Item: ReadFrequencyTileGridItem,
    val grid2Item: ReadFrequencyTileGridItem,
    val grid3Item: ReadFrequencyTileGridItem,
    val hasSomethingToShow: Boolean = true)
