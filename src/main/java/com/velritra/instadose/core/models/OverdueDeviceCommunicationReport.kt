/*
 * Groups overdue device communication items with their shared dose unit and creation time.
 */
package com.velritra.instadose.core.models

import java.util.Date

data class OverdueDeviceCommunicationReport(
    val doseUnitOfMeasure: String = "",
    val createdOn: Date? = null,
    val items: List<OverdueDeviceCommunicationReportItem> = emptyList())
