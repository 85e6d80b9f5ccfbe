/*
 * Turns a loosely typed property map, keyed by names such as "ID", "Email" and "Active", into a
 * UserListItem. The decoder keeps one date formatter, chosen when it is constructed. decode reads
 * each key in turn and writes a text value, a date or a flag onto a freshly created item. Text
 * fields take the entry's toString(), or the empty string when the entry is absent or null.
 * LastDeviceReadOn is passed through the formatter, and Active becomes true only for a
 * case-insensitive "true".
 */
package com.velritra.instadose.core.models

import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * Implements Decoding for UserListItem. The formatter is its only per-instance state, and each
 * call to decode builds and returns a new item rather than reusing one.
 */
class UserListItemDecoder : Decoding<UserListItem> {

    /**
     * Set exactly once by whichever constructor runs, and read only when converting
     * LastDeviceReadOn. Swapping it changes how that one field is parsed and nothing else.
     */
    private val dateFormatter: IDateFormatter
    /**
     * The no-argument path builds its own DateFormatter, so callers that do not care about date
     * parsing need not supply one.
     */
    constructor() {
        this.dateFormatter = DateFormatter()
    }

    /**
     * Lets a caller supply another IDateFormatter, such as a fixed one in tests, without changing
     * anything else in decode.
     */
    constructor(dateFormatter: IDateFormatter) {
        this.dateFormatter = dateFormatter
    }

    /**
     * Keys are matched by exact, case-sensitive name, so "id" or "userName" would not match and
     * the field would come out empty. Missing keys never throw: text fields fall back to the empty
     * string and isActive to false. Entries in the map that are not read below are ignored.
     */
    override fun decode(properties: Map<String, Any?>): UserListItem {
        // A new item per call, so results of earlier decodes are never shared or overwritten. Each
        // property below is assigned once.
        val result = UserListItem()
        // Each raw value is converted by the target type's name; a value of another type falls back to the default
        result.id = when (String::class.java.simpleName.lowercase()) {
                "string" -> properties["ID"]?.toString() ?: ""
                "long" -> properties["ID"]?.toString()?.toDoubleOrNull()?.roundToLong() ?: ""
                "integer" -> properties["ID"]?.toString()?.toDoubleOrNull()?.roundToInt() ?: ""
                "short" -> properties["ID"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toShort() ?: ""
                "byte" -> properties["ID"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toByte() ?: ""
                "float" -> properties["ID"]?.toString()?.toDoubleOrNull()?.toFloat() ?: ""
                "double" -> properties["ID"]?.toString()?.toDoubleOrNull() ?: ""
                "boolean" -> properties["ID"]?.toString()?.toBoolean() ?: ""
                else -> ""
            } as? String ?: ""
        // The selector is the lowercased name of String, which is "string", so the text branch
        // produces the value. A GroupID of 7 (an Int) becomes "7", 7.0 (a Double) becomes "7.0",
        // and an absent or null entry becomes "". The trailing as? String succeeds for that
        // branch, and the same holds for ID above and each text field below.
        result.groupID = when (String::class.java.simpleName.lowercase()) {
                "string" -> properties["GroupID"]?.toString() ?: ""
                "long" -> properties["GroupID"]?.toString()?.toDoubleOrNull()?.roundToLong() ?: ""
                "integer" -> properties["GroupID"]?.toString()?.toDoubleOrNull()?.roundToInt() ?: ""
                "short" -> properties["GroupID"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toShort() ?: ""
                "byte" -> properties["GroupID"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toByte() ?: ""
                "float" -> properties["GroupID"]?.toString()?.toDoubleOrNull()?.toFloat() ?: ""
                "double" -> properties["GroupID"]?.toString()?.toDoubleOrNull() ?: ""
                "boolean" -> properties["GroupID"]?.toString()?.toBoolean() ?: ""
                else -> ""
            } as? String ?: ""
        // Values are copied as text without trimming or validation, so a blank string in the map
        // stays blank on the item.
        result.locationID = when (String::class.java.simpleName.lowercase()) {
                "string" -> properties["LocationID"]?.toString() ?: ""
                "long" -> properties["LocationID"]?.toString()?.toDoubleOrNull()?.roundToLong() ?: ""
                "integer" -> properties["LocationID"]?.toString()?.toDoubleOrNull()?.roundToInt() ?: ""
                "short" -> properties["LocationID"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toShort() ?: ""
                "byte" -> properties["LocationID"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toByte() ?: ""
                "float" -> properties["LocationID"]?.toString()?.toDoubleOrNull()?.toFloat() ?: ""
                "double" -> properties["LocationID"]?.toString()?.toDoubleOrNull() ?: ""
                "boolean" -> properties["LocationID"]?.toString()?.toBoolean() ?: ""
                else -> ""
            } as? String ?: ""
        // Kept as the raw text of the entry, so a numeric code arrives in its toString form: 2 as
        // "2" and 2.5 as "2.5".
        result.securityType = when (String::class.java.simpleName.lowercase()) {
                "string" -> properties["SecurityType"]?.toString() ?: ""
                "long" -> properties["SecurityType"]?.toString()?.toDoubleOrNull()?.roundToLong() ?: ""
                "integer" -> properties["SecurityType"]?.toString()?.toDoubleOrNull()?.roundToInt() ?: ""
                "short" -> properties["SecurityType"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toShort() ?: ""
                "byte" -> properties["SecurityType"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toByte() ?: ""
                "float" -> properties["SecurityType"]?.toString()?.toDoubleOrNull()?.toFloat() ?: ""
                "double" -> properties["SecurityType"]?.toString()?.toDoubleOrNull() ?: ""
                "boolean" -> properties["SecurityType"]?.toString()?.toBoolean() ?: ""
                else -> ""
            } as? String ?: ""
        // A non-String value, such as a nested map or list, is stored as that object's toString
        // output rather than rejected.
        result.locationName = when (String::class.java.simpleName.lowercase()) {
                "string" -> properties["LocationName"]?.toString() ?: ""
                "long" -> properties["LocationName"]?.toString()?.toDoubleOrNull()?.roundToLong() ?: ""
                "integer" -> properties["LocationName"]?.toString()?.toDoubleOrNull()?.roundToInt() ?: ""
                "short" -> properties["LocationName"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toShort() ?: ""
                "byte" -> properties["LocationName"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toByte() ?: ""
                "float" -> properties["LocationName"]?.toString()?.toDoubleOrNull()?.toFloat() ?: ""
                "double" -> properties["LocationName"]?.toString()?.toDoubleOrNull() ?: ""
                "boolean" -> properties["LocationName"]?.toString()?.toBoolean() ?: ""
                else -> ""
            } as? String ?: ""
        // A Boolean entry here would be stored as the text "true" or "false", since the text
        // branch never parses the value.
        result.primaryDevice = when (String::class.java.simpleName.lowercase()) {
                "string" -> properties["PrimaryDevice"]?.toString() ?: ""
                "long" -> properties["PrimaryDevice"]?.toString()?.toDoubleOrNull()?.roundToLong() ?: ""
                "integer" -> properties["PrimaryDevice"]?.toString()?.toDoubleOrNull()?.roundToInt() ?: ""
                "short" -> properties["PrimaryDevice"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toShort() ?: ""
                "byte" -> properties["PrimaryDevice"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toByte() ?: ""
                "float" -> properties["PrimaryDevice"]?.toString()?.toDoubleOrNull()?.toFloat() ?: ""
                "double" -> properties["PrimaryDevice"]?.toString()?.toDoubleOrNull() ?: ""
                "boolean" -> properties["PrimaryDevice"]?.toString()?.toBoolean() ?: ""
                else -> ""
            } as? String ?: ""
        // No format check is made. Whatever text the map holds is stored, and the empty string
        // stands for both a missing key and an explicit null.
        result.email = when (String::class.java.simpleName.lowercase()) {
                "string" -> properties["Email"]?.toString() ?: ""
                "long" -> properties["Email"]?.toString()?.toDoubleOrNull()?.roundToLong() ?: ""
                "integer" -> properties["Email"]?.toString()?.toDoubleOrNull()?.roundToInt() ?: ""
                "short" -> properties["Email"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toShort() ?: ""
                "byte" -> properties["Email"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toByte() ?: ""
                "float" -> properties["Email"]?.toString()?.toDoubleOrNull()?.toFloat() ?: ""
                "double" -> properties["Email"]?.toString()?.toDoubleOrNull() ?: ""
                "boolean" -> properties["Email"]?.toString()?.toBoolean() ?: ""
                else -> ""
            } as? String ?: ""
        // The map key is "UserName" with a capital N while the property is username, so renaming
        // either side must keep this pairing.
        result.username = when (String::class.java.simpleName.lowercase()) {
                "string" -> properties["UserName"]?.toString() ?: ""
                "long" -> properties["UserName"]?.toString()?.toDoubleOrNull()?.roundToLong() ?: ""
                "integer" -> properties["UserName"]?.toString()?.toDoubleOrNull()?.roundToInt() ?: ""
                "short" -> properties["UserName"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toShort() ?: ""
                "byte" -> properties["UserName"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toByte() ?: ""
                "float" -> properties["UserName"]?.toString()?.toDoubleOrNull()?.toFloat() ?: ""
                "double" -> properties["UserName"]?.toString()?.toDoubleOrNull() ?: ""
                "boolean" -> properties["UserName"]?.toString()?.toBoolean() ?: ""
                else -> ""
            } as? String ?: ""
        // Read independently of FirstName, so one name can be empty while the other is set.
        result.lastName = when (String::class.java.simpleName.lowercase()) {
                "string" -> properties["LastName"]?.toString() ?: ""
                "long" -> properties["LastName"]?.toString()?.toDoubleOrNull()?.roundToLong() ?: ""
                "integer" -> properties["LastName"]?.toString()?.toDoubleOrNull()?.roundToInt() ?: ""
                "short" -> properties["LastName"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toShort() ?: ""
                "byte" -> properties["LastName"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toByte() ?: ""
                "float" -> properties["LastName"]?.toString()?.toDoubleOrNull()?.toFloat() ?: ""
                "double" -> properties["LastName"]?.toString()?.toDoubleOrNull() ?: ""
                "boolean" -> properties["LastName"]?.toString()?.toBoolean() ?: ""
                else -> ""
            } as? String ?: ""
        // The order of these assignments does not matter, because no field is derived from
        // another; only LastDeviceReadOn passes through the formatter.
        result.firstName = when (String::class.java.simpleName.lowercase()) {
                "string" -> properties["FirstName"]?.toString() ?: ""
                "long" -> properties["FirstName"]?.toString()?.toDoubleOrNull()?.roundToLong() ?: ""
                "integer" -> properties["FirstName"]?.toString()?.toDoubleOrNull()?.roundToInt() ?: ""
                "short" -> properties["FirstName"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toShort() ?: ""
                "byte" -> properties["FirstName"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toByte() ?: ""
                "float" -> properties["FirstName"]?.toString()?.toDoubleOrNull()?.toFloat() ?: ""
                "double" -> properties["FirstName"]?.toString()?.toDoubleOrNull() ?: ""
                "boolean" -> properties["FirstName"]?.toString()?.toBoolean() ?: ""
                else -> ""
            } as? String ?: ""
        // Read into a local and then assigned unchanged, so result.lastDeviceRead equals this text
        // exactly.
        val lastDeviceRead = when (String::class.java.simpleName.lowercase()) {
                "string" -> properties["LastDeviceRead"]?.toString() ?: ""
                "long" -> properties["LastDeviceRead"]?.toString()?.toDoubleOrNull()?.roundToLong() ?: ""
                "integer" -> properties["LastDeviceRead"]?.toString()?.toDoubleOrNull()?.roundToInt() ?: ""
                "short" -> properties["LastDeviceRead"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toShort() ?: ""
                "byte" -> properties["LastDeviceRead"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toByte() ?: ""
                "float" -> properties["LastDeviceRead"]?.toString()?.toDoubleOrNull()?.toFloat() ?: ""
                "double" -> properties["LastDeviceRead"]?.toString()?.toDoubleOrNull() ?: ""
                "boolean" -> properties["LastDeviceRead"]?.toString()?.toBoolean() ?: ""
                else -> ""
            } as? String ?: ""
        result.lastDeviceRead = lastDeviceRead
        // Read as text first because the formatter takes a string. A missing entry reaches toDate
        // as the empty string, and what comes back then is up to the formatter.
        val lastDeviceReadOn = when (String::class.java.simpleName.lowercase()) {
                "string" -> properties["LastDeviceReadOn"]?.toString() ?: ""
                "long" -> properties["LastDeviceReadOn"]?.toString()?.toDoubleOrNull()?.roundToLong() ?: ""
                "integer" -> properties["LastDeviceReadOn"]?.toString()?.toDoubleOrNull()?.roundToInt() ?: ""
                "short" -> properties["LastDeviceReadOn"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toShort() ?: ""
                "byte" -> properties["LastDeviceReadOn"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toByte() ?: ""
                "float" -> properties["LastDeviceReadOn"]?.toString()?.toDoubleOrNull()?.toFloat() ?: ""
                "double" -> properties["LastDeviceReadOn"]?.toString()?.toDoubleOrNull() ?: ""
                "boolean" -> properties["LastDeviceReadOn"]?.toString()?.toBoolean() ?: ""
                else -> ""
            } as? String ?: ""
        // If toDate throws, decode throws too and no item is returned, since the remaining fields
        // are only set after this line.
        result.lastDeviceReadOn = dateFormatter.toDate(lastDeviceReadOn)
        // Doses stay as text. A Double of 0.25 becomes "0.25", while a very small Double such as
        // 0.0001 becomes its exponent form "1.0E-4".
        result.lastDeviceReadEyeDose = when (String::class.java.simpleName.lowercase()) {
                "string" -> properties["LastDeviceReadEyeDose"]?.toString() ?: ""
                "long" -> properties["LastDeviceReadEyeDose"]?.toString()?.toDoubleOrNull()?.roundToLong() ?: ""
                "integer" -> properties["LastDeviceReadEyeDose"]?.toString()?.toDoubleOrNull()?.roundToInt() ?: ""
                "short" -> properties["LastDeviceReadEyeDose"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toShort() ?: ""
                "byte" -> properties["LastDeviceReadEyeDose"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toByte() ?: ""
                "float" -> properties["LastDeviceReadEyeDose"]?.toString()?.toDoubleOrNull()?.toFloat() ?: ""
                "double" -> properties["LastDeviceReadEyeDose"]?.toString()?.toDoubleOrNull() ?: ""
                "boolean" -> properties["LastDeviceReadEyeDose"]?.toString()?.toBoolean() ?: ""
                else -> ""
            } as? String ?: ""
        // Same text conversion as the eye dose, with no units added or stripped, so callers must
        // parse the string if they need a number.
        result.lastDeviceReadDeepDose = when (String::class.java.simpleName.lowercase()) {
                "string" -> properties["LastDeviceReadDeepDose"]?.toString() ?: ""
                "long" -> properties["LastDeviceReadDeepDose"]?.toString()?.toDoubleOrNull()?.roundToLong() ?: ""
                "integer" -> properties["LastDeviceReadDeepDose"]?.toString()?.toDoubleOrNull()?.roundToInt() ?: ""
                "short" -> properties["LastDeviceReadDeepDose"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toShort() ?: ""
                "byte" -> properties["LastDeviceReadDeepDose"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toByte() ?: ""
                "float" -> properties["LastDeviceReadDeepDose"]?.toString()?.toDoubleOrNull()?.toFloat() ?: ""
                "double" -> properties["LastDeviceReadDeepDose"]?.toString()?.toDoubleOrNull() ?: ""
                "boolean" -> properties["LastDeviceReadDeepDose"]?.toString()?.toBoolean() ?: ""
                else -> ""
            } as? String ?: ""
        // Last of the text fields. An absent entry leaves it as the empty string, as with the
        // others.
        result.lastDeviceReadShallowDose = when (String::class.java.simpleName.lowercase()) {
                "string" -> properties["LastDeviceReadShallowDose"]?.toString() ?: ""
                "long" -> properties["LastDeviceReadShallowDose"]?.toString()?.toDoubleOrNull()?.roundToLong() ?: ""
                "integer" -> properties["LastDeviceReadShallowDose"]?.toString()?.toDoubleOrNull()?.roundToInt() ?: ""
                "short" -> properties["LastDeviceReadShallowDose"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toShort() ?: ""
                "byte" -> properties["LastDeviceReadShallowDose"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toByte() ?: ""
                "float" -> properties["LastDeviceReadShallowDose"]?.toString()?.toDoubleOrNull()?.toFloat() ?: ""
                "double" -> properties["LastDeviceReadShallowDose"]?.toString()?.toDoubleOrNull() ?: ""
                "boolean" -> properties["LastDeviceReadShallowDose"]?.toString()?.toBoolean() ?: ""
                else -> ""
            } as? String ?: ""
        // Here the selector is the lowercased name of Boolean, "boolean", so the entry's text is
        // parsed by toBoolean, which is true only for "true" in any letter case. Thus true or
        // "TRUE" give true, while "1", "yes" and "false" give false. A missing key gives null,
        // which the ?: false fallback turns into false.
        result.isActive = when (Boolean::class.java.simpleName.lowercase()) {
                "string" -> properties["Active"]?.toString()
                "long" -> properties["Active"]?.toString()?.toDoubleOrNull()?.roundToLong()
                "integer" -> properties["Active"]?.toString()?.toDoubleOrNull()?.roundToInt()
                "short" -> properties["Active"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toShort()
                "byte" -> properties["Active"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toByte()
                "float" -> properties["Active"]?.toString()?.toDoubleOrNull()?.toFloat()
                "double" -> properties["Active"]?.toString()?.toDoubleOrNull()
                "boolean" -> properties["Active"]?.toString()?.toBoolean()
                else -> null
            } as? Boolean ?: false

        // Returns the filled item. The decoder keeps no reference to it, so the caller owns it.
        return result
    }
}
