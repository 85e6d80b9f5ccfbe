/*
 * Fetches wearer and dose reports through SOAP query objects and turns each reply into a display
 * item for the ALARA screens. Query errors are passed back unchanged as Err. Only successful
 * replies are cached. They go into two process-wide maps, under string keys built by the key
 * helpers, and clearAlaraInMemoryData empties both maps.
 */
package com.velritra.instadose.alara

import com.velritra.instadose.apiclient.soap.report.AlaraDoseReportQuery
import com.velritra.instadose.apiclient.soap.report.AlaraWearerReportQuery
import com.velritra.instadose.apiclient.soap.report.UserDoseDetailReportQuery
import com.velritra.instadose.core.models.AlaraLevelClassification
import com.velritra.instadose.core.models.Err
import com.velritra.instadose.core.models.Okay
import com.velritra.instadose.core.models.Result

// Only this many wearers are kept in the in-memory cache per location and level
private const val WEARERS_ITEM_MAX = 5

/**
 * Cache filled only by getAlaraDoseReport, under keys from inMemoryAlaraLevelLimitDisplayItemsKey;
 * entries stay until clearAlaraInMemoryData runs or the same user is fetched again.
 */
public var inMemoryAlaraLevelLimitDisplayItems: MutableMap<String, AlaraLimitDetailFragment.DisplayItem> =
    mutableMapOf()

/**
 * Cache of wearer lists keyed by inMemoryAlaraWearerDisplayItemsKey; each stored list holds at
 * most WEARERS_ITEM_MAX entries.
 */
public var inMemoryAlaraWearerDisplayItems: MutableMap<String, List<AlaraWearerDisplayItem>> =
    mutableMapOf()

/**
 * Builds the detail view for one dose reading; month-to-date values are always blank and, unlike
 * getAlaraDoseReport, nothing is written to the cache.
 */
suspend fun fetchAlaraLimitDataWith(readingId: String): Result<AlaraLimitDetailFragment.DisplayItem> {
    return when (val response = UserDoseDetailReportQuery(readingID = readingId).getUserDoseDetailReport()) {
        is Err -> Err(error = response.error)
        is Okay -> {
            val result  = response.data
            val displayItem =
                AlaraLimitDetailFragment.DisplayItem().apply {
                    // Joined with a single space, so two empty names give a one-space string.
                    assigneeNameText = result.userFirstName + " " + result.userLastName
                    doseReadingBeginDateText = doseReadingDateTextWith(result.exposureDateLocal)
                    beginDateDose.deepText = result.doseDeep
                    beginDateDose.shallowText = result.doseShallow
                    beginDateDose.eyeText = result.doseEye
                    monthToDateDose.deepText = ""
                    monthToDateDose.shallowText = ""
                    monthToDateDose.eyeText = ""
                    quarterToDateDose.deepText = result.deepDoseDateQuarter
                    quarterToDateDose.shallowText = result.shallowDoseDateQuarter
                    quarterToDateDose.eyeText = result.eyeDoseDateQuarter
                    yearToDateDose.deepText = result.deepDoseDateYear
                    yearToDateDose.shallowText = result.shallowDoseDateYear
                    yearToDateDose.eyeText = result.eyeDoseDateYear
                    lifetimeToDateDose.deepText = result.deepDoseDateLifetime
                    lifetimeToDateDose.shallowText = result.shallowDoseDateLifetime
                    lifetimeToDateDose.eyeText = result.eyeDoseDateLifetime
                    doseUnitOfMeasureText = doseUnitOfMeasureTextWith(result.doseUnitOfMeasure)
                }
            Okay(data = displayItem)
        }
    }
}

suspend fun getAlaraWearerDisplayItems(
    locationId: String,
    level: Int,
): Result<List<AlaraWearerDisplayItem>> {
    return when (val response = AlaraWearerReportQuery(locationId, level).getAlaraWearerReportQuery()) {
        is Err -> Err(error = response.error)
        is Okay -> {
            val items = response.data.items.map { item ->
                val level: AlaraLevelClassification? = when(item.level) {
                    1 -> AlaraLevelClassification.YELLOW
                    2 -> AlaraLevelClassification.RED
                    else -> null
                }
                AlaraWearerDisplayItem(
                    userId = item.userId,
                    level = level,
                    wearerName = item.wearerName
                )
            }
            // Here level is the Int parameter, not the lambda's classification, so location "A" at
            // level 2 gives the key "locationId:A::level:2".
            val key = inMemoryAlaraWearerDisplayItemsKey(locationId, level)
            // An empty reply leaves any older cached list in place, and the caller still receives
            // the full untrimmed list rather than the first five.
            if (items.isNotEmpty()) inMemoryAlaraWearerDisplayItems[key] = items.take(WEARERS_ITEM_MAX).map { it.copy() }
            Okay(data = items)
        }
    }
}

/**
 * Fills the same display item from the ALARA dose report. Begin-date and month-to-date values are
 * blank, and the lifetime row carries only the deep value.
 */
suspend fun getAlaraDoseReport(userId: String): Result<AlaraLimitDetailFragment.DisplayItem> {
    return when (val response = AlaraDoseReportQuery(userId).getAlaraDoseReport()) {
        is Err -> Err(error = response.error)
        is Okay -> {
            val result = response.data
            val displayItem =
                AlaraLimitDetailFragment.DisplayItem().apply {
                    assigneeNameText = result.item.wearerName
                    doseReadingBeginDateText = doseReadingDateTextWith(result.createdOn)
                    beginDateDose.deepText = ""
                    beginDateDose.shallowText = ""
                    beginDateDose.eyeText = ""
                    monthToDateDose.deepText = ""
                    monthToDateDose.shallowText = ""
                    monthToDateDose.eyeText = ""
                    quarterToDateDose.deepText = result.item.deepQTD
                    quarterToDateDose.shallowText = result.item.shallowQTD
                    quarterToDateDose.eyeText = result.item.eyeQTD
                    yearToDateDose.deepText = result.item.deepYTD
                    yearToDateDose.shallowText = result.item.shallowYTD
                    yearToDateDose.eyeText = result.item.eyeYTD
                    lifetimeToDateDose.deepText = result.item.deepLTD
                    lifetimeToDateDose.shallowText = ""
                    lifetimeToDateDose.eyeText = ""
                    doseUnitOfMeasureText = doseUnitOfMeasureTextWith(result.doseUnitOfMeasure)
                }
            // An empty userId skips caching; a repeat fetch for the same user replaces the earlier
            // entry.
            if (userId.isNotEmpty()) inMemoryAlaraLevelLimitDisplayItems[inMemoryAlaraLevelLimitDisplayItemsKey(userId)] = displayItem
            Okay(data = displayItem)
        }
    }
}

/**
 * The differing prefixes keep the two caches' key forms distinct.
 */
fun inMemoryAlaraWearerDisplayItemsKey(locationId: String, level: Int): String {
    return "locationId:$locationId::level:$level"
}

fun inMemoryAlaraLevelLimitDisplayItemsKey(userId: String): String {
    return "userId:$userId"
}

/**
 * Empties both caches; no other code here removes entries.
 */
fun clearAlaraInMemoryData() {
    inMemoryAlaraLevelLimitDisplayItems.clear()
    inMemoryAlaraWearerDisplayItems.clear()
}
