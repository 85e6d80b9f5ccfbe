/*
 * Mutable record of a user's identity, location, primary device and latest reading; text fields
 * default empty, lastDeviceReadOn null, isActive false.
 */
package com.velritra.instadose.core.models

import java.util.Date

/**
 * As a data class, equals, hashCode and copy cover all sixteen properties.
 */
data class UserListItem(
        var id: String = "",
        var groupID: String = "",
        var locationID: String = "",
        var securityType: String = "",
        var locationName: String = "",
        var primaryDevice: String = "",
        var email: String = "",
        var username: String = "",
        var lastName: String = "",
        var firstName: String = "",
        var lastDeviceRead: String = "",
        var lastDeviceReadOn: Date? = null,
        var lastDeviceReadEyeDose: String = "",
        var lastDeviceReadDeepDose: String = "",
        var lastDeviceReadShallowDose: String = "",
        var isActive: Boolean = false
)
