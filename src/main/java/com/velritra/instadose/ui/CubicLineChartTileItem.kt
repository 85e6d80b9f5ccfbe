/*
 * Tile content: title, subtitle and ordered points; an empty list shows no-data text.
 */
package com.velritra.instadose.ui

data class CubicLineChartTileItem(
    val titleText: String = "",
    val subtitleText: String = "",
    val dataSet: List<CubicLineChartTileData>
)
