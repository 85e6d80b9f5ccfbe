/*
 * Groups report items under one dose unit; createdOn may be null.
 */
package com.velritra.instadose.core.models

import java.util.Date

data class AlaraWearerReport(
    val doseUnitOfMeasure: String = "",
    val createdOn: Date? = null,
    val items: List<AlaraWearerReportItem> = listOf(),
)
