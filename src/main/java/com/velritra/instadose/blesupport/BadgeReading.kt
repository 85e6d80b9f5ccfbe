/*
 * Runs one full badge read over a GATT connection in a background coroutine. Steps must go in this
 * order: connect within 15 seconds, discover and check services, then each read follows a write to
 * the same characteristic that selects what comes back. Errors after connecting are caught, stored
 * on the Badge as errorMessage, and the connection is closed before onFinishReadingBadge runs; a
 * failed connect closes and returns early, so that hook is not called.
 */
package com.velritra.instadose.blesupport

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import com.beepiz.bluetooth.gattcoroutines.GattConnection
import com.velritra.instadose.concurrency.background
import com.velritra.instadose.core.models.DeviceReadPackage
import com.velritra.instadose.core.models.versionFrom
import com.velritra.logger.Log
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.withTimeout

/**
 * Reads the badge the scanner found, in the background: serial number and device time, the config
 * package (BadgeReader.onQueryingConfigPackage), acknowledges the doses the server has, reads
 * firmware and new doses, and sends the read package (BadgeReader.onSendingReadPackage). Each step
 * is reported through BadgeReader's hooks; a badge that does not connect in time is put aside in
 * timedOutBadges.
 */
internal fun BluetoothDevice.read() {
    val device = this
    // Devices whose name maps to no family are skipped before connecting; a null name is looked up
    // as empty.
    val family = familyWith(name ?: "") ?: return
    val badge = Badge(name = name ?: "", family = family.name, macAddress = address)
    background {
        val connection = GattConnection(device)
        try {
            BadgeReader.onConnectingBadge?.invoke(badge)
            try {
                // Any exception while connecting, not only the timeout, puts the address in
                // timedOutBadges.
                withTimeout(15000L) { connection.connect() }
            } catch (e: Exception) {
                timedOutBadges.add(address)
                BadgeReader.onConnectingBadgeTimedOut?.invoke(badge)
                return@background
            }
            val services = connection.discoverServices()
            if (!hasNeededCharacteristicsIn(services)) throw Exception("badge lacks the needed characteristics")
            val characteristics = services.flatMap { it.characteristics }
            // Finds the characteristic by uuid among those discovered; if absent, the throw ends
            // the read through the outer catch.
            fun characteristic(value: Characteristic) = gattCharacteristicFrom(characteristics, value.uuid)
                    ?: throw Exception("characteristic ${value.uuid} not found")
            suspend fun write(value: Characteristic, bytes: ByteArray) =
                    connection.writeCharacteristic(characteristic(value).also { it.value = bytes })
            // A null value reads as an empty array, which in the dose loop means no more records.
            suspend fun read(value: Characteristic): ByteArray = connection.readCharacteristic(characteristic(value)).value ?: ByteArray(0)

            badge.serialNumber = characteristic(Characteristic.SerialNumber)
                    .let { connection.readCharacteristic(it).getStringValue(0) ?: "" }
            BadgeReader.onReadingBadge?.invoke(badge)

            // Device time: day, month, year since 2000, hour, minute, second (UTC)
            write(Characteristic.DeviceParams, byteArrayOf(Parameter.Time.value.toByte(), 0))
            // Fewer than six bytes throws and ends the read; month byte 1 becomes Calendar month
            // 0, as Calendar counts months from 0, and the year byte is added to 2000.
            val time = read(Characteristic.DeviceParams)
            val deviceTime = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                set(time[2] + 2000, time[1] - 1, time[0].toInt(), time[3].toInt(), time[4].toInt(), time[5].toInt())
            }.time

            // No hook, or a null answer from it, ends the read with an error message.
            val config = BadgeReader.onQueryingConfigPackage?.invoke(badge.serialNumber, badge.latestReadDate)
                    ?: throw Exception("no config package for ${badge.serialNumber}")
            if (config.isDNR) throw Exception("badge ${badge.serialNumber} is not to be read")
            badge.deviceId = config.deviceID

            // Acknowledge the doses the server has, or restart from the first one
            write(Characteristic.DoseReads, if (config.lastAck == -1) byteArrayOf(DoseRead.Restart.value.toByte(), 0, 0)
                    else byteArrayOf(DoseRead.FirstThenAcknowledge.value.toByte(), config.lastAck.toByte(), (config.lastAck shr 8).toByte()))

            // Text from the first NUL byte on is dropped; with no NUL the whole value is kept.
            val firmware = String(read(Characteristic.FirmwareVersion)).substringBefore('\u0000')
            val capabilities = capabilitiesFor(family, versionFrom(firmware))

            BadgeReader.onReadingDoses?.invoke(badge.serialNumber)
            val readPackage = DeviceReadPackage(fwVer = firmware, serialNumber = badge.serialNumber, dTime = deviceTime)
            // Selects the first dose record; every later read comes after a Next command.
            write(Characteristic.DoseReads, byteArrayOf(DoseRead.First.value.toByte(), 0, 0))
            var record = read(Characteristic.DoseReads)
            while (record.isNotEmpty()) {
                // Pads with zeros or cuts to the maximum record size, while the real read length
                // goes to doseWith separately.
                val bytes = record.copyOf(DoseRead.Size.Max.value)
                doseWith(bytes, record.size, family, capabilities)?.let { readPackage.doses.add(it) }
                write(Characteristic.DoseReads, byteArrayOf(DoseRead.Next.value.toByte(), 1, 0))
                record = read(Characteristic.DoseReads)
            }

            // With no send hook the read counts as unsuccessful.
            badge.isReadingSuccessful = BadgeReader.onSendingReadPackage?.invoke(readPackage) ?: false
        } catch (e: Exception) {
            // The message is logged only when isDebug() is true but always stored on the badge,
            // empty if the exception has none.
            if (isDebug()) Log.error(newLogMessage("read ${badge.macAddress}: ${e.message}"))
            badge.errorMessage = e.message ?: ""
        } finally {
            connection.close()
        }
        BadgeReader.onFinishReadingBadge?.invoke(badge)
    }
}
