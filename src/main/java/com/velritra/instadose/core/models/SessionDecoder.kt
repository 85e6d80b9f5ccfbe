/*
 * Turns a loosely typed property map, keyed by names such as "EncryptedToken" and
 * "ActionRequired", into a Session object. SessionDecoder.decode first builds the Session from
 * four constructor values (token, expiration date, legacy flag, account), then sets the required
 * action and its reason on the new object. Each value is read by a `when` on the simple name of
 * its target Java class, so only one branch per field takes part. The decoder keeps no state of
 * its own between calls.
 */
package com.velritra.instadose.core.models

import java.util.Locale
import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * Implements Decoding for Session. It has no fields, so one instance can decode any number of
 * maps, and calls do not affect each other.
 */
class SessionDecoder : Decoding<Session> {
    /**
     * String::class.java.simpleName is "String", lowercased to "string", so each text field runs
     * only its "string" branch: the value's toString(), or "" when the key is absent or maps to
     * null. Boolean::class.java is the primitive class named "boolean", so IsLegacy runs only
     * toString().toBoolean(). That gives true only for text equal to "true" ignoring case, so
     * "TRUE" gives true while "yes" or 1 give false. The ExpirationDate text goes through
     * parseServerDateString and then DateFormatter with the "yyyy-MM-dd'T'HH:mm:ssZ" pattern
     * before Session receives it. Key lookups are exact map lookups, so the key's case must match.
     */
    override fun decode(properties: Map<String, Any?>): Session {
        // Each field is converted by the name of its target type; values of any other type fall back to the default.
        val session = Session(
            encryptedToken = when (String::class.java.simpleName.lowercase()) {
                "string" -> properties["EncryptedToken"]?.toString() ?: ""
                "integer" -> properties["EncryptedToken"]?.toString()?.toDoubleOrNull()?.roundToInt()  as? String ?: ""
                "double" -> properties["EncryptedToken"]?.toString()?.toDoubleOrNull()  as? String ?: ""
                "float" -> properties["EncryptedToken"]?.toString()?.toDoubleOrNull()?.toFloat()  as? String ?: ""
                "long" -> properties["EncryptedToken"]?.toString()?.toDoubleOrNull()?.roundToLong()  as? String ?: ""
                "short" -> properties["EncryptedToken"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toShort()  as? String ?: ""
                "byte" -> properties["EncryptedToken"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toByte() as? String ?: ""
                "boolean" -> properties["EncryptedToken"]?.toString()?.toBoolean() as? String ?: ""
                else -> ""
            },
            expirationDate = DateFormatter("yyyy-MM-dd'T'HH:mm:ssZ").toDate(parseServerDateString(
                when (String::class.java.simpleName.lowercase()) {
                    "string" -> properties["ExpirationDate"]?.toString() ?: ""
                    "integer" -> properties["ExpirationDate"]?.toString()?.toDoubleOrNull()?.roundToInt()  as? String ?: ""
                    "double" -> properties["ExpirationDate"]?.toString()?.toDoubleOrNull()  as? String ?: ""
                    "float" -> properties["ExpirationDate"]?.toString()?.toDoubleOrNull()?.toFloat()  as? String ?: ""
                    "long" -> properties["ExpirationDate"]?.toString()?.toDoubleOrNull()?.roundToLong()  as? String ?: ""
                    "short" -> properties["ExpirationDate"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toShort()  as? String ?: ""
                    "byte" -> properties["ExpirationDate"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toByte() as? String ?: ""
                    "boolean" -> properties["ExpirationDate"]?.toString()?.toBoolean() as? String ?: ""
                    else -> ""
                }
            )),
            isLegacy = when (Boolean::class.java.simpleName.lowercase()) {
                "string" -> properties["IsLegacy"]?.toString() as? Boolean ?: false
                "integer" -> properties["IsLegacy"]?.toString()?.toDoubleOrNull()?.roundToInt()  as? Boolean ?: false
                "double" -> properties["IsLegacy"]?.toString()?.toDoubleOrNull()  as? Boolean ?: false
                "float" -> properties["IsLegacy"]?.toString()?.toDoubleOrNull()?.toFloat()  as? Boolean ?: false
                "long" -> properties["IsLegacy"]?.toString()?.toDoubleOrNull()?.roundToLong()  as? Boolean ?: false
                "short" -> properties["IsLegacy"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toShort()  as? Boolean ?: false
                "byte" -> properties["IsLegacy"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toByte() as? Boolean ?: false
                "boolean" -> properties["IsLegacy"]?.toString()?.toBoolean() ?: false
                else -> false
            },
            account = when (String::class.java.simpleName.lowercase()) {
                "string" -> properties["Account"]?.toString() ?: ""
                "integer" -> properties["Account"]?.toString()?.toDoubleOrNull()?.roundToInt()  as? String ?: ""
                "double" -> properties["Account"]?.toString()?.toDoubleOrNull()  as? String ?: ""
                "float" -> properties["Account"]?.toString()?.toDoubleOrNull()?.toFloat()  as? String ?: ""
                "long" -> properties["Account"]?.toString()?.toDoubleOrNull()?.roundToLong()  as? String ?: ""
                "short" -> properties["Account"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toShort()  as? String ?: ""
                "byte" -> properties["Account"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toByte() as? String ?: ""
                "boolean" -> properties["Account"]?.toString()?.toBoolean() as? String ?: ""
                else -> ""
            },
        )
        // ActionRequired is read as text in the same way, lowercased with the default locale and
        // matched against two fixed words. For example, "LockedOut" becomes "lockedout" and maps
        // to LOCKED_OUT, and "MustChangePassword" maps to MUST_CHANGE_PASSWORD. A missing key
        // gives "", which maps to NONE, and so does any other text. The result is assigned on the
        // built Session rather than passed to its constructor.
        session.requiredAction = when (when (String::class.java.simpleName.lowercase()) {
            "string" -> properties["ActionRequired"]?.toString() ?: ""
            "integer" -> properties["ActionRequired"]?.toString()?.toDoubleOrNull()?.roundToInt()  as? String ?: ""
            "double" -> properties["ActionRequired"]?.toString()?.toDoubleOrNull()  as? String ?: ""
            "float" -> properties["ActionRequired"]?.toString()?.toDoubleOrNull()?.toFloat()  as? String ?: ""
            "long" -> properties["ActionRequired"]?.toString()?.toDoubleOrNull()?.roundToLong()  as? String ?: ""
            "short" -> properties["ActionRequired"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toShort()  as? String ?: ""
            "byte" -> properties["ActionRequired"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toByte() as? String ?: ""
            "boolean" -> properties["ActionRequired"]?.toString()?.toBoolean() as? String ?: ""
            else -> ""
        }.lowercase(Locale.getDefault())) {
            "lockedout" -> RequiredAction.LOCKED_OUT
            "mustchangepassword" -> RequiredAction.MUST_CHANGE_PASSWORD
            else -> RequiredAction.NONE
        }
        // ActionReason is copied as plain text, or "" when absent. It is not checked against
        // requiredAction, so a reason can be set while the action is NONE.
        session.reasonOfRequiredAction = when (String::class.java.simpleName.lowercase()) {
            "string" -> properties["ActionReason"]?.toString() ?: ""
            "integer" -> properties["ActionReason"]?.toString()?.toDoubleOrNull()?.roundToInt()  as? String ?: ""
            "double" -> properties["ActionReason"]?.toString()?.toDoubleOrNull()  as? String ?: ""
            "float" -> properties["ActionReason"]?.toString()?.toDoubleOrNull()?.toFloat()  as? String ?: ""
            "long" -> properties["ActionReason"]?.toString()?.toDoubleOrNull()?.roundToLong()  as? String ?: ""
            "short" -> properties["ActionReason"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toShort()  as? String ?: ""
            "byte" -> properties["ActionReason"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toByte() as? String ?: ""
            "boolean" -> properties["ActionReason"]?.toString()?.toBoolean() as? String ?: ""
            else -> ""
        }
        // The returned Session carries defaults ("" or false) for every key that was missing,
        // rather than signalling that the key was absent.
        return session
    }
}
