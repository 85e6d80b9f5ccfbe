/*
 * Turns a loosely typed property map, keyed by names such as "ID", "UserID", "GroupID",
 * "AccountID", "LocationID" and "IsAdmin", into a User. Each decode call builds a fresh User and
 * assigns its fields in a fixed order, so the decoder keeps no state between calls. "UserID" is
 * assigned after "ID", so it overrides it when present. Missing or null values end up as empty
 * strings, and the admin flag ends up false.
 */
package com.velritra.instadose.core.models

import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * Holds no fields, so one instance can be shared and reused by anything that needs a
 * Decoding<User>.
 */
class UserDecoder: Decoding<User> {

    // Each field is read by dispatching on its target type's name and converting the raw value.
    override fun decode(properties: Map<String, Any?>): User {
        // apply makes each assignment below set a property on the new User and returns that
        // instance, so any User property not assigned here keeps the default User() gives it.
        return User().apply {
            // String's simple name, lowercased, is "string", so the string arm is chosen and the
            // raw value's toString() becomes the id. For example, an Int 42 gives "42" and a
            // Double 42.0 gives "42.0". A missing key or a null value makes the safe-call chain
            // yield null, which the trailing elvis turns into "".
            id = when (String::class.java.simpleName.lowercase()) {
                "double" -> (properties["ID"] as? Any)?.toString()?.toDoubleOrNull() as? String
                "string" -> (properties["ID"] as? Any)?.toString() as? String
                "byte" -> (properties["ID"] as? Any)?.toString()?.toDoubleOrNull()
                    ?.roundToInt()?.toByte() as? String
                "long" -> (properties["ID"] as? Any)?.toString()?.toDoubleOrNull()
                    ?.roundToLong() as? String
                "boolean" -> (properties["ID"] as? Any)?.toString()?.toBoolean() as? String
                "float" -> (properties["ID"] as? Any)?.toString()?.toDoubleOrNull()
                    ?.toFloat() as? String
                "short" -> (properties["ID"] as? Any)?.toString()?.toDoubleOrNull()
                    ?.roundToInt()?.toShort() as? String
                "integer" -> (properties["ID"] as? Any)?.toString()?.toDoubleOrNull()
                    ?.roundToInt() as? String
                else -> ""
            } ?: ""

            // On a Map, contains checks keys, so a key that is present but holds null still
            // counts. For example, {"ID": 7, "UserID": null} passes this check and leaves id as
            // "".
            if (properties.contains("UserID")) {
                // Uses the same conversion as for "ID". Because it runs afterwards, "UserID" wins
                // whenever both keys exist: {"ID": 1, "UserID": 2} ends with id "2".
                id = when (String::class.java.simpleName.lowercase()) {
                    "double" -> (properties["UserID"] as? Any)?.toString()?.toDoubleOrNull() as? String
                    "string" -> (properties["UserID"] as? Any)?.toString() as? String
                    "byte" -> (properties["UserID"] as? Any)?.toString()?.toDoubleOrNull()
                        ?.roundToInt()?.toByte() as? String
                    "long" -> (properties["UserID"] as? Any)?.toString()?.toDoubleOrNull()
                        ?.roundToLong() as? String
                    "boolean" -> (properties["UserID"] as? Any)?.toString()?.toBoolean() as? String
                    "float" -> (properties["UserID"] as? Any)?.toString()?.toDoubleOrNull()
                        ?.toFloat() as? String
                    "short" -> (properties["UserID"] as? Any)?.toString()?.toDoubleOrNull()
                        ?.roundToInt()?.toShort() as? String
                    "integer" -> (properties["UserID"] as? Any)?.toString()?.toDoubleOrNull()
                        ?.roundToInt() as? String
                    else -> ""
                } ?: ""
            }

            // groupID is read from "GroupID" with the same string conversion, and becomes "" when
            // the key is absent or holds null.
            groupID = when (String::class.java.simpleName.lowercase()) {
                "double" -> (properties["GroupID"] as? Any)?.toString()?.toDoubleOrNull() as? String
                "string" -> (properties["GroupID"] as? Any)?.toString() as? String
                "byte" -> (properties["GroupID"] as? Any)?.toString()?.toDoubleOrNull()
                    ?.roundToInt()?.toByte() as? String
                "long" -> (properties["GroupID"] as? Any)?.toString()?.toDoubleOrNull()
                    ?.roundToLong() as? String
                "boolean" -> (properties["GroupID"] as? Any)?.toString()?.toBoolean() as? String
                "float" -> (properties["GroupID"] as? Any)?.toString()?.toDoubleOrNull()
                    ?.toFloat() as? String
                "short" -> (properties["GroupID"] as? Any)?.toString()?.toDoubleOrNull()
                    ?.roundToInt()?.toShort() as? String
                "integer" -> (properties["GroupID"] as? Any)?.toString()?.toDoubleOrNull()
                    ?.roundToInt() as? String
                else -> ""
            } ?: ""

            // Any non-null object is accepted for "AccountID" and stored as its toString() text,
            // so a number or a nested structure is kept as text rather than rejected.
            accountID = when (String::class.java.simpleName.lowercase()) {
                "double" -> (properties["AccountID"] as? Any)?.toString()?.toDoubleOrNull() as? String
                "string" -> (properties["AccountID"] as? Any)?.toString() as? String
                "byte" -> (properties["AccountID"] as? Any)?.toString()?.toDoubleOrNull()
                    ?.roundToInt()?.toByte() as? String
                "long" -> (properties["AccountID"] as? Any)?.toString()?.toDoubleOrNull()
                    ?.roundToLong() as? String
                "boolean" -> (properties["AccountID"] as? Any)?.toString()?.toBoolean() as? String
                "float" -> (properties["AccountID"] as? Any)?.toString()?.toDoubleOrNull()
                    ?.toFloat() as? String
                "short" -> (properties["AccountID"] as? Any)?.toString()?.toDoubleOrNull()
                    ?.roundToInt()?.toShort() as? String
                "integer" -> (properties["AccountID"] as? Any)?.toString()?.toDoubleOrNull()
                    ?.roundToInt() as? String
                else -> ""
            } ?: ""

            // locationID follows the same rule. For example, a Boolean true stored under
            // "LocationID" becomes the text "true".
            locationID = when (String::class.java.simpleName.lowercase()) {
                "double" -> (properties["LocationID"] as? Any)?.toString()?.toDoubleOrNull() as? String
                "string" -> (properties["LocationID"] as? Any)?.toString() as? String
                "byte" -> (properties["LocationID"] as? Any)?.toString()?.toDoubleOrNull()
                    ?.roundToInt()?.toByte() as? String
                "long" -> (properties["LocationID"] as? Any)?.toString()?.toDoubleOrNull()
                    ?.roundToLong() as? String
                "boolean" -> (properties["LocationID"] as? Any)?.toString()?.toBoolean() as? String
                "float" -> (properties["LocationID"] as? Any)?.toString()?.toDoubleOrNull()
                    ?.toFloat() as? String
                "short" -> (properties["LocationID"] as? Any)?.toString()?.toDoubleOrNull()
                    ?.roundToInt()?.toShort() as? String
                "integer" -> (properties["LocationID"] as? Any)?.toString()?.toDoubleOrNull()
                    ?.roundToInt() as? String
                else -> ""
            } ?: ""

            // java.lang.Boolean's simple name, lowercased, is "boolean", so the flag comes from
            // Kotlin's String.toBoolean on the raw value's text, which is true only for "true" in
            // any letter case. For example, true or "TRUE" gives true, while "yes", 1, null or a
            // missing key gives false.
            isAdmin = when (java.lang.Boolean::class.java.simpleName.lowercase()) {
                "double" -> (properties["IsAdmin"] as? Any)?.toString()?.toDoubleOrNull() as? Boolean
                "string" -> (properties["IsAdmin"] as? Any)?.toString() as? Boolean
                "byte" -> (properties["IsAdmin"] as? Any)?.toString()?.toDoubleOrNull()
                    ?.roundToInt()?.toByte() as? Boolean
                "long" -> (properties["IsAdmin"] as? Any)?.toString()?.toDoubleOrNull()
                    ?.roundToLong() as? Boolean
                "boolean" -> (properties["IsAdmin"] as? Any)?.toString()?.toBoolean() as? Boolean
                "float" -> (properties["IsAdmin"] as? Any)?.toString()?.toDoubleOrNull()
                    ?.toFloat() as? Boolean
                "short" -> (properties["IsAdmin"] as? Any)?.toString()?.toDoubleOrNull()
                    ?.roundToInt()?.toShort() as? Boolean
                "integer" -> (properties["IsAdmin"] as? Any)?.toString()?.toDoubleOrNull()
                    ?.roundToInt() as? Boolean
                else -> false
            } ?: false
        }
    }
}
