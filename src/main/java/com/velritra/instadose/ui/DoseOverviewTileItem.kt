package com.velritra.instadose.ui

/**
 * Texts shown on the dose overview tile, bound by
 * [DoseOverviewTileComponent].
 */
data class DoseOverviewTileItem(
        val doseUnitOfMeasureText: String = "",
        val deepMonthToDateText: String = "",
        val deepQuarterToDateText: String = "",
        val deepYearToDateText: String = "",
        val deepLifetimeToDateText: String = "",
        val shallowMonthToDateText: String = "",
        val shallowQuarterToDateText: String = "",
        val shallowYearToDateText: String = "",
        val shallowLifetimeToDateText: String = "",
        val eyeMonthToDateText: String = "",
        val eyeQuarterToDateText: String = "",
        val eyeYearToDateText: String = "",
        val eyeLifetimeToDateText: String = "")
