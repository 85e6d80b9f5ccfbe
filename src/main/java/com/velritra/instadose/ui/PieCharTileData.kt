/*
 * Label and value for one pie chart slice, defaulting to empty and zero.
 */
package com.velritra.instadose.ui

data class PieCharTileData(val label: String = "", val value: Float = 0f)
