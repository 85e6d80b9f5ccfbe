/*
 * Describes one device row: its location, group, assignee, read dates and battery. Every field is
 * mutable and defaults to an empty string, false, null or zero, and a display name is derived from
 * the assignee's names.
 */
package com.velritra.instadose.core.models

import java.util.Date

data class DeviceListItem(
    var id: String = "",
    var bodyRegion: String = "",
    var serialNumber: String = "",
    var versionHardware: String = "",
    var locationID: String = "",
    var locationName: String = "",
    var groupID: String = "",
    var groupName: String = "",
    var assigneeEID: String = "",
    var assigneeUserID: String = "",
    var assigneeUsername: String = "",
    var assigneeLastName: String = "",
    var assigneeFirstName: String = "",
    var isAssigned: Boolean = false,
    var isInitialized: Boolean = false,
    var readDateLast: Date? = null,
    var readDateNext: Date? = null,
    var battery: Int = 0
) {
    val displayName: String get() {
        // Empty name parts are dropped before joining with a space, so first "Ann" and last ""
        // gives "Ann", and both empty gives "".
        val displayName = listOf(assigneeFirstName,assigneeLastName).filter { !it.isEmpty() }.joinToString(" ")
        return displayName
    }
}
