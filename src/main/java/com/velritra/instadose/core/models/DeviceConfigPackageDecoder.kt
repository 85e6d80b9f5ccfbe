/*
 * Builds a DeviceConfigPackage from a loosely typed property map by reading each field under a
 * fixed key. Three private map helpers turn each value into a string first, so a value may arrive
 * as a number or as text. A missing key gets a default value. Calendar entries are pulled out by
 * the injected list decoder and parsed into dates by the injected formatter.
 */
package com.velritra.instadose.core.models

import kotlin.math.roundToInt

class DeviceConfigPackageDecoder(
    private val dateFormatter: IDateFormatter = DateFormatter(),
    private val calendarListDecoder: ListOfStringDecoder = ListOfStringDecoder("Cal", "CD")
): Decoding<DeviceConfigPackage> {

    override fun decode(properties: Map<String, Any?>): DeviceConfigPackage {
        return DeviceConfigPackage().apply {
            deviceID = properties.text("DeviceID")
            serialNumber = properties.text("SerialNo")
            lastAck = properties.int("LastAck", 0)
            advtTime = properties.int("AdvtTime", 0)
            connTime = properties.int("ConnTime", 0)

            val cal = calendarListDecoder.decode(properties)
            // The cal field is only set when at least one entry exists; otherwise the package
            // keeps its own default, and entries that toDate cannot parse are dropped.
            if (cal.isNotEmpty()) {
                this.cal = cal.mapNotNull { dateFormatter.toDate(it) }.toMutableList()
            }

            // The default here is -1 rather than 0, so a missing count is not confused with a
            // count of zero.
            calCount = properties.int("CalCount", -1)
            utcTime = dateFormatter.toDate(properties.text("UTCTime"))
            isTimeUpdated = properties.bool("UpdateTime")

            mode = properties.text("Mode")
            modeID = properties.text("ModeID")
            keyLat = properties.int("KeyLat", 0)
            measLat = properties.int("MeasLat", 0)

            isAdv = properties.bool("Adv")
            commRet = properties.int("CommRet", 0)
            commInt = properties.int("CommInt", 0)
            diagInt = properties.int("DiagInt", 0)
            diagAdvInt = properties.int("DiagAdvInt", 0)

            cpuTemp = properties.int("CPUTemp", 0)
            chambInfo = properties.int("ChambInfo", 0)
            freeSpace = properties.int("FreeSpace", 0)

            isDNR = properties.bool("DNR")
            isDDS = properties.bool("DDS")
            isDDC = properties.bool("DDC")
            isDDM = properties.bool("DDM")
            isDDMP = properties.bool("DDMP")
            isDDCI = properties.bool("DDCI")
            isDDCA = properties.bool("DDCA")
        }
    }
}

/**
 * A missing key or a null value gives an empty string, never null.
 */
private fun Map<String, *>.text(key: String): String = this[key]?.toString() ?: ""

/**
 * Values are parsed as doubles and then rounded, so 3, "3" and "2.6" all give 3; text that is not
 * a number gives the default.
 */
private fun Map<String, *>.int(key: String, default: Int): Int = this[key]?.toString()?.toDoubleOrNull()?.roundToInt() ?: default

/**
 * String.toBoolean returns true only for "true" in any letter case, so "1" or "yes" give false.
 */
private fun Map<String, *>.bool(key: String): Boolean = this[key]?.toString()?.toBoolean() ?: false
