/*
 * Builds a GroupListItem from a map of raw properties keyed "ID", "Name", "LocationID" and
 * "Active". decode creates a fresh GroupListItem and sets each field inside apply, so the map is
 * only read and each call returns a new object. Each field picks its conversion branch from the
 * lowercased simple name of a fixed Kotlin type, so the same branch is taken on every call.
 * Missing keys and null values give "" for the text fields and false for isActive.
 */
package com.velritra.instadose.core.models

import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * Stateless, so one instance can decode any number of maps.
 */
class GroupListItemDecoder : Decoding<GroupListItem> {
    // Each field converts the raw value according to the field's type name;
    // a converted value that isn't of the field's type falls back to the default.
    override fun decode(properties: Map<String, Any?>) = GroupListItem().apply {
        // The type name lowercases to "string", so the first branch runs: a present value is
        // turned into text (42 gives "42", 3.0 gives "3.0"), while a missing key or null value
        // gives "".
        id = when(String::class.java.simpleName.lowercase()) {
            "string" -> properties["ID"]?.toString() ?: ""
            "long" -> properties["ID"]?.toString()?.toDoubleOrNull()?.roundToLong() as? String ?: ""
            "float" -> properties["ID"]?.toString()?.toDoubleOrNull()?.toFloat() as? String ?: ""
            "double" -> properties["ID"]?.toString()?.toDoubleOrNull() as? String ?: ""
            "integer" -> properties["ID"]?.toString()?.toDoubleOrNull()?.roundToInt() as? String ?: ""
            "short" -> properties["ID"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toShort() as? String ?: ""
            "byte" -> properties["ID"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toByte() as? String ?: ""
            "boolean" -> properties["ID"]?.toString()?.toBoolean() as? String ?: ""
            else -> ""
        }.toString()

        // Same branch choice as id, reading the "Name" key; for example, null gives "".
        name = when(String::class.java.simpleName.lowercase()) {
            "string" -> properties["Name"]?.toString() ?: ""
            "long" -> properties["Name"]?.toString()?.toDoubleOrNull()?.roundToLong() as? String ?: ""
            "float" -> properties["Name"]?.toString()?.toDoubleOrNull()?.toFloat() as? String ?: ""
            "double" -> properties["Name"]?.toString()?.toDoubleOrNull() as? String ?: ""
            "integer" -> properties["Name"]?.toString()?.toDoubleOrNull()?.roundToInt() as? String ?: ""
            "short" -> properties["Name"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toShort() as? String ?: ""
            "byte" -> properties["Name"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toByte() as? String ?: ""
            "boolean" -> properties["Name"]?.toString()?.toBoolean() as? String ?: ""
            else -> ""
        }.toString()

        // Same branch choice as id, reading the "LocationID" key, so a numeric 7 becomes "7".
        locationID = when(String::class.java.simpleName.lowercase()) {
            "string" -> properties["LocationID"]?.toString() ?: ""
            "long" -> properties["LocationID"]?.toString()?.toDoubleOrNull()?.roundToLong() as? String ?: ""
            "float" -> properties["LocationID"]?.toString()?.toDoubleOrNull()?.toFloat() as? String ?: ""
            "double" -> properties["LocationID"]?.toString()?.toDoubleOrNull() as? String ?: ""
            "integer" -> properties["LocationID"]?.toString()?.toDoubleOrNull()?.roundToInt() as? String ?: ""
            "short" -> properties["LocationID"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toShort() as? String ?: ""
            "byte" -> properties["LocationID"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toByte() as? String ?: ""
            "boolean" -> properties["LocationID"]?.toString()?.toBoolean() as? String ?: ""
            else -> ""
        }.toString()

        // Boolean's simple name lowercases to "boolean", so the last branch runs: the text "true"
        // in any letter case gives true, while "yes", "1", null or a missing key give false.
        isActive = when(Boolean::class.java.simpleName.lowercase()) {
            "string" -> properties["Active"]?.toString() as? Boolean ?: false
            "long" -> properties["Active"]?.toString()?.toDoubleOrNull()?.roundToLong() as? Boolean ?: false
            "float" -> properties["Active"]?.toString()?.toDoubleOrNull()?.toFloat() as? Boolean ?: false
            "double" -> properties["Active"]?.toString()?.toDoubleOrNull() as? Boolean ?: false
            "integer" -> properties["Active"]?.toString()?.toDoubleOrNull()?.roundToInt() as? Boolean ?: false
            "short" -> properties["Active"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toShort() as? Boolean ?: false
            "byte" -> properties["Active"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toByte() as? Boolean ?: false
            "boolean" -> properties["Active"]?.toString()?.toBoolean() ?: false
            else -> false
        }
    }
}
