/*
 * Gathers configuration and status values in one mutable data class and renders them as a
 * multi-line debug text. toString delegates to debugString, so logging or string-interpolating an
 * instance prints the whole block between BEGIN and END banners. Calibration instants and utcTime
 * are each shown twice, in the system default zone and in UTC.
 */
package com.brinovan.cyrax.id2plus.models

import java.time.Instant
import java.time.ZoneId

/** Values from device */
data class ConfigPackage (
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
    var isDDCA: Boolean = false,
) {
    /**
     * Declaring toString here stops the data class from generating its own, so the output follows
     * debugString rather than Kotlin's default name=value list.
     */
    override fun toString(): String {
        return debugString()
    }

    internal fun debugString(): String {
        return buildString {
            appendLine("===========================================")
            appendLine("Id2PlusConfigPackage BEGIN")
            appendLine("deviceID = $deviceID")
            appendLine("serialNumber = $serialNumber")
            appendLine("lastAck = $lastAck")
            appendLine("advtTime = $advtTime")
            appendLine("connTime = $connTime")
            // calCount is printed as stored and is not computed from cal.size.
            appendLine("calCount = $calCount")

            // Each calibration instant gives two lines tagged with its index, local then UTC, so
            // two entries print [0] Local, [0] UTC, [1] Local, [1] UTC; an empty list joins to an
            // empty string, leaving a blank line.
            appendLine(cal.mapIndexed { i, time ->
                "[$i] cal Local ${
                    time.atZone(
                        ZoneId.systemDefault()
                    )
                }\n[$i] cal UTC ${time.atZone(ZoneId.of("UTC"))}"
            }.joinToString("\n"))

            // When utcTime is null the safe call yields null, which the template prints as the
            // text null.
            appendLine("utcTime Local = ${utcTime?.atZone(ZoneId.systemDefault())}")
            appendLine("utcTime UTC = ${utcTime?.atZone(ZoneId.of("UTC"))}")
            appendLine("isTimeUpdated = $isTimeUpdated")
            appendLine("mode = $mode")
            appendLine("modeID = $modeID")
            appendLine("keyLat = $keyLat")
            appendLine("measLat = $measLat")
            appendLine("isAdv = $isAdv")
            appendLine("commRet = $commRet")
            appendLine("commInt = $commInt")
            appendLine("diagInt = $diagInt")
            appendLine("diagAdvInt = $diagAdvInt")
            appendLine("cpuTemp = $cpuTemp")
            appendLine("chambInfo = $chambInfo")
            appendLine("freeSpace = $freeSpace")
            appendLine("isDNR = $isDNR")

            appendLine("isDDS = $isDDS")
            appendLine("isDDC = $isDDC")
            appendLine("isDDM = $isDDM")
            appendLine("isDDMP = $isDDMP")
            appendLine("isDDCI = $isDDCI")
            appendLine("isDDCA = $isDDCA")

            appendLine("Id2PlusConfigPackage END")
            // append rather than appendLine, so the result has no trailing newline.
            append("===========================================")
        }
    }
}
