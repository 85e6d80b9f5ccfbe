/*
 * Turns the results of four SOAP report queries into display items for activity screens. Most
 * functions also keep the first five items in top-level mutable maps. Each suspend function runs
 * one query. On Okay it maps the report rows to display items, and on Err it returns the same
 * error. A cache is written only when both its key and the mapped list are non-empty, so an empty
 * result leaves any earlier entry untouched. clearActivityInMemoryData empties all four maps.
 * Activity notifications are never cached.
 */
package com.velritra.instadose.activity

import com.velritra.instadose.apiclient.soap.report.ActivityNotificationQuery
import com.velritra.instadose.apiclient.soap.report.HighDoseNoticeReportQuery
import com.velritra.instadose.apiclient.soap.report.OverdueDeviceCommunicationReportQuery
import com.velritra.instadose.apiclient.soap.report.TempErrorReportQuery
import com.velritra.instadose.core.models.DateFormatter
import com.velritra.instadose.core.models.Err
import com.velritra.instadose.core.models.Okay
import com.velritra.instadose.core.models.Result
import com.velritra.instadose.core.models.TimeScheduleComponentDisplayFormatter

import java.util.Date

// ActivityWorker: Handles fetching activity data

suspend fun getActivityItems(locationId: String = ""): Result<List<ActivityItem>> {
    // The default empty locationId is passed straight to the query, so what an empty id selects
    // depends on ActivityNotificationQuery.
    when (val result = ActivityNotificationQuery(
        locationId = locationId
    ).getActivityNotifications()) {
        is Okay -> {
            // One reference date so all "time ago" texts are computed against the same moment
            val date = Date()
            // mapIndexed is used because position, not data, decides which item is marked new and
            // which gets the REMINDER category.
            return Okay(result.data.mapIndexed { index, activityNotificationResult ->
                val timeScheduleComponentDisplayFormatter = TimeScheduleComponentDisplayFormatter(
                    activityNotificationResult.createdOn,
                    null,
                    date
                )
                val type = activityNotificationResult.noticeType
                // The first item is always REMINDER, even if it is highly important. For three
                // items where only the third is highly important, the categories are REMINDER,
                // NORMAL_ALERT, ABNORMAL_ALERT. isHighlyImportant is still copied as is, so the
                // first item can be REMINDER with that flag set.
                val category = if (index == 0) {
                    ActivityCategory.REMINDER
                } else if (activityNotificationResult.isHighlyImportant) {
                    ActivityCategory.ABNORMAL_ALERT
                } else {
                    ActivityCategory.NORMAL_ALERT
                }
                ActivityItem(
                    category = category,
                    titleText = activityNotificationResult.title,
                    messageText = activityNotificationResult.message,
                    dateText = timeScheduleComponentDisplayFormatter.getTimeAgoText(),
                    nameText = activityNotificationResult.creator,
                    isNew = index == 0,
                    isHighlyImportant = activityNotificationResult.isHighlyImportant,
                    noticeType = type
                )
            })
        }
        is Err -> return Err(result.error)
    }
}

suspend fun getOverdueDeviceDisplayItems(locationId: String = ""): Result<List<OverdueDeviceContentDisplayItem>> {
    return when (val result = OverdueDeviceCommunicationReportQuery(locationId = locationId).getOverdueDeviceCommunicationReport()) {
        is Okay -> {
            // toDateString can return null, and that case becomes an empty date text rather than
            // failing the whole list.
            val dateFormatter = DateFormatter("yyyy-MM-dd h:mm a")
            val items = result.data.items.map { item ->
                OverdueDeviceContentDisplayItem(
                    item.deviceId,
                    dateFormatter.toDateString(item.lastReadOn) ?: "",
                    item.displayedTitle(),
                    item.serialNumber
                )
            }
            
            // An empty locationId is never cached. An empty result does not remove an older entry,
            // so the cache can still show items the latest query no longer returns. take(5)
            // followed by copy() stores shallow copies of at most the first five items.
            if (locationId.isNotEmpty() && items.isNotEmpty()) {
                inMemoryOverdueDeviceDisplayItems[locationId] = items.take(5).map { it.copy() }
            }
            
            Okay(items)
        }
        is Err -> Err(result.error)
    }
}

suspend fun getHighDoseDisplayItems(
    locationId: String = "",
    deviceId: String = ""
): Result<List<HighDoseContentDisplayItem>> {
    return when (val result = HighDoseNoticeReportQuery(locationId = locationId).getHighDoseNoticeReport()) {
        is Okay -> {
            val highDoseNoticeReport = result.data
            val dateFormatter = DateFormatter("yyyy-MM-dd h:mm a")
            // An empty deviceId keeps every row; otherwise only rows for that device remain. Empty
            // parts are dropped before joining. For example, wearerName "A" with an empty
            // bodyRegion gives the title "A" rather than "A - ". deepCurrent "12" with unit "U"
            // gives "12 U".
            val items = highDoseNoticeReport.items
                .filter { deviceId.isEmpty() || it.deviceId == deviceId }
                .map { reportItem ->
                    HighDoseContentDisplayItem(
                        titleText = listOf(reportItem.wearerName, reportItem.bodyRegion).filter { it.isNotEmpty() }.joinToString(" - "),
                        readDateText = dateFormatter.toDateString(reportItem.readOn) ?: "",
                        doseValueText = listOf(reportItem.deepCurrent, result.data.doseUnitOfMeasure).filter { it.isNotEmpty() }.joinToString(" "),
                        doseTypeText = "deep",
                        readingId = reportItem.readingID,
                        deepDose = reportItem.deepCurrent,
                        shallowDose = reportItem.shallowCurrent,
                        eyeDose = reportItem.eyeCurrent,
                        wearerName = reportItem.wearerName,
                        deviceId = reportItem.deviceId
                    )
                }
            
            // The cache key depends on both ids. With locationId "" and deviceId "" the key is
            // empty and nothing is cached. With locationId "" and deviceId "7" the key is ":7" and
            // the items are cached.
            val key = keyForInMemoryHighDoseDisplayItems(locationId, deviceId)
            if (items.isNotEmpty() && key.isNotEmpty()) {
                inMemoryHighDoseDisplayItems[key] = items.take(5).map { it.copy() }
            }
            
            Okay(items)
        }
        is Err -> Err(result.error)
    }
}

suspend fun getTempErrorDoseDisplayItems(locationId: String = ""): Result<List<TempErrorDoseContentDisplayItem>> {
    return when (val result = TempErrorReportQuery(locationId = locationId).getTempErrorReport()) {
        is Okay -> {
            val tempErrorReport = result.data
            val dateFormatter = DateFormatter("yyyy-MM-dd h:mm a")
            // The user name joins only the non-empty name parts. First name "Ann" with an empty
            // last name gives "Ann", and with body region "Arm" the title becomes "Ann - Arm". The
            // anomaly type fills the dose value text, and all three dose fields stay empty.
            val items = tempErrorReport.items.map { tempErrorReportItem ->
                val userName = listOf(tempErrorReportItem.userFirstName, tempErrorReportItem.userLastName)
                    .filter { it.isNotEmpty() }
                    .joinToString(" ")
                
                TempErrorDoseContentDisplayItem(
                    titleText = listOf(userName, tempErrorReportItem.bodyRegion).filter { it.isNotEmpty() }.joinToString(" - "),
                    readDateText = dateFormatter.toDateString(tempErrorReportItem.exposureDateLocal) ?: "",
                    doseValueText = tempErrorReportItem.anomalyType,
                    doseTypeText = "",
                    readingId = tempErrorReportItem.id,
                    deepDose = "",
                    shallowDose = "",
                    eyeDose = ""
                )
            }
            
            if (items.isNotEmpty() && locationId.isNotEmpty()) {
                inMemoryTempErrorDoseDisplayItems[locationId] = items.take(5).map { it.copy() }
            }
            
            Okay(items)
        }
        is Err -> Err(result.error)
    }
}

suspend fun getHighDosedDeviceDisplayItems(locationId: String = ""): Result<List<OverdueDeviceContentDisplayItem>> {
    return when (val result = HighDoseNoticeReportQuery(locationId = locationId).getHighDoseNoticeReport()) {
        is Okay -> {
            val highDoseNoticeReport = result.data
            val dateFormatter = DateFormatter("yyyy-MM-dd h:mm a")
            // Rows are sorted newest readOn first, and distinctBy keeps the first item seen for
            // each id. So the surviving item per id is the one with the latest readOn. Swapping
            // these two steps would make the kept item depend on report order.
            val sortedItems = highDoseNoticeReport.items.sortedByDescending { it.readOn }
            
            val items = sortedItems.map { reportItem ->
                OverdueDeviceContentDisplayItem(
                    reportItem.deviceId,
                    dateFormatter.toDateString(reportItem.readOn) ?: "",
                    listOf(reportItem.wearerName, reportItem.bodyRegion).filter { it.isNotEmpty() }.joinToString(" - "),
                    reportItem.serialNumber
                )
            }
            
            // Deduplicate
            val uniqueItems = items.distinctBy { it.id }
            
            if (uniqueItems.isNotEmpty() && locationId.isNotEmpty()) {
                inMemoryHighDosedDevicesDisplayItems[locationId] = uniqueItems.take(5).map { it.copy() }
            }
            
            Okay(uniqueItems)
        }
        is Err -> return Err(result.error)
    }
}

/**
 * An empty deviceId yields just the locationId, so location-wide and per-device high-dose lists
 * never share a key. For example, "L1" versus "L1:D9".
 */
fun keyForInMemoryHighDoseDisplayItems(locationId: String, deviceId: String): String {
    if (deviceId.isEmpty()) {
        return locationId
    }
    return "$locationId:$deviceId"
}

/**
 * Clears every cache this file writes, including high-dose entries under both location keys and
 * combined location:device keys.
 */
fun clearActivityInMemoryData() {
    inMemoryOverdueDeviceDisplayItems.clear()
    inMemoryHighDoseDisplayItems.clear()
    inMemoryTempErrorDoseDisplayItems.clear()
    inMemoryHighDosedDevicesDisplayItems.clear()
}

/**
 * Keyed by locationId. Each value holds at most five overdue-device items, written only by
 * getOverdueDeviceDisplayItems.
 */
var inMemoryOverdueDeviceDisplayItems: MutableMap<String, List<OverdueDeviceContentDisplayItem>> = mutableMapOf()

/**
 * Keyed by keyForInMemoryHighDoseDisplayItems, so one location can hold a location-wide entry and
 * one entry per device.
 */
var inMemoryHighDoseDisplayItems: MutableMap<String, List<HighDoseContentDisplayItem>> = mutableMapOf()

var inMemoryTempErrorDoseDisplayItems: MutableMap<String, List<TempErrorDoseContentDisplayItem>> = mutableMapOf()

/**
 * Filled from the high-dose report, not the overdue report, even though it uses the overdue item
 * type. It holds at most five items, one per id.
 */
var inMemoryHighDosedDevicesDisplayItems: MutableMap<String, List<OverdueDeviceContentDisplayItem>> = mutableMapOf()
