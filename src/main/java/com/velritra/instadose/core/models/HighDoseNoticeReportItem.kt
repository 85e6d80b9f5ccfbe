/*
 * Holds one report row: identifiers, two dates, and deep, shallow and eye values kept as text.
 */
package com.velritra.instadose.core.models

import java.util.Date

/**
 * Every field has a default, so an instance can be built with no arguments. Dates default to null
 * and text to an empty string.
 */
data class HighDoseNoticeReportItem(
    val serialNumber: String = "",
    val wearerName: String = "",
    val readingID: String = "",
    val readOn: Date? = null,
    val notifiedOn: Date? = null,
    val deepCurrent: String = "",
    val deepQuarterToDate: String = "",
    val deepYearToDate: String = "",
    val shallowCurrent: String = "",
    val shallowQuarterToDate: String = "",
    val shallowYearToDate: String = "",
    val eyeCurrent: String = "",
    val eyeQuarterToDate: String = "",
    val eyeYearToDate: String = "",
    val bodyRegion: String = "",
    val deviceId: String = ""
)
