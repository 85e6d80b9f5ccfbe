/*
 * Builds a UserDetails from a loosely typed property map, passing the base user fields to the
 * injected user decoder and the birth date to the injected date formatter. Every other field reads
 * a fixed key and converts it with toString. When the key is missing, null or unparseable, the
 * field falls back to an empty string, zero or false.
 */
package com.velritra.instadose.core.models

import kotlin.math.roundToInt

class UserDetailsDecoder(
    private val userDecoder: Decoding<User> = UserDecoder(),
    private val dateFormatter: IDateFormatter = DateFormatter()
) : Decoding<UserDetails> {
    override fun decode(properties: Map<String, Any?>): UserDetails {
        return UserDetails().apply {
            // The whole map is passed on, so the user decoder reads its own keys from the same
            // properties.
            user = this@UserDetailsDecoder.userDecoder.decode(properties)
            groupName = properties["GroupName"]?.toString() ?: ""
            locationName = properties["LocationName"]?.toString() ?: ""
            securityType = properties["SecurityType"]?.toString() ?: ""
            email = properties["Email"]?.toString() ?: ""
            username = properties["UserName"]?.toString() ?: ""
            password = properties["Password"]?.toString() ?: ""
            gender = properties["Gender"]?.toString() ?: ""
            prefix = properties["Prefix"]?.toString() ?: ""
            lastName = properties["LastName"]?.toString() ?: ""
            firstName = properties["FirstName"]?.toString() ?: ""
            // A missing date of birth reaches toDate as an empty string.
            birthDate = this@UserDetailsDecoder.dateFormatter.toDate(properties["DateOfBirth"]?.toString() ?: "")
            faxNumber = properties["FaxNumber"]?.toString() ?: ""
            telephoneNumber = properties["TelephoneNumber"]?.toString() ?: ""
            identificationType = properties["IdentificationType"]?.toString() ?: ""
            identificationNumber = properties["IdentificationNumber"]?.toString() ?: ""
            doseUnitsOfMeasure = properties["DoseUnitsOfMeasure"]?.toString() ?: ""
            // Unparseable text such as "abc" yields null and so 0.0.
            minimumReportableDose = properties["MinimumReportableDose"]?.toString()?.toDoubleOrNull() ?: 0.0
            // Only "true" in any letter case gives true, so "1" or "yes" become false.
            isActive = properties["Active"]?.toString()?.toBoolean() ?: false
            isAbleToReceiveHDNS = properties["CanReceiveHDNs"]?.toString()?.toBoolean() ?: false
            isAbleToReceiveReminders = properties["CanReceiveReminders"]?.toString()?.toBoolean() ?: false
            // Rounds half up after parsing, so "2.5" gives 3 and "2.4" gives 2.
            movableWearer = properties["MovableWearer"]?.toString()?.toDoubleOrNull()?.roundToInt() ?: 0
            timeZoneDisplay = properties["DisplayTimeZone"]?.toString() ?: ""

            // An empty object or array sent as the prefix means no prefix
            if (prefix == "{}" || prefix == "[]") {
                // An empty map or list value converts with toString to exactly these two strings.
                prefix = ""
            }
        }
    }
}
