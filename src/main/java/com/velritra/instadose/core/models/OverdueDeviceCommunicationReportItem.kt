/*
 * Holds one device row of an overdue-communication report, with every field defaulting to an empty
 * string or null.
 */
package com.velritra.instadose.core.models

import java.util.Date

data class OverdueDeviceCommunicationReportItem(
    val deviceId: String = "",
    val serialNumber: String = "",
    val wearerName: String = "",
    val lastReadOn: Date? = null,
    val assignedOn: Date? = null,
    val bodyRegion: String = ""
) {
    fun displayedTitle(): String {
        // Empty parts are dropped before joining, so wearer "A" with region "Wrist" gives "A -
        // Wrist", and wearer "A" with no region gives just "A".
        return listOf(wearerName, bodyRegion)
            .filter { it.isNotEmpty() }
            .joinToString(separator = " - ")
    }
}
