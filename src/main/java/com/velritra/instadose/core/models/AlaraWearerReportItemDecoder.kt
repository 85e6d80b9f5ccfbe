/*
 * Builds an AlaraWearerReportItem from a property map, using -1 when the level is missing or not
 * numeric, and empty strings when the user ID or wearer name is absent.
 */
package com.velritra.instadose.core.models

import kotlin.math.roundToInt

class AlaraWearerReportItemDecoder : Decoding<AlaraWearerReportItem> {
    override fun decode(properties: Map<String, Any?>): AlaraWearerReportItem {
        // The text of the value is parsed as a double and rounded, so "2.6" yields 3.
        val level = if (properties["Level"] == null)
            -1
        else
            properties["Level"]?.toString()?.toDoubleOrNull()?.roundToInt() ?: -1
        val userId = if (properties["UserID"] == null)
            ""
        else
            properties["UserID"].toString()
        val wearerName = if (properties["WearerName"] == null)
            ""
        else
            properties["WearerName"].toString()
        return AlaraWearerReportItem(level, userId, wearerName)
    }
}
