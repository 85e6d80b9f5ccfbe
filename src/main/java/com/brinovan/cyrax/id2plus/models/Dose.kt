/*
 * Models one dose reading as a mutable data class of integer fields, an optional read instant and
 * two byte fields. It renders every field as a framed multi-line text block.
 */
package com.brinovan.cyrax.id2plus.models

import java.time.Instant
import java.time.ZoneId

/**
 * Every field has a default, so Dose() builds an all-zero record with readDate null; copy and
 * equals cover all constructor fields.
 */
data class Dose(
    var errFlag: Int = 0,
    var errCode: Int = 0,
    var recType: Int = 0,
    var seqNumber: Int = 0,
    var readDate: Instant? = null,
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
) {
    /**
     * Routing toString here makes string templates and prints show the framed block instead of the
     * data-class default.
     */
    override fun toString(): String = debugString()

    /**
     * A null readDate prints "null" on both the local and UTC lines, because the safe call yields
     * null inside the template.
     */
    internal fun debugString(): String = "" +
        "===========================================" +
        "\nId2PlusDose BEGIN" +
        "\nerrFlag = $errFlag" +
        "\nerrCode = $errCode" +
        "\nrecType = $recType" +
        "\nseqNumber = $seqNumber" +
        "\nreadDate Local = ${readDate?.atZone(ZoneId.systemDefault())}" +
        "\nreadDate UTC = ${readDate?.atZone(ZoneId.of("UTC"))}" +
        "\ndl = $dl" +
        "\ndld = $dld" +
        "\ndlt = $dlt" +
        "\ndh = $dh" +
        "\ndhd = $dhd" +
        "\ndht = $dht" +
        "\nsl = $sl" +
        "\nsld = $sld" +
        "\nslt = $slt" +
        "\nsh = $sh" +
        "\nshd = $shd" +
        "\nsht = $sht" +
        "\ninfo = $info" +
        "\ndlt1 = $dlt1" +
        "\ndht1 = $dht1" +
        "\nslt1 = $slt1" +
        "\nsht1 = $sht1" +
        "\ncsf = $csf" +
        "\ncsv = $csv" +
        "\nId2PlusDose END" +
        "\n==========================================="
}
