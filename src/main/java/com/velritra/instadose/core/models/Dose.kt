/*
 * Mutable model of one dose reading. Every numeric field defaults to zero and readDate defaults to
 * null, so a record can start blank and be filled field by field.
 */
package com.velritra.instadose.core.models

import java.util.Date

/**
 * As a data class, equality and copy cover all listed fields.
 */
data class Dose (
    var errFlag: Int = 0,
    var errCode: Int = 0,
    var recType: Int = 0,
    var seqNumber: Int = 0,
    var readDate: Date? = null,
    var dl: Int = 0,
    var dld: Int = 0,
    var dlt: Int = 0,
    var dh: Int = 0,
    var dhd: Int = 0,
    var dht: Int = 0,
    var sl: Int = 0,
    var sld: Int = 0,
    var slt: Int = 0,
    var sh: Int = 0,
    var shd: Int = 0,
    var sht: Int = 0,
    var info: Int = 0,
    var dlt1: Int = 0,
    var dht1: Int = 0,
    var slt1: Int = 0,
    var sht1: Int = 0,
    var csf: Byte = 0,
    var csv: Byte = 0

)
