/*
 * Turns one row of an overdue-device-communication report, given as a map from key to loosely
 * typed value, into an OverdueDeviceCommunicationReportItem. The decode method reads six fixed
 * keys and converts each value to text. Two of those texts are passed through a DateFormatter to
 * become nullable dates. All six results then go positionally into the item's constructor. No
 * state outlives a call, so calls need no particular order.
 */
package com.velritra.instadose.core.models

import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * Implements Decoding for the report item; it holds no fields, so one instance can be reused for
 * any number of rows.
 */
class OverdueDeviceCommunicationReportItemDecoder :
    Decoding<OverdueDeviceCommunicationReportItem> {

    /**
     * The keys are matched exactly and case-sensitively, so "deviceid" would not match "DeviceID".
     * The when subject is String's simple name lowercased, which is "string", so each field comes
     * from the "string" branch. That branch yields the value's toString(), or "" when the key is
     * absent or maps to null. For example, a Long 42 gives "42" and a Double 42.0 gives "42.0".
     */
    override fun decode(properties: Map<String, Any?>): OverdueDeviceCommunicationReportItem {
        // A new formatter is made on each call and used only for the LastRead and AssignedOn
        // conversions below.
        val dateFormatter = DateFormatter()

        // Each value is parsed by the target type's name; only a String result is kept.
        val deviceId: String = when (
            String::class.java.simpleName.lowercase(Locale.ROOT)
        ) {
            "string" -> properties.get("DeviceID")?.toString() ?: ""
            "double" -> (properties.get("DeviceID")?.toString()?.toDoubleOrNull() as? String) ?: ""
            "float" -> (properties.get("DeviceID")?.toString()?.toDoubleOrNull()?.toFloat() as? String) ?: ""
            "long" -> (properties.get("DeviceID")?.toString()?.toDoubleOrNull()
                ?.roundToLong() as? String) ?: ""
            "integer" -> (properties.get("DeviceID")?.toString()?.toDoubleOrNull()
                ?.roundToInt() as? String) ?: ""
            "short" -> (properties.get("DeviceID")?.toString()?.toDoubleOrNull()?.roundToInt()
                ?.toShort() as? String) ?: ""
            "byte" -> (properties.get("DeviceID")?.toString()?.toDoubleOrNull()?.roundToInt()
                ?.toByte() as? String) ?: ""
            "boolean" -> (properties.get("DeviceID")?.toString()?.toBoolean() as? String) ?: ""
            else -> ""
        }
        // Built the same way as deviceId. A map holding "SerialNo" to 12345L yields "12345", and a
        // row with no SerialNo key yields "".
        val serialNo: String = when (
            String::class.java.simpleName.lowercase(Locale.ROOT)
        ) {
            "string" -> properties.get("SerialNo")?.toString() ?: ""
            "double" -> (properties.get("SerialNo")?.toString()?.toDoubleOrNull() as? String) ?: ""
            "float" -> (properties.get("SerialNo")?.toString()?.toDoubleOrNull()?.toFloat() as? String) ?: ""
            "long" -> (properties.get("SerialNo")?.toString()?.toDoubleOrNull()
                ?.roundToLong() as? String) ?: ""
            "integer" -> (properties.get("SerialNo")?.toString()?.toDoubleOrNull()
                ?.roundToInt() as? String) ?: ""
            "short" -> (properties.get("SerialNo")?.toString()?.toDoubleOrNull()?.roundToInt()
                ?.toShort() as? String) ?: ""
            "byte" -> (properties.get("SerialNo")?.toString()?.toDoubleOrNull()?.roundToInt()
                ?.toByte() as? String) ?: ""
            "boolean" -> (properties.get("SerialNo")?.toString()?.toBoolean() as? String) ?: ""
            else -> ""
        }
        // A missing or null name becomes "" rather than null, so the item always receives non-null
        // text for this field.
        val wearerName: String = when (
            String::class.java.simpleName.lowercase(Locale.ROOT)
        ) {
            "string" -> properties.get("WearerName")?.toString() ?: ""
            "double" -> (properties.get("WearerName")?.toString()?.toDoubleOrNull() as? String) ?: ""
            "float" -> (properties.get("WearerName")?.toString()?.toDoubleOrNull()?.toFloat() as? String) ?: ""
            "long" -> (properties.get("WearerName")?.toString()?.toDoubleOrNull()
                ?.roundToLong() as? String) ?: ""
            "integer" -> (properties.get("WearerName")?.toString()?.toDoubleOrNull()
                ?.roundToInt() as? String) ?: ""
            "short" -> (properties.get("WearerName")?.toString()?.toDoubleOrNull()?.roundToInt()
                ?.toShort() as? String) ?: ""
            "byte" -> (properties.get("WearerName")?.toString()?.toDoubleOrNull()?.roundToInt()
                ?.toByte() as? String) ?: ""
            "boolean" -> (properties.get("WearerName")?.toString()?.toBoolean() as? String) ?: ""
            else -> ""
        }
        // This text is not stored on the item. It is only the input to the date conversion on the
        // next line.
        val lastReadDateString: String = when (
            String::class.java.simpleName.lowercase(Locale.ROOT)
        ) {
            "string" -> properties.get("LastRead")?.toString() ?: ""
            "double" -> (properties.get("LastRead")?.toString()?.toDoubleOrNull() as? String) ?: ""
            "float" -> (properties.get("LastRead")?.toString()?.toDoubleOrNull()?.toFloat() as? String) ?: ""
            "long" -> (properties.get("LastRead")?.toString()?.toDoubleOrNull()
                ?.roundToLong() as? String) ?: ""
            "integer" -> (properties.get("LastRead")?.toString()?.toDoubleOrNull()
                ?.roundToInt() as? String) ?: ""
            "short" -> (properties.get("LastRead")?.toString()?.toDoubleOrNull()?.roundToInt()
                ?.toShort() as? String) ?: ""
            "byte" -> (properties.get("LastRead")?.toString()?.toDoubleOrNull()?.roundToInt()
                ?.toByte() as? String) ?: ""
            "boolean" -> (properties.get("LastRead")?.toString()?.toBoolean() as? String) ?: ""
            else -> ""
        }
        // The nullable result of toDate is passed to the item unchanged. When LastRead is absent,
        // toDate receives "" and its result for that input is what the item gets.
        val lastRead: Date? = dateFormatter.toDate(lastReadDateString)
        // Follows the same path as LastRead: raw value, then toString() or "", then toDate.
        val assignedOnDateString: String = when (
            String::class.java.simpleName.lowercase(Locale.ROOT)
        ) {
            "string" -> properties.get("AssignedOn")?.toString() ?: ""
            "double" -> (properties.get("AssignedOn")?.toString()?.toDoubleOrNull() as? String) ?: ""
            "float" -> (properties.get("AssignedOn")?.toString()?.toDoubleOrNull()?.toFloat() as? String) ?: ""
            "long" -> (properties.get("AssignedOn")?.toString()?.toDoubleOrNull()
                ?.roundToLong() as? String) ?: ""
            "integer" -> (properties.get("AssignedOn")?.toString()?.toDoubleOrNull()
                ?.roundToInt() as? String) ?: ""
            "short" -> (properties.get("AssignedOn")?.toString()?.toDoubleOrNull()?.roundToInt()
                ?.toShort() as? String) ?: ""
            "byte" -> (properties.get("AssignedOn")?.toString()?.toDoubleOrNull()?.roundToInt()
                ?.toByte() as? String) ?: ""
            "boolean" -> (properties.get("AssignedOn")?.toString()?.toBoolean() as? String) ?: ""
            else -> ""
        }
        // Each date is converted on its own, so a LastRead that gives null does not affect
        // AssignedOn, and the reverse also holds.
        val assignedOn: Date? = dateFormatter.toDate(assignedOnDateString)
        // Region text is kept exactly as received, with no trimming or case change, so spacing and
        // case reach the item as sent.
        val bodyRegion: String = when (
            String::class.java.simpleName.lowercase(Locale.ROOT)
        ) {
            "string" -> properties.get("BodyRegion")?.toString() ?: ""
            "double" -> (properties.get("BodyRegion")?.toString()?.toDoubleOrNull() as? String) ?: ""
            "float" -> (properties.get("BodyRegion")?.toString()?.toDoubleOrNull()?.toFloat() as? String) ?: ""
            "long" -> (properties.get("BodyRegion")?.toString()?.toDoubleOrNull()
                ?.roundToLong() as? String) ?: ""
            "integer" -> (properties.get("BodyRegion")?.toString()?.toDoubleOrNull()
                ?.roundToInt() as? String) ?: ""
            "short" -> (properties.get("BodyRegion")?.toString()?.toDoubleOrNull()?.roundToInt()
                ?.toShort() as? String) ?: ""
            "byte" -> (properties.get("BodyRegion")?.toString()?.toDoubleOrNull()?.roundToInt()
                ?.toByte() as? String) ?: ""
            "boolean" -> (properties.get("BodyRegion")?.toString()?.toBoolean() as? String) ?: ""
            else -> ""
        }
        // Arguments are positional, and the four text fields all have the same type. Swapping any
        // two of them would still compile but would put values in the wrong fields, so this order
        // must match the constructor's parameters.
        return OverdueDeviceCommunicationReportItem(
            deviceId, serialNo, wearerName, lastRead, assignedOn, bodyRegion
        )
    }
}
