/*
 * Builds a HighDoseNoticeReport from a loosely typed property map. The dose unit and creation date
 * are read as text, and the date is converted by a DateFormatter. The item list comes from
 * HighDoseNoticeReportItemListDecoder, which works on the same map. The three results go
 * positionally into the report constructor.
 */
package com.velritra.instadose.core.models

import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt
import kotlin.math.roundToLong

class HighDoseNoticeReportDecoder : Decoding<HighDoseNoticeReport> {
    override fun decode(properties: Map<String, Any?>): HighDoseNoticeReport {
        val dateFormatter = DateFormatter()

        // The selector is String's simple name in lowercase, which is always "string", so only
        // that branch runs. The value is the property's toString() text, and a missing key or a
        // null value gives "". For example, an Int 5 becomes "5".
        val doseUnit = when (String::class.java.simpleName.lowercase(Locale.ROOT)) {
            "double" -> (properties["DoseUnitOfMeasure"]?.toString()?.toDoubleOrNull() as? String) ?: ""
            "string" -> (properties["DoseUnitOfMeasure"]?.toString() as? String) ?: ""
            "byte" -> (properties["DoseUnitOfMeasure"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toByte() as? String) ?: ""
            "long" -> (properties["DoseUnitOfMeasure"]?.toString()?.toDoubleOrNull()?.roundToLong() as? String) ?: ""
            "boolean" -> (properties["DoseUnitOfMeasure"]?.toString()?.toBoolean() as? String) ?: ""
            "float" -> (properties["DoseUnitOfMeasure"]?.toString()?.toDoubleOrNull()?.toFloat() as? String) ?: ""
            "short" -> (properties["DoseUnitOfMeasure"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toShort() as? String) ?: ""
            "integer" -> (properties["DoseUnitOfMeasure"]?.toString()?.toDoubleOrNull()?.roundToInt() as? String) ?: ""
            else -> ""
        }

        // Uses the same selection as above, so CreatedDate is read as its toString() text, or ""
        // when it is absent.
        val createdDateStr = when (String::class.java.simpleName.lowercase(Locale.ROOT)) {
            "double" -> (properties["CreatedDate"]?.toString()?.toDoubleOrNull() as? String) ?: ""
            "string" -> (properties["CreatedDate"]?.toString() as? String) ?: ""
            "byte" -> (properties["CreatedDate"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toByte() as? String) ?: ""
            "long" -> (properties["CreatedDate"]?.toString()?.toDoubleOrNull()?.roundToLong() as? String) ?: ""
            "boolean" -> (properties["CreatedDate"]?.toString()?.toBoolean() as? String) ?: ""
            "float" -> (properties["CreatedDate"]?.toString()?.toDoubleOrNull()?.toFloat() as? String) ?: ""
            "short" -> (properties["CreatedDate"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toShort() as? String) ?: ""
            "integer" -> (properties["CreatedDate"]?.toString()?.toDoubleOrNull()?.roundToInt() as? String) ?: ""
            else -> ""
        }
        val createdDate: Date? = dateFormatter.toDate(createdDateStr)

        // Receives the whole property map, not a nested entry.
        val items = HighDoseNoticeReportItemListDecoder().decode(properties)

        return HighDoseNoticeReport(
            doseUnit,
            createdDate,
            items
        )
    }
}
