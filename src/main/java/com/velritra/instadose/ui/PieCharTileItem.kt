package com.velritra.instadose.ui

import java.util.Date

/**
 * A model that represents a chart tile
 *
 * @property titleText the title of the chart
 * @property subtitleText the subtitle of the chart
 * @property dataSet the set of data points to represent in the chart
 * @property endDate date the chart is valid through
 * @property beginDate date the chart is valid from
 */
data class PieCharTileItem(
    val titleText: String = "",
    val subtitleText: String = "",
    val dataSet: List<PieCharTileData> = emptyList(),
    val endDate: Date? = null,
    val beginDate: Date? = null
)
