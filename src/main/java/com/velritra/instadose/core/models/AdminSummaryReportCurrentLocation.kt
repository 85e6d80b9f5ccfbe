/*
 * Plain id-and-name pair for a current location; both fields default to empty strings.
 */
package com.velritra.instadose.core.models

data class AdminSummaryReportCurrentLocation(
    var id: String = "",
    var name: String = ""
)
