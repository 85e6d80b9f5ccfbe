/*
 * A Bluetooth LE scan callback base with a random UUID tagging its log lines and a one-way
 * validity flag; invalidate() clears isValid and records when, and only this class can change
 * either.
 */
package com.brinovan.cyrax.common

import android.bluetooth.le.ScanCallback
import java.time.Instant
import java.time.ZoneId
import java.util.UUID

abstract class CommunicationScanCallback : ScanCallback() {

    val uuidString = UUID.randomUUID().toString()

    var isValid = true
        private set

    var invalidatedOn: Instant? = null
        private set

    init {
        logger?.writeConsole(LogLevel.INFO,"CommunicationScanCallback:$uuidString is created")
    }

    fun invalidate() {

        isValid = false

        val instant = Instant.now()

        invalidatedOn = instant

        logger?.writeConsole(LogLevel.INFO,"CommunicationScanCallback:$uuidString is invalidated on Local = ${instant.atZone(ZoneId.systemDefault())}, UTC = $instant")
    }
}
