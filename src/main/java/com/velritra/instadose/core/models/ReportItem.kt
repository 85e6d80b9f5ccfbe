/*
 * Plain data holder for a report's title, type and optional dates.
 */
package com.velritra.instadose.core.models

import java.util.Date

data class ReportItem(
    var title: String = "",
    var type: String = "",
    var createdOn: Date? = null,
    var startedOn: Date? = null
)
