/*
 * Turns a map of raw properties into a HighDoseNoticeReportItem, one key per field. Every field is
 * read with readString typed as String, so each value becomes its text form, or "" when the key is
 * missing or null. The two date fields pass that text through DateFormatter.toDate.
 */
package com.velritra.instadose.core.models

import kotlin.math.roundToInt
import kotlin.math.roundToLong

class HighDoseNoticeReportItemDecoder : Decoding<HighDoseNoticeReportItem> {
    /**
     * Missing keys yield "" instead of throwing, so a decode can still succeed with incomplete
     * data.
     */
    override fun decode(properties: Map<String, Any?>): HighDoseNoticeReportItem {

        // One formatter is created per call and used for both the read and notification dates.
        val dateFormat = DateFormatter()

        // Dose totals and IDs stay as text, exactly as they appear in the map; none are parsed to
        // numbers here.
        return HighDoseNoticeReportItem(
                serialNumber = properties.readString<String>("SerialNo"),
                wearerName = properties.readString<String>("WearerName"),
                readingID = properties.readString<String>("RID"),
                readOn = dateFormat.toDate(properties.readString<String>("ReadDate")),
                notifiedOn = dateFormat.toDate(properties.readString<String>("NotificationDate")),
                deepCurrent = properties.readString<String>("DeepCurrent"),
                deepQuarterToDate = properties.readString<String>("DeepQTD"),
                deepYearToDate = properties.readString<String>("DeepYTD"),
                shallowCurrent = properties.readString<String>("ShallowCurrent"),
                shallowQuarterToDate = properties.readString<String>("ShallowQTD"),
                shallowYearToDate = properties.readString<String>("ShallowYTD"),
                eyeCurrent = properties.readString<String>("EyeCurrent"),
                eyeQuarterToDate = properties.readString<String>("EyeQTD"),
                eyeYearToDate = properties.readString<String>("EyeYTD"),
                bodyRegion = properties.readString<String>("BodyRegion"),
                deviceId = properties.readString<String>("DeviceID")
        )
    }

    // Converts the value under key to type R; anything that is not a String becomes "".
    inline fun <reified R> Map<String, Any?>.readString(key: String): String {
        // The branch is picked from the lowercased simple name of R, and only a String result
        // survives the cast. For example, with R as String, a stored 42 becomes "42", and a null
        // becomes "".
        return when(R::class.java.simpleName.lowercase()) {
            "byte" -> this[key]?.toString()?.toDoubleOrNull()?.roundToInt()?.toByte()
            "short" -> this[key]?.toString()?.toDoubleOrNull()?.roundToInt()?.toShort()
            "integer" -> this[key]?.toString()?.toDoubleOrNull()?.roundToInt()
            "long" -> this[key]?.toString()?.toDoubleOrNull()?.roundToLong()
            "float" -> this[key]?.toString()?.toDoubleOrNull()?.toFloat()
            "double" -> this[key]?.toString()?.toDoubleOrNull()
            "boolean" -> this[key]?.toString()?.toBoolean()
            "string" -> this[key]?.toString()
            else -> null
        } as? String ?: ""
    }
}
