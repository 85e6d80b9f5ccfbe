/*
 * Dose report value holding a unit, an optional creation date and one item, each with a default.
 */
package com.velritra.instadose.core.models

import java.util.Date

data class AlaraDoseReport(
    val doseUnitOfMeasure: String = "",
    val createdOn: Date? = null,
    val item: AlaraDoseReportItem = AlaraDoseReportItem()
)
