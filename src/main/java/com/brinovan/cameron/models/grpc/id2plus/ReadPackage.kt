/*
 * Mutable data class bundling one read package's identifier and version strings, battery, counter
 * and temperature integers, an optional timestamp, raw dose byte arrays and checksum fields, each
 * defaulting to empty, zero or null.
 */
package com.brinovan.cameron.models.grpc.id2plus

import java.time.Instant

/**
 * The generated equals and hashCode compare the ByteArray entries in doses by reference, so two
 * packages holding identical dose bytes in separate arrays are not equal.
 */
data class ReadPackage(
    var appID: String = "",
    var appVer: String = "",
    var mode: String = "",
    var fwVer: String = "",
    var readerID: String = "",
    var gpsCoords: String = "",
    var serialNumber: String = "",
    var bat: Int = 0,
    var batMV: Int = 0,
    var batRaw: Int = 0,
    var cpuTemp: Int = 0,
    var advCount: Int = 0,
    var measCount: Int = 0,
    var freeSpace: Int = 0,
    var dTime: Instant? = null,

    var doses: MutableList<ByteArray> = mutableListOf(),

    var updatedCalendar: Int = 0,
    var updatedDeviceProfile: Int = 0,
    var debug: String = "",
    var checksum: String = "",
    var csf: Byte = 0,
    var csv: Long = 0,
    var csev: Long = 0
)
