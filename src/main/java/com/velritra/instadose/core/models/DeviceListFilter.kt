/*
 * Holds optional criteria for listing devices in a mutable data class; all fields except
 * assignment may be null and start as null.
 */
package com.velritra.instadose.core.models

import java.util.Date

data class DeviceListFilter(
    var userID: String? = null,
    var groupID: String? = null,
    var locationID: String? = null,
    var hardwareVersion: String? = null,
    var periodEnd: Date? = null,
    var periodBegin: Date? = null,
    // default: Assignment.ASSIGNED
    var assignment: Assignment = Assignment.ASSIGNED,
    var isInitialized: Boolean? = null
)
