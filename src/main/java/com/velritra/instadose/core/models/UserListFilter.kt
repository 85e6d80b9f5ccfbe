/*
 * Mutable holder of nullable group, location, period and security values plus a hasDevices flag,
 * all defaulting to null or false.
 */
package com.velritra.instadose.core.models

import java.util.Date

data class UserListFilter(
    var groupID: String? = null,
    var locationID: String? = null,
    var hasDevices: Boolean = false,
    var periodEnd: Date? = null,
    var periodBegin: Date? = null,
    var securityType: String? = null,
    var securityOperator: String? = null
)
