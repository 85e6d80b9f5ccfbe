/*
 * Holds a set of configuration and status values in a mutable data class; every property has a
 * default, so an empty instance can be built and then filled field by field.
 */
package com.brinovan.cameron.models.grpc.id2plus

import java.time.Instant

/**
 * copy() is shallow, so a copy shares the same cal list, and nothing here keeps calCount equal to
 * cal.size.
 */
data class ConfigPackage(
    var deviceID: String = "",
    var serialNumber: String = "",
    var lastAck: Int = 0,
    var advtTime: Int = 0,
    var connTime: Int = 0,
    var cal: MutableList<Instant> = mutableListOf(),
    var calCount: Int = 0,
    var utcTime: Instant? = null,
    var isTimeUpdated: Boolean = false,
    var mode: String = "",
    var modeID: String = "",
    var keyLat: Int = 0,
    var measLat: Int = 0,
    var isAdv: Boolean = false,
    var commRet: Int = 0,
    var commInt: Int = 0,
    var diagInt: Int = 0,
    var diagAdvInt: Int = 0,
    var cpuTemp: Int = 0,
    var chambInfo: Int = 0,
    var freeSpace: Int = 0,
    var isDNR: Boolean = false,
    var isDDS: Boolean = false,
    var isDDC: Boolean = false,
    var isDDM: Boolean = false,
    var isDDMP: Boolean = false,
    var isDDCI: Boolean = false,
    var isDDCA: Boolean = false
)
