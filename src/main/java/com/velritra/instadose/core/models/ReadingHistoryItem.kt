/*
 * Holds one reading record of wearer, device, doses and exposure dates; defaults let an empty
 * instance be filled field by field.
 */
package com.velritra.instadose.core.models

import java.util.Date

data class ReadingHistoryItem(
        var id: String = "",
        var employeeID: String = "",
        var bodyRegion: String = "",
        var groupName: String = "",
        var locationName: String = "",
        var userID: String = "",
        var userUsername: String = "",
        var userLastName: String = "",
        var userFirstName: String = "",
        var doseEye: String = "",
        var doseDeep: String = "",
        var doseShallow: String = "",
        var deviceID: String = "",
        var deviceSerialNumber: String = "",
        var exposureDateLocal: Date? = null,
        var exposureDateServer: Date? = null,
        var isCalendarRead: Boolean = false,
        var anomalyType: String = "",
        var hasAnomaly: Boolean = false,
        var hardwareVersion: Double = -1.0,
        var productName: String = ""
) {
    /**
     * Derived from isCalendarRead, so the two flags always disagree.
     */
    val isMobileRead: Boolean
        get() = !isCalendarRead

    /**
     * Empty parts are dropped, so a lone last name has no leading space; both empty give an empty
     * string.
     */
    val displayName: String
        get() = listOf(userFirstName, userLastName)
                .filter { it.isNotEmpty() }
                .joinToString(" ")
}
