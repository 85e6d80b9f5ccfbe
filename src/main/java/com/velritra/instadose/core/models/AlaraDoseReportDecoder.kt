/*
 * Builds an AlaraDoseReport from a map of named properties. The unit and creation-date values are
 * read as text, and the date text is passed to DateFormatter. The same map is handed to
 * AlaraDoseReportItemDecoder to fill the item. A missing or null unit or date value becomes an
 * empty string instead of an error.
 */
package com.velritra.instadose.core.models

import java.util.Date
import kotlin.math.roundToInt
import kotlin.math.roundToLong

class AlaraDoseReportDecoder : Decoding<AlaraDoseReport> {
    /**
     * Reads only the DoseUnitOfMeasure and CreatedDate keys itself; any other keys matter only to
     * the item decoder.
     */
    override fun decode(properties: Map<String, Any?>): AlaraDoseReport {
        val formatter = DateFormatter()

        // String's simple name lowercases to "string", so the first branch decides the value: the
        // property's toString(), or an empty string when the key is absent or maps to null.
        val doseUnitOfMeasure = when (String::class.java.simpleName.lowercase()) {
            "string" -> properties["DoseUnitOfMeasure"]?.toString() as? String ?: ""
            "integer" -> properties["DoseUnitOfMeasure"]?.toString()?.toDoubleOrNull()?.roundToInt() as? String ?: ""
            "double" -> properties["DoseUnitOfMeasure"]?.toString()?.toDoubleOrNull() as? String ?: ""
            "float" -> properties["DoseUnitOfMeasure"]?.toString()?.toDoubleOrNull()?.toFloat() as? String ?: ""
            "long" -> properties["DoseUnitOfMeasure"]?.toString()?.toDoubleOrNull()?.roundToLong() as? String ?: ""
            "short" -> properties["DoseUnitOfMeasure"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toShort() as? String ?: ""
            "byte" -> properties["DoseUnitOfMeasure"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toByte() as? String ?: ""
            "boolean" -> properties["DoseUnitOfMeasure"]?.toString()?.toBoolean() as? String ?: ""
            else -> ""
        }

        // The same branch choice applies here, so this is the CreatedDate value as text, or an
        // empty string.
        val createdOnString = when (String::class.java.simpleName.lowercase()) {
            "string" -> properties["CreatedDate"]?.toString() as? String ?: ""
            "integer" -> properties["CreatedDate"]?.toString()?.toDoubleOrNull()?.roundToInt() as? String ?: ""
            "double" -> properties["CreatedDate"]?.toString()?.toDoubleOrNull() as? String ?: ""
            "float" -> properties["CreatedDate"]?.toString()?.toDoubleOrNull()?.toFloat() as? String ?: ""
            "long" -> properties["CreatedDate"]?.toString()?.toDoubleOrNull()?.roundToLong() as? String ?: ""
            "short" -> properties["CreatedDate"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toShort() as? String ?: ""
            "byte" -> properties["CreatedDate"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toByte() as? String ?: ""
            "boolean" -> properties["CreatedDate"]?.toString()?.toBoolean() as? String ?: ""
            else -> ""
        }

        // Stays nullable because it holds whatever toDate returns for that text.
        val createdOn: Date? = formatter.toDate(createdOnString)

        // Decode nested item
        val item = properties.let {
            // The item reads from the same flat map, not from a nested entry under its own key.
            AlaraDoseReportItemDecoder().decode(it)
        }

        return AlaraDoseReport(
            doseUnitOfMeasure = doseUnitOfMeasure,
            createdOn = createdOn,
            item = item
        )
    }
}
