/*
 * Groups reading items with the report's creation date and dose unit text.
 */
package com.velritra.instadose.core.models

import java.util.Date

data class ReadingHistoryReport(
        var items: MutableList<ReadingHistoryItem> = mutableListOf(),
        var createdDate: Date? = null,
        var doseUnitOfMeaure: String = ""
)
