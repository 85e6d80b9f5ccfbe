/*
 * Builds an OverdueDeviceCommunicationReport from a key-value map. The unit and creation date are
 * looked up by key and read as strings, and the date text then goes through a DateFormatter. The
 * item list comes from a separate list decoder given the same map.
 */
package com.velritra.instadose.core.models

import java.util.Locale
import kotlin.math.roundToInt
import kotlin.math.roundToLong

class OverdueDeviceCommunicationReportDecoder
    : Decoding<OverdueDeviceCommunicationReport> {
    override fun decode(properties: Map<String, Any?>) : OverdueDeviceCommunicationReport {
        // A new formatter is made on each call, so decodes share no formatter.
        val formatter = DateFormatter()
        return OverdueDeviceCommunicationReport(
                doseUnitOfMeasure = when (String::class.java.simpleName.lowercase(Locale.ROOT)) {
                    "boolean" -> properties["DoseUnitOfMeasure"]?.toString()?.toBoolean()
                    "byte" -> properties["DoseUnitOfMeasure"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toByte()
                    "short" -> properties["DoseUnitOfMeasure"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toShort()
                    "integer" -> properties["DoseUnitOfMeasure"]?.toString()?.toDoubleOrNull()?.roundToInt()
                    "long" -> properties["DoseUnitOfMeasure"]?.toString()?.toDoubleOrNull()?.roundToLong()
                    "float" -> properties["DoseUnitOfMeasure"]?.toString()?.toDoubleOrNull()?.toFloat()
                    "double" -> properties["DoseUnitOfMeasure"]?.toString()?.toDoubleOrNull()
                    "string" -> properties["DoseUnitOfMeasure"]?.toString()
                    else -> ""
                } as? String ?: "",
                createdOn = formatter.toDate(when (String::class.java.simpleName.lowercase(Locale.ROOT)) {
                    "boolean" -> properties["CreatedDate"]?.toString()?.toBoolean()
                    "byte" -> properties["CreatedDate"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toByte()
                    "short" -> properties["CreatedDate"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toShort()
                    "integer" -> properties["CreatedDate"]?.toString()?.toDoubleOrNull()?.roundToInt()
                    "long" -> properties["CreatedDate"]?.toString()?.toDoubleOrNull()?.roundToLong()
                    "float" -> properties["CreatedDate"]?.toString()?.toDoubleOrNull()?.toFloat()
                    "double" -> properties["CreatedDate"]?.toString()?.toDoubleOrNull()
                    "string" -> properties["CreatedDate"]?.toString()
                    else -> ""
                } as? String ?: ""),
                items = OverdueDeviceCommunicationReportListItemDecoder().decode(properties))
    }
}
