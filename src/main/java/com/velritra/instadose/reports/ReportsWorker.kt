/*
 * Fetches a device's report through ReportQuery and turns each entry into a tile item, dated
 * yyyy-MM-dd and keyed by its list position. Non-empty results are cached per device in a
 * module-wide map, and errors pass through unchanged. clearReportsInMemoryData empties that cache.
 */
package com.velritra.instadose.reports

import com.velritra.instadose.apiclient.soap.report.ReportQuery
import com.velritra.instadose.core.models.DateFormatter
import com.velritra.instadose.core.models.Err
import com.velritra.instadose.core.models.Okay
import com.velritra.instadose.core.models.Result
import com.velritra.instadose.ui.ReportsContentTileItem

internal suspend fun getReportsDisplayItemWith(deviceId: String) : Result<List<ReportsContentTileItem>> {
  val reportQuery = ReportQuery(deviceId)
  return when(val reportResult = reportQuery.getReport()) {
    is Okay -> {
      val dateFormatter = DateFormatter("yyyy-MM-dd")
      val items = reportResult.data.mapIndexed { index,  reportItem ->
        val itemIndex = index.toString()
        // If the date can't be formatted, the tile shows an empty string.
        val createdOn = dateFormatter.toDateString(reportItem.createdOn) ?: ""
        ReportsContentTileItem(
          itemIndex,
          createdOn,
          reportItem.title,
          reportItem.type,
          reportItem.createdOn,
          reportItem.startedOn
        )
      }

      // An empty device id or an empty list is not cached, so an earlier cached list for that
      // device stays in place.
      if (deviceId.isNotEmpty() && items.isNotEmpty()) {
        inMemoryReportDisplayItems[deviceId] = items
      }
      Okay(items)
    }
    is Err -> Err(reportResult.error)
  }
}

/**
 * This map is shared by every caller, and each device id maps to its latest non-empty list.
 */
var inMemoryReportDisplayItems = mutableMapOf<String, List<ReportsContentTileItem>>()

internal fun clearReportsInMemoryData() {
  inMemoryReportDisplayItems.clear()
}
