package com.velritra.instadose.ui

/** For displaying the data that is in the text views of the bottom grid. */
data class ReadFrequencyTileGridItem(
  val titleText: String = "",
  val valueText: String = "",
  val subtitleText: String = "",
)
