/*
 * Report of high-dose notice items, with dose unit and optional creation time.
 */
package com.velritra.instadose.core.models

import java.util.Date

data class HighDoseNoticeReport(
    val doseUnitOfMeasure: String = "",
    val createdOn: Date? = null,
    val items: List<HighDoseNoticeReportItem> = emptyList()
)
