/*
 * Builds a CheckoutDetails from a loosely typed property map by reading thirteen text fields. Each
 * field is looked up under a key made of the constructor's prefixKey followed by a fixed field
 * name such as "Company" or "PostalCode". decode creates one empty instance, then fills each field
 * in turn. A present, non-null value becomes its toString() text, and a missing key or a null
 * value becomes "". The per-field blocks share nothing but prefixKey and the map, so their order
 * does not change the result.
 */
package com.velritra.instadose.core.models

import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * Decoding from (Map<String, Any>) -> CheckoutDetails.
 */
class CheckoutDetailsDecoder(private val prefixKey: String = ""): Decoding<CheckoutDetails> {

    /**
     * Each call returns a new CheckoutDetails, so results from separate calls never share an
     * object. Keys are matched exactly, case included, and entries whose keys are not among the
     * thirteen built names are ignored. An empty map yields an instance whose thirteen fields are
     * all "".
     */
    override fun decode(properties: Map<String, Any?>): CheckoutDetails {
        // An Instance to fill with data.
        var instance = CheckoutDetails()

        // Setting the values decoded from properties
        instance.company= properties[prefixKey + "Company"]?.let {
            // The JVM simple name of String is "String", so after lowercase() this selector is
            // always "string". The conversion therefore does not depend on the runtime type of the
            // value found in the map.
            var simpleTypeName = String::class.java.simpleName.lowercase()
            // With the "string" branch taken, the stored text is it.toString(). For example, an
            // Int 42 under "Company" becomes "42", a Double 7.0 becomes "7.0" and a Boolean true
            // becomes "true". The as? String check cannot fail here because toString() already
            // returns a String.
            when(simpleTypeName){
                "double" -> {it.toString().toDoubleOrNull() as? String ?: ""}
                "string" -> {it.toString() as? String ?: ""}
                "byte" -> {it.toString().toDoubleOrNull()?.roundToInt()?.toByte() as? String ?: ""}
                "long" -> {it.toString().toDoubleOrNull()?.roundToLong() as? String ?: ""}
                "boolean" -> {it.toString().toBoolean() as? String ?: ""}
                "float" -> {it.toString().toDoubleOrNull()?.toFloat() as? String ?: ""}
                "short" -> {it.toString().toDoubleOrNull()?.roundToInt()?.toShort() as? String ?: ""}
                "integer" -> {it.toString().toDoubleOrNull()?.roundToInt() as? String ?: ""}
                else -> ""
            }
        } ?: ""
        // Prefix follows the same rule. With prefixKey "billing" the lookup key is
        // "billingPrefix", so a map that spells it "billingprefix" leaves this field "".
        instance.prefix= properties[prefixKey + "Prefix"]?.let {
            var simpleTypeName = String::class.java.simpleName.lowercase()
            when(simpleTypeName){
                "double" -> {it.toString().toDoubleOrNull() as? String ?: ""}
                "string" -> {it.toString() as? String ?: ""}
                "byte" -> {it.toString().toDoubleOrNull()?.roundToInt()?.toByte() as? String ?: ""}
                "long" -> {it.toString().toDoubleOrNull()?.roundToLong() as? String ?: ""}
                "boolean" -> {it.toString().toBoolean() as? String ?: ""}
                "float" -> {it.toString().toDoubleOrNull()?.toFloat() as? String ?: ""}
                "short" -> {it.toString().toDoubleOrNull()?.roundToInt()?.toShort() as? String ?: ""}
                "integer" -> {it.toString().toDoubleOrNull()?.roundToInt() as? String ?: ""}
                else -> ""
            }
        } ?: ""
        // A LastName stored as a String is kept exactly as given, including surrounding spaces.
        // toString() on a String returns its own text, and no trimming is done here.
        instance.lastName= properties[prefixKey + "LastName"]?.let {
            var simpleTypeName = String::class.java.simpleName.lowercase()
            when(simpleTypeName){
                "double" -> {it.toString().toDoubleOrNull() as? String ?: ""}
                "string" -> {it.toString() as? String ?: ""}
                "byte" -> {it.toString().toDoubleOrNull()?.roundToInt()?.toByte() as? String ?: ""}
                "long" -> {it.toString().toDoubleOrNull()?.roundToLong() as? String ?: ""}
                "boolean" -> {it.toString().toBoolean() as? String ?: ""}
                "float" -> {it.toString().toDoubleOrNull()?.toFloat() as? String ?: ""}
                "short" -> {it.toString().toDoubleOrNull()?.roundToInt()?.toShort() as? String ?: ""}
                "integer" -> {it.toString().toDoubleOrNull()?.roundToInt() as? String ?: ""}
                else -> ""
            }
        } ?: ""
        // An empty string under FirstName and a missing FirstName key both end as "". A caller
        // therefore cannot tell the two cases apart from the decoded instance.
        instance.firstName= properties[prefixKey + "FirstName"]?.let {
            var simpleTypeName = String::class.java.simpleName.lowercase()
            when(simpleTypeName){
                "double" -> {it.toString().toDoubleOrNull() as? String ?: ""}
                "string" -> {it.toString() as? String ?: ""}
                "byte" -> {it.toString().toDoubleOrNull()?.roundToInt()?.toByte() as? String ?: ""}
                "long" -> {it.toString().toDoubleOrNull()?.roundToLong() as? String ?: ""}
                "boolean" -> {it.toString().toBoolean() as? String ?: ""}
                "float" -> {it.toString().toDoubleOrNull()?.toFloat() as? String ?: ""}
                "short" -> {it.toString().toDoubleOrNull()?.roundToInt()?.toShort() as? String ?: ""}
                "integer" -> {it.toString().toDoubleOrNull()?.roundToInt() as? String ?: ""}
                else -> ""
            }
        } ?: ""
        // Numbers are not reformatted for FaxNumber. A Long 5551234 becomes "5551234", but a
        // Double 5551234.0 becomes "5551234.0", so the numeric type the sender used shows up in
        // the text.
        instance.faxNumber= properties[prefixKey + "FaxNumber"]?.let {
            var simpleTypeName = String::class.java.simpleName.lowercase()
            when(simpleTypeName){
                "double" -> {it.toString().toDoubleOrNull() as? String ?: ""}
                "string" -> {it.toString() as? String ?: ""}
                "byte" -> {it.toString().toDoubleOrNull()?.roundToInt()?.toByte() as? String ?: ""}
                "long" -> {it.toString().toDoubleOrNull()?.roundToLong() as? String ?: ""}
                "boolean" -> {it.toString().toBoolean() as? String ?: ""}
                "float" -> {it.toString().toDoubleOrNull()?.toFloat() as? String ?: ""}
                "short" -> {it.toString().toDoubleOrNull()?.roundToInt()?.toShort() as? String ?: ""}
                "integer" -> {it.toString().toDoubleOrNull()?.roundToInt() as? String ?: ""}
                else -> ""
            }
        } ?: ""
        // TelephoneNumber accepts any non-null value, including a nested map or list. That value
        // is stored as its toString() text rather than being rejected.
        instance.telephoneNumber= properties[prefixKey + "TelephoneNumber"]?.let {
            var simpleTypeName = String::class.java.simpleName.lowercase()
            when(simpleTypeName){
                "double" -> {it.toString().toDoubleOrNull() as? String ?: ""}
                "string" -> {it.toString() as? String ?: ""}
                "byte" -> {it.toString().toDoubleOrNull()?.roundToInt()?.toByte() as? String ?: ""}
                "long" -> {it.toString().toDoubleOrNull()?.roundToLong() as? String ?: ""}
                "boolean" -> {it.toString().toBoolean() as? String ?: ""}
                "float" -> {it.toString().toDoubleOrNull()?.toFloat() as? String ?: ""}
                "short" -> {it.toString().toDoubleOrNull()?.roundToInt()?.toShort() as? String ?: ""}
                "integer" -> {it.toString().toDoubleOrNull()?.roundToInt() as? String ?: ""}
                else -> ""
            }
        } ?: ""
        // AddressLine1, AddressLine2 and AddressLine3 are three independent keys. Each absent line
        // becomes "" on its own, and the lines that are present are not shifted up to fill the
        // gap.
        instance.addressLine1= properties[prefixKey + "AddressLine1"]?.let {
            var simpleTypeName = String::class.java.simpleName.lowercase()
            when(simpleTypeName){
                "double" -> {it.toString().toDoubleOrNull() as? String ?: ""}
                "string" -> {it.toString() as? String ?: ""}
                "byte" -> {it.toString().toDoubleOrNull()?.roundToInt()?.toByte() as? String ?: ""}
                "long" -> {it.toString().toDoubleOrNull()?.roundToLong() as? String ?: ""}
                "boolean" -> {it.toString().toBoolean() as? String ?: ""}
                "float" -> {it.toString().toDoubleOrNull()?.toFloat() as? String ?: ""}
                "short" -> {it.toString().toDoubleOrNull()?.roundToInt()?.toShort() as? String ?: ""}
                "integer" -> {it.toString().toDoubleOrNull()?.roundToInt() as? String ?: ""}
                else -> ""
            }
        } ?: ""
        // AddressLine2 is read even when AddressLine1 is missing, so a decoded instance may hold a
        // second line with an empty first line.
        instance.addressLine2= properties[prefixKey + "AddressLine2"]?.let {
            var simpleTypeName = String::class.java.simpleName.lowercase()
            when(simpleTypeName){
                "double" -> {it.toString().toDoubleOrNull() as? String ?: ""}
                "string" -> {it.toString() as? String ?: ""}
                "byte" -> {it.toString().toDoubleOrNull()?.roundToInt()?.toByte() as? String ?: ""}
                "long" -> {it.toString().toDoubleOrNull()?.roundToLong() as? String ?: ""}
                "boolean" -> {it.toString().toBoolean() as? String ?: ""}
                "float" -> {it.toString().toDoubleOrNull()?.toFloat() as? String ?: ""}
                "short" -> {it.toString().toDoubleOrNull()?.roundToInt()?.toShort() as? String ?: ""}
                "integer" -> {it.toString().toDoubleOrNull()?.roundToInt() as? String ?: ""}
                else -> ""
            }
        } ?: ""
        // The key ends in the digit 3. With prefixKey "ship" the lookup key is "shipAddressLine3",
        // with no separator between prefix and field name.
        instance.addressLine3= properties[prefixKey + "AddressLine3"]?.let {
            var simpleTypeName = String::class.java.simpleName.lowercase()
            when(simpleTypeName){
                "double" -> {it.toString().toDoubleOrNull() as? String ?: ""}
                "string" -> {it.toString() as? String ?: ""}
                "byte" -> {it.toString().toDoubleOrNull()?.roundToInt()?.toByte() as? String ?: ""}
                "long" -> {it.toString().toDoubleOrNull()?.roundToLong() as? String ?: ""}
                "boolean" -> {it.toString().toBoolean() as? String ?: ""}
                "float" -> {it.toString().toDoubleOrNull()?.toFloat() as? String ?: ""}
                "short" -> {it.toString().toDoubleOrNull()?.roundToInt()?.toShort() as? String ?: ""}
                "integer" -> {it.toString().toDoubleOrNull()?.roundToInt() as? String ?: ""}
                else -> ""
            }
        } ?: ""
        // City is stored as the value's text with no check on content or length. A value of 0
        // therefore becomes "0" rather than "".
        instance.city= properties[prefixKey + "City"]?.let {
            var simpleTypeName = String::class.java.simpleName.lowercase()
            when(simpleTypeName){
                "double" -> {it.toString().toDoubleOrNull() as? String ?: ""}
                "string" -> {it.toString() as? String ?: ""}
                "byte" -> {it.toString().toDoubleOrNull()?.roundToInt()?.toByte() as? String ?: ""}
                "long" -> {it.toString().toDoubleOrNull()?.roundToLong() as? String ?: ""}
                "boolean" -> {it.toString().toBoolean() as? String ?: ""}
                "float" -> {it.toString().toDoubleOrNull()?.toFloat() as? String ?: ""}
                "short" -> {it.toString().toDoubleOrNull()?.roundToInt()?.toShort() as? String ?: ""}
                "integer" -> {it.toString().toDoubleOrNull()?.roundToInt() as? String ?: ""}
                else -> ""
            }
        } ?: ""
        // State is not checked against any list of states or regions. Whatever text the value
        // produces is stored as is.
        instance.state= properties[prefixKey + "State"]?.let {
            var simpleTypeName = String::class.java.simpleName.lowercase()
            when(simpleTypeName){
                "double" -> {it.toString().toDoubleOrNull() as? String ?: ""}
                "string" -> {it.toString() as? String ?: ""}
                "byte" -> {it.toString().toDoubleOrNull()?.roundToInt()?.toByte() as? String ?: ""}
                "long" -> {it.toString().toDoubleOrNull()?.roundToLong() as? String ?: ""}
                "boolean" -> {it.toString().toBoolean() as? String ?: ""}
                "float" -> {it.toString().toDoubleOrNull()?.toFloat() as? String ?: ""}
                "short" -> {it.toString().toDoubleOrNull()?.roundToInt()?.toShort() as? String ?: ""}
                "integer" -> {it.toString().toDoubleOrNull()?.roundToInt() as? String ?: ""}
                else -> ""
            }
        } ?: ""
        // Country is copied as text without conversion between names and codes, so "DE" and
        // "Germany" are kept as sent.
        instance.country= properties[prefixKey + "Country"]?.let {
            var simpleTypeName = String::class.java.simpleName.lowercase()
            when(simpleTypeName){
                "double" -> {it.toString().toDoubleOrNull() as? String ?: ""}
                "string" -> {it.toString() as? String ?: ""}
                "byte" -> {it.toString().toDoubleOrNull()?.roundToInt()?.toByte() as? String ?: ""}
                "long" -> {it.toString().toDoubleOrNull()?.roundToLong() as? String ?: ""}
                "boolean" -> {it.toString().toBoolean() as? String ?: ""}
                "float" -> {it.toString().toDoubleOrNull()?.toFloat() as? String ?: ""}
                "short" -> {it.toString().toDoubleOrNull()?.roundToInt()?.toShort() as? String ?: ""}
                "integer" -> {it.toString().toDoubleOrNull()?.roundToInt() as? String ?: ""}
                else -> ""
            }
        } ?: ""
        // A PostalCode sent as a number has already lost any leading zeros. For example, an Int
        // 1234 that started as "01234" is stored as "1234", and nothing here restores the zero.
        instance.postalCode= properties[prefixKey + "PostalCode"]?.let {
            var simpleTypeName = String::class.java.simpleName.lowercase()
            when(simpleTypeName){
                "double" -> {it.toString().toDoubleOrNull() as? String ?: ""}
                "string" -> {it.toString() as? String ?: ""}
                "byte" -> {it.toString().toDoubleOrNull()?.roundToInt()?.toByte() as? String ?: ""}
                "long" -> {it.toString().toDoubleOrNull()?.roundToLong() as? String ?: ""}
                "boolean" -> {it.toString().toBoolean() as? String ?: ""}
                "float" -> {it.toString().toDoubleOrNull()?.toFloat() as? String ?: ""}
                "short" -> {it.toString().toDoubleOrNull()?.roundToInt()?.toShort() as? String ?: ""}
                "integer" -> {it.toString().toDoubleOrNull()?.roundToInt() as? String ?: ""}
                else -> ""
            }
        } ?: ""

        // The instance is returned only after all thirteen assignments have run. No caller of
        // decode sees a partly filled object from this method.
        return instance
    }

}
