/*
 * Turns one loosely typed property map into an AccessLocationItem using the keys LocationID,
 * LocationName, WearerCount and IsActive. Each field goes through a when over the lowercased
 * simple name of its Kotlin type, and that name picks the conversion applied to the raw value's
 * toString(). If a value is missing, null or can't be converted, the field gets the same default
 * the data class declares.
 */
package com.velritra.instadose.core.models

import kotlin.math.roundToInt
import kotlin.math.roundToLong

class AccessLocationItemDecoder : Decoding<AccessLocationItem> {
    /**
     * No key is required: an empty map yields AccessLocationItem("", "", 0, true).
     */
    override fun decode(properties: Map<String, Any?>): AccessLocationItem {
        // For id and name the selector is the constant "string", so each value is the raw entry's
        // toString(). For example, 42 becomes "42", 42.0 becomes "42.0", and a missing or null
        // entry gives "".
        val data = AccessLocationItem()

        // Decode `id`
        data.id = when (String::class.java.simpleName.lowercase()) {
            "integer" -> properties["LocationID"]?.toString()?.toDoubleOrNull()?.roundToInt() as? String ?: ""
            "long" -> properties["LocationID"]?.toString()?.toDoubleOrNull()?.roundToLong() as? String ?: ""
            "short" -> properties["LocationID"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toShort() as? String
                ?: ""

            "byte" -> properties["LocationID"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toByte() as? String ?: ""
            "float" -> properties["LocationID"]?.toString()?.toDoubleOrNull()?.toFloat() as? String ?: ""
            "double" -> properties["LocationID"]?.toString()?.toDoubleOrNull() as? String ?: ""
            "boolean" -> properties["LocationID"]?.toString()?.toBoolean() as? String ?: ""
            "string" -> properties["LocationID"]?.toString() as? String ?: ""
            else -> ""
        }

        // Decode `name`
        data.name = when (String::class.java.simpleName.lowercase()) {
            "integer" -> properties["LocationName"]?.toString()?.toDoubleOrNull()?.roundToInt() as? String ?: ""
            "long" -> properties["LocationName"]?.toString()?.toDoubleOrNull()?.roundToLong() as? String ?: ""
            "short" -> properties["LocationName"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toShort() as? String
                ?: ""

            "byte" -> properties["LocationName"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toByte() as? String ?: ""
            "float" -> properties["LocationName"]?.toString()?.toDoubleOrNull()?.toFloat() as? String ?: ""
            "double" -> properties["LocationName"]?.toString()?.toDoubleOrNull() as? String ?: ""
            "boolean" -> properties["LocationName"]?.toString()?.toBoolean() as? String ?: ""
            "string" -> properties["LocationName"]?.toString() as? String ?: ""
            else -> ""
        }

        // Int's boxed class name is "Integer", so WearerCount is parsed as a double and rounded:
        // "12.6" gives 13, while "abc" or a missing key gives null and so 0. Values past the Int
        // range clamp to Int.MAX_VALUE or Int.MIN_VALUE, and "NaN" parses but makes roundToInt
        // throw.
        data.wearerCount = when (Int::class.javaObjectType.simpleName.lowercase()) {
            "integer" -> properties["WearerCount"]?.toString()?.toDoubleOrNull()?.roundToInt() as? Int
            "long" -> properties["WearerCount"]?.toString()?.toDoubleOrNull()?.roundToLong() as? Int
            "short" -> properties["WearerCount"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toShort() as? Int
            "byte" -> properties["WearerCount"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toByte() as? Int
            "float" -> properties["WearerCount"]?.toString()?.toDoubleOrNull()?.toFloat() as? Int
            "double" -> properties["WearerCount"]?.toString()?.toDoubleOrNull() as? Int
            "boolean" -> properties["WearerCount"]?.toString()?.toBoolean() as? Int
            "string" -> properties["WearerCount"]?.toString() as? Int
            else -> null
        } ?: 0

        // Boolean's boxed name selects the "boolean" branch, where toBoolean() is true only for
        // "true" in any letter case. So "1" or "yes" give false, and only a missing or null
        // IsActive keeps the default true.
        data.isActive = when (Boolean::class.javaObjectType.simpleName.lowercase()) {
            "integer" -> properties["IsActive"]?.toString()?.toDoubleOrNull()?.roundToInt() as? Boolean
            "long" -> properties["IsActive"]?.toString()?.toDoubleOrNull()?.roundToLong() as? Boolean
            "short" -> properties["IsActive"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toShort() as? Boolean
            "byte" -> properties["IsActive"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toByte() as? Boolean
            "float" -> properties["IsActive"]?.toString()?.toDoubleOrNull()?.toFloat() as? Boolean
            "double" -> properties["IsActive"]?.toString()?.toDoubleOrNull() as? Boolean
            "boolean" -> properties["IsActive"]?.toString()?.toBoolean() as? Boolean
            "string" -> properties["IsActive"]?.toString() as? Boolean
            else -> null
        } ?: true
        // Each call builds a new item, so callers can change its var fields without touching items
        // from other decodes.
        return data
    }
}
