/*
 * Holds one device's configuration and status values as a mutable data class with no behaviour of
 * its own. Every property has a default, so an instance can be created empty and filled in field
 * by field. Because it is a data class, equals, hashCode, copy and toString cover every
 * constructor property.
 */
package com.velritra.instadose.core.models

import java.util.ArrayList
import java.util.Date

/**
 * Defaults are empty strings, zero, false, an empty list for cal and null for utcTime, so callers
 * must null-check utcTime. Nothing here keeps calCount equal to cal.size.
 */
data class DeviceConfigPackage(var deviceID : String = "",
                               var serialNumber : String = "",
                               var lastAck : Int = 0,
                               var advtTime : Int = 0,
                               var connTime : Int = 0,
                               var cal : List<Date> = ArrayList(),
                               var calCount : Int = 0,
                               var utcTime : Date? = null,
                               var isTimeUpdated : Boolean = false,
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
                               var isDDCA: Boolean = false) {



}
