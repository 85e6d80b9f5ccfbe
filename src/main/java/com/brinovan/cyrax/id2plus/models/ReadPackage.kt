/*
 * Holds the decoded contents of one reader package as a mutable data class and renders it as a
 * multi-line text block for logging. Every field has a default, so an instance can be created
 * empty and filled in step by step. toString routes through debugString, so string templates and
 * logging print the full block.
 */
package com.brinovan.cyrax.id2plus.models

import com.brinovan.cyrax.common.debugString
import java.time.Instant
import java.time.ZoneId

/**
 * As a data class, equals and hashCode compare doses element by element using ByteArray equality,
 * which is identity, so two packages whose arrays hold equal bytes are not equal.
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
    var readings: MutableList<Dose> = mutableListOf(),
    var updatedCalendar: Int = 0,               // enum
    var updatedDeviceProfile: Int = 0,          // enum

    // DEBUG
    var debug: String = "",

    var checksum: String = "",
    var csf: Byte = 0x00,
    var csv: Long = 0,
    var csev: Long = 0
) {
    override fun toString(): String {
        return debugString()
    }

    internal fun debugString(): String {
        val sb = StringBuilder()
        sb.appendLine("===========================================")
        sb.appendLine("Id2PlusReadPackage BEGIN")
        sb.appendLine("appID = $appID")
        sb.appendLine("appVer = $appVer")
        sb.appendLine("mode = $mode")
        sb.appendLine("fwVer = $fwVer")
        sb.appendLine("readerID = $readerID")
        sb.appendLine("gpsCoords = $gpsCoords")
        sb.appendLine("serialNumber = $serialNumber")
        sb.appendLine("bat = $bat")
        sb.appendLine("batMV = $batMV")
        sb.appendLine("batRaw = $batRaw")
        sb.appendLine("cpuTemp = $cpuTemp")
        sb.appendLine("advCount = $advCount")
        sb.appendLine("measCount = $measCount")
        sb.appendLine("freeSpace = $freeSpace")
        // A null dTime prints as null on both lines; otherwise the same instant is shown in the
        // default zone and in UTC.
        sb.appendLine("dTime Local = ${dTime?.atZone(ZoneId.systemDefault())}")
        sb.appendLine("dTime UTC = ${dTime?.atZone(ZoneId.of("UTC"))}")
        // Each entry gets its index prefix, e.g. [0] dose = ...; an empty list still appends one
        // blank line.
        sb.appendLine("${doses.mapIndexed { i, dose -> "[$i] dose = ${dose.debugString()}" }.joinToString("\n")}")
        sb.appendLine("${readings.mapIndexed { i, dose -> "[$i] dose = ${dose.debugString()}" }.joinToString("\n")}")
        sb.appendLine("updatedCalendar = $updatedCalendar")
        sb.appendLine("updatedDeviceProfile = $updatedDeviceProfile")
        sb.appendLine("debug = $debug")
        sb.appendLine("checksum = $checksum")
        sb.appendLine("csf = $csf")
        sb.appendLine("csv = $csv")
        sb.appendLine("csev = $csev")
        sb.appendLine("Id2PlusReadPackage BEGIN")
        sb.append("===========================================")
        return sb.toString()
    }
}
