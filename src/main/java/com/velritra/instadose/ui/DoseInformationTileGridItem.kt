/*
 * Immutable title and dose value text for one grid cell, both defaulting to empty.
 */
package com.velritra.instadose.ui

data class DoseInformationTileGridItem (val titleText: String="", val doseValueText: String="")
