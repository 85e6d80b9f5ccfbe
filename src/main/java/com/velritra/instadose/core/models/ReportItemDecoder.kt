/*
 * Builds a ReportItem from a property map. The title and type are copied as text, and the created
 * and begin dates are parsed from their strings by DateFormatter. A key that is missing or maps to
 * null yields an empty string rather than null.
 */
package com.velritra.instadose.core.models

import kotlin.math.roundToInt
import kotlin.math.roundToLong

class ReportItemDecoder: Decoding<ReportItem> {
    override fun decode(properties: Map<String, Any?>): ReportItem {
        val formatter = DateFormatter()
        val item = ReportItem()

        item.title = properties.decodeText("Title")
        item.type = properties.decodeText("ReportType")
        // Dates are decoded as strings first, so a missing key hands DateFormatter an empty
        // string.
        item.createdOn = formatter.toDate(properties.decodeText<String>("CreatedDate"))
        item.startedOn = formatter.toDate(properties.decodeText<String>("BeginDate"))

        return item
    }

    // Converts the value stored under the key to the requested type, falling back to an empty string
    private inline fun <reified T : Any> Map<String, *>.decodeText(key: String): T {
        // The branch is picked by T's lowercased simple class name. Numeric kinds parse through
        // Double and then round, so "3.6" read as a Short becomes 4.
        var result = when(T::class.java.simpleName.lowercase()) {
            "string" -> this[key]?.toString() as? T
            "double" -> this[key]?.toString()?.toDoubleOrNull() as? T
            "float" -> this[key]?.toString()?.toDoubleOrNull()?.toFloat() as? T
            "short" -> this[key]?.toString()?.toDoubleOrNull()?.roundToInt()?.toShort() as? T
            "long" -> this[key]?.toString()?.toDoubleOrNull()?.roundToLong() as? T
            "integer" -> this[key]?.toString()?.toDoubleOrNull()?.roundToInt() as? T
            "boolean" -> this[key]?.toString()?.toBoolean() as? T
            "byte" -> this[key]?.toString()?.toDoubleOrNull()?.roundToInt()?.toByte() as? T
            else -> "" as T
        }

        return result ?: "" as T
    }
}
