/*
 * Holds one device read in a mutable data class: identifiers, battery and counter readings, a
 * timestamp, a Dose list and checksum fields.
 */
package com.velritra.instadose.core.models

import java.util.Date

/**
 * All properties have defaults, so an instance can be built empty and filled later; most Int
 * readings start at -1, and each instance gets its own doses list.
 */
data class DeviceReadPackage(
    var appID: String = "",
    var appVer: String = "",
    var mode: String = "",
    var fwVer: String = "",
    var readerID: String = "",
    var  gpsCoords:String = "",
    var serialNumber: String = "",
    var bat: Int = -1,
    var batMV: Int = -1,
    var batRaw: Int = -1,
    var cpuTemp: Int = -1,
    var advCount: Int = -1,
    var measCount: Int = -1,
    var freeSpace: Int = -1,
    var dTime: Date? = null,
    var doses: MutableList<Dose> = mutableListOf(),
    var updatedCalendar: Int = 0,
    var updatedDeviceProfile: Int = 0,
    var debug: String = "",
    var checksum: String = "",
    var csf: Byte = 0,          // Checksum Flag
    var csv: Long = 0,          // Checksum Value
    var csev: Long = 0          // Checksum Expected Value
)
