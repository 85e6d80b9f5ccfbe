package com.velritra.instadose.core.models

import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * Decodes one access list entry from a property map into an AccessListItem. The nested location
 * list decoder can be passed in. By default each instance builds its own
 * AccessLocationListDecoder, and decode hands it the same map it reads the scalar fields from.
 */
class AccessListItemDecoder(
    private val accessLocationListDecoder: ListDecoding<AccessLocationItem> = AccessLocationListDecoder()
) : Decoding<AccessListItem> {
    // Each value is parsed by the field's type name; results of any other type fall back to the default.
    override fun decode(properties: Map<String, Any?>) = AccessListItem().apply {
        // The type name here is always "string", so only that branch runs. accountId becomes the
        // value's toString(): 1042 gives "1042", and a missing key or null value gives an empty
        // string.
        this.accountId = when (String::class.java.simpleName.lowercase()) {
            "double" -> properties["AccountID"]?.toString()?.toDoubleOrNull() as? String ?: ""
            "string" -> properties["AccountID"]?.toString() as? String ?: ""
            "float" -> properties["AccountID"]?.toString()?.toDoubleOrNull()?.toFloat() as? String ?: ""
            "byte" -> properties["AccountID"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toByte() as? String ?: ""
            "integer" -> properties["AccountID"]?.toString()?.toDoubleOrNull()?.roundToInt() as? String ?: ""
            "long" -> properties["AccountID"]?.toString()?.toDoubleOrNull()?.roundToLong() as? String ?: ""
            "short" -> properties["AccountID"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toShort() as? String ?: ""
            "boolean" -> properties["AccountID"]?.toString()?.toBoolean() as? String ?: ""
            else -> ""
        }
        // accountName takes the same path as accountId: it is the raw value's string form, or
        // empty when AccountName is absent or null.
        this.accountName = when (String::class.java.simpleName.lowercase()) {
            "double" -> properties["AccountName"]?.toString()?.toDoubleOrNull() as? String ?: ""
            "string" -> properties["AccountName"]?.toString() as? String ?: ""
            "float" -> properties["AccountName"]?.toString()?.toDoubleOrNull()?.toFloat() as? String ?: ""
            "byte" -> properties["AccountName"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toByte() as? String ?: ""
            "integer" -> properties["AccountName"]?.toString()?.toDoubleOrNull()?.roundToInt() as? String ?: ""
            "long" -> properties["AccountName"]?.toString()?.toDoubleOrNull()?.roundToLong() as? String ?: ""
            "short" -> properties["AccountName"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toShort() as? String ?: ""
            "boolean" -> properties["AccountName"]?.toString()?.toBoolean() as? String ?: ""
            else -> ""
        }
        // The list decoder receives the whole item map rather than a single entry, so which key
        // holds the locations is decided inside that decoder.
        this.locations = accessLocationListDecoder.decode(properties)
        // Int's object type name is "Integer", so the "integer" branch runs. The value is read as
        // text, parsed as a Double and rounded to the nearest whole number, so "3.6" gives 4 and
        // 2.5 gives 3. Text that does not parse, or a missing key, yields 0. roundToInt clamps
        // values beyond the Int range to Int.MAX_VALUE or Int.MIN_VALUE.
        this.wearerCount = when (Int::class.javaObjectType.simpleName.lowercase()) {
            "double" -> properties["WearerCount"]?.toString()?.toDoubleOrNull() as? Int ?: 0
            "string" -> properties["WearerCount"]?.toString() as? Int ?: 0
            "float" -> properties["WearerCount"]?.toString()?.toDoubleOrNull()?.toFloat() as? Int ?: 0
            "byte" -> properties["WearerCount"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toByte() as? Int ?: 0
            "integer" -> properties["WearerCount"]?.toString()?.toDoubleOrNull()?.roundToInt() as? Int ?: 0
            "long" -> properties["WearerCount"]?.toString()?.toDoubleOrNull()?.roundToLong() as? Int ?: 0
            "short" -> properties["WearerCount"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toShort() as? Int ?: 0
            "boolean" -> properties["WearerCount"]?.toString()?.toBoolean() as? Int ?: 0
            else -> 0
        }
        // Only the "boolean" branch runs. toBoolean is true only for the text "true" in any case,
        // so "TRUE" gives true while "1" or "yes" give false. toBoolean never yields null, so the
        // default of true applies only when IsActive is missing or null.
        this.isActive = when (Boolean::class.javaObjectType.simpleName.lowercase()) {
            "double" -> properties["IsActive"]?.toString()?.toDoubleOrNull() as? Boolean ?: true
            "string" -> properties["IsActive"]?.toString() as? Boolean ?: true
            "float" -> properties["IsActive"]?.toString()?.toDoubleOrNull()?.toFloat() as? Boolean ?: true
            "byte" -> properties["IsActive"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toByte() as? Boolean ?: true
            "integer" -> properties["IsActive"]?.toString()?.toDoubleOrNull()?.roundToInt() as? Boolean ?: true
            "long" -> properties["IsActive"]?.toString()?.toDoubleOrNull()?.roundToLong() as? Boolean ?: true
            "short" -> properties["IsActive"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toShort() as? Boolean ?: true
            "boolean" -> properties["IsActive"]?.toString()?.toBoolean() as? Boolean ?: true
            else -> true
        }
        // HasPastDueInvoices is parsed the same way as isActive, but a missing or null value
        // defaults to false. Only an explicit "true" marks the item as having past due invoices.
        this.hasPastDueInvoices = when (Boolean::class.javaObjectType.simpleName.lowercase()) {
            "double" -> properties["HasPastDueInvoices"]?.toString()?.toDoubleOrNull() as? Boolean ?: false
            "string" -> properties["HasPastDueInvoices"]?.toString() as? Boolean ?: false
            "float" -> properties["HasPastDueInvoices"]?.toString()?.toDoubleOrNull()?.toFloat() as? Boolean ?: false
            "byte" -> properties["HasPastDueInvoices"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toByte() as? Boolean ?: false
            "integer" -> properties["HasPastDueInvoices"]?.toString()?.toDoubleOrNull()?.roundToInt() as? Boolean ?: false
            "long" -> properties["HasPastDueInvoices"]?.toString()?.toDoubleOrNull()?.roundToLong() as? Boolean ?: false
            "short" -> properties["HasPastDueInvoices"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toShort() as? Boolean ?: false
            "boolean" -> properties["HasPastDueInvoices"]?.toString()?.toBoolean() as? Boolean ?: false
            else -> false
        }
    }
}
