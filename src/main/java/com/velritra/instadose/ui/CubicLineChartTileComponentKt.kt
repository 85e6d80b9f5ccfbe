@file:JvmName("CubicLineChartTileComponentKt")

package com.velritra.instadose.ui

/**
 * File-level state shared by every tile component, not per view.
 */
internal var isAnimated = true
internal var origHeight = 0
internal var isDataSetEmpty = false
