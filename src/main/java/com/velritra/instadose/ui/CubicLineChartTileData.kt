/*
 * One chart point: the x-axis label and the value plotted above it.
 */
package com.velritra.instadose.ui

data class CubicLineChartTileData(
    val label: String = "",
    val value: Float = 0f
)
