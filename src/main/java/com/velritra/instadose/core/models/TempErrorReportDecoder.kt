/*
 * Builds a TempErrorReport from a loosely typed property map. DoseUnitOfMeasure and CreatedDate
 * are read as text, and the date text goes through DateFormatter.toDate. The error items come from
 * ReadErrorItemListDecoder, run over the same whole map. A missing or null key becomes an empty
 * string instead of raising an error.
 */
package com.velritra.instadose.core.models

import java.util.Locale
import kotlin.math.roundToInt
import kotlin.math.roundToLong

class TempErrorReportDecoder : Decoding<TempErrorReport> {
    /**
     * String::class.java.simpleName lowercased is "string", so each when below takes the "string"
     * branch. For example, {"DoseUnitOfMeasure": 3} gives "3", and a missing or null key gives "".
     */
    override fun decode(properties: Map<String, Any?>): TempErrorReport {
        val formatter = DateFormatter()
        // Generic per-type decoding, specialised for String
        val doseUnitOfMeasure = when (String::class.java.simpleName.lowercase(Locale.ROOT))
        {
            "float" -> properties["DoseUnitOfMeasure"]?.toString()?.toDoubleOrNull()?.toFloat() as? String ?: ""
            "integer" -> properties["DoseUnitOfMeasure"]?.toString()?.toDoubleOrNull()?.roundToInt() as? String ?: ""
            "byte" -> properties["DoseUnitOfMeasure"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toByte() as? String ?: ""
            "double" -> properties["DoseUnitOfMeasure"]?.toString()?.toDoubleOrNull() as? String ?: ""
            "long" -> properties["DoseUnitOfMeasure"]?.toString()?.toDoubleOrNull()?.roundToLong() as? String ?: ""
            "short" -> properties["DoseUnitOfMeasure"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toShort() as? String ?: ""
            "boolean" -> properties["DoseUnitOfMeasure"]?.toString()?.toBoolean() as? String ?: ""
            "string" -> properties["DoseUnitOfMeasure"]?.toString() as? String ?: ""
            else -> ""
        }
        // Same selection as for the unit: the CreatedDate text, or "" when the key is absent. That
        // text is passed to formatter.toDate even when it is empty, so the date's handling of
        // missing input rests with toDate.
        val createdDate = when (String::class.java.simpleName.lowercase(Locale.ROOT))
        {
            "float" -> properties["CreatedDate"]?.toString()?.toDoubleOrNull()?.toFloat() as? String ?: ""
            "integer" -> properties["CreatedDate"]?.toString()?.toDoubleOrNull()?.roundToInt() as? String ?: ""
            "byte" -> properties["CreatedDate"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toByte() as? String ?: ""
            "double" -> properties["CreatedDate"]?.toString()?.toDoubleOrNull() as? String ?: ""
            "long" -> properties["CreatedDate"]?.toString()?.toDoubleOrNull()?.roundToLong() as? String ?: ""
            "short" -> properties["CreatedDate"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toShort() as? String ?: ""
            "boolean" -> properties["CreatedDate"]?.toString()?.toBoolean() as? String ?: ""
            "string" -> properties["CreatedDate"]?.toString() as? String ?: ""
            else -> ""
        }
        // The whole property map, not one entry of it, is handed to the item-list decoder.
        return TempErrorReport(
            doseUnitOfMeasure = doseUnitOfMeasure,
            createdOn = formatter.toDate(createdDate),
            items = ReadErrorItemListDecoder()
            .decode(properties)
        )
    }
}
