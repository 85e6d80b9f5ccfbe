/*
 * Holds one user's account, contact, identification and dose-reporting settings as a mutable
 * record, with a nested User and other values set field by field.
 */
package com.velritra.instadose.core.models

import java.util.Date

/**
 * Every property has a default, so UserDetails() builds an empty record; birthDate alone is
 * nullable and starts as null rather than a placeholder date.
 */
data class UserDetails(
    var user: User = User(),
    var groupName: String = "",
    var locationName: String = "",
    var securityType: String = "",
    var email: String = "",
    var username: String = "",
    var password: String = "",
    var gender: String = "",
    var prefix: String = "",
    var lastName: String = "",
    var firstName: String = "",
    var birthDate: Date? = null,
    var faxNumber: String = "",
    var telephoneNumber: String = "",
    var identificationType: String = "",
    var identificationNumber: String = "",
    var doseUnitsOfMeasure: String = "",
    var minimumReportableDose: Double = 0.0,
    var isActive: Boolean = false,
    var isAbleToReceiveHDNS: Boolean = false,
    var isAbleToReceiveReminders: Boolean = false,
    var movableWearer: Int = 0,
    var timeZoneDisplay: String = ""
)
