/*
 * Holds one whole badge reading error report: app, platform, entries and creation time.
 */
package com.velritra.instadose.carson

data class BadgeReadingErrorReport(
    val app: String,
    val platform: String,
    val items: List<BadgeReadingErrorReportItem>,
    val generatedOn: String
)
