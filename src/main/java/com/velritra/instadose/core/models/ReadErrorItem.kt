/*
 * Holds one read-error report row: the exposure date and time as text and as nullable dates, plus
 * user, location, group, device and anomaly details. Every field defaults to empty, null or false.
 */
package com.velritra.instadose.core.models

import java.util.Date

data class ReadErrorItem(
    val id: String = "",
    val exposureDate: String = "",
    val exposureTime: String = "",
    val exposureDateLocal: Date? = null,
    val exposureDateServer: Date? = null,
    val userID: String = "",
    val userLastName: String = "",
    val userFirstName: String = "",
    val locationName: String = "",
    val groupName: String = "",
    val deviceID: String = "",
    val deviceSerialNo: String = "",
    val isCalendar: Boolean = false,
    val anomalyType: String = "",
    val bodyRegion: String = ""
)
