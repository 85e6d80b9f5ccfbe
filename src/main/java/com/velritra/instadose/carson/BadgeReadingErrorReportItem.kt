/*
 * One report entry: a badge serial number, error details and when it was recorded.
 */
package com.velritra.instadose.carson

data class BadgeReadingErrorReportItem(
    val serialNumber: String,
    val details: String,
    val recordedOn: String
)
