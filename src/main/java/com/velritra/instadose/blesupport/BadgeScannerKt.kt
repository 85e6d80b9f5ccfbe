package com.velritra.instadose.blesupport

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.BluetoothLeScanner
import com.velritra.instadose.concurrency.main
import com.velritra.logger.Log

/**
 * Holds a reference to the device's BLE scanner.
 *
 */
internal var bleScanner: BluetoothLeScanner? = null

/**
 * Whether the [IdleTimer] has fired.
 */
internal var isIdleTimerFired: Boolean = false

internal val isIdleTimerNotFired
    get() = !isIdleTimerFired

/**
 * Whether the timed out badges removal timer has fired.
 */
internal var isTimedOutBadgesRemovalTimerFired: Boolean = false

internal val isTimedOutBadgesRemovalTimerNotFired
    get() = !isTimedOutBadgesRemovalTimerFired

/**
 * Holds the active scan callback.
 *
 */
internal var scanCallback: Any? = null

/**
 * Addresses of the badges currently being read, so the same badge isn't read twice at once.
 *
 */
internal val readingQueue: MutableList<String> = mutableListOf()

/**
 * Addresses of badges that timed out. The [kitkatBleCallback] scanner logic skips
 * any badge whose address is in this set.
 *
 */
val timedOutBadges = mutableSetOf<String>()

/**
 * Runs for every advertisement, so one badge can arrive many times a second; the timed-out set and
 * reading queue keep it from being read again while a read is pending or after it failed to
 * connect.
 */
internal val kitkatBleCallback = BluetoothAdapter.LeScanCallback { bluetoothDevice, rssi, _ ->
    if (bluetoothDevice?.name != null) {
        val name = bluetoothDevice.name
        // Devices without a name never reach this check, so a badge must advertise a name to be
        // read.
        if (isNotValidDosimeter(name)) {
            if (isDebug()) {
                Log.debug(newLogMessage("LeScanCallback: device with name '${bluetoothDevice.name} and address '${bluetoothDevice.address}' is not a valid dosimeter"))
            }
        } else {
            if (timedOutBadges.contains(bluetoothDevice.address)) {
                if (isDebug()) { Log.severe(newLogMessage("LeScanCallback: device timed out with address -> ${bluetoothDevice.address}")) }
            } else if (synchronized(readingQueue) { readingQueue.contains(bluetoothDevice.address) || !readingQueue.add(bluetoothDevice.address) }) {
                if (isDebug()) { Log.severe(newLogMessage("LeScanCallback: device timed out with address -> ${bluetoothDevice.address}")) }
            } else {
                // The address is queued before the main block is posted and removed inside it, so
                // further advertisements of the same badge are skipped until the read has run.
                main {
                    bluetoothDevice.read()
                    synchronized(readingQueue) { readingQueue.remove(bluetoothDevice.address) }
                    // The idle timer is started only while it has not fired yet.
                    if (isIdleTimerNotFired) {
                        IdleTimer().start()
                    }
                }
            }
        }
    } else if (bluetoothDevice == null) {
        if (isDebug()) { Log.info(newLogMessage("LeScanCallback: result is null or result.device is null")) }
    } else {
        if (isDebug()) { Log.info(newLogMessage("LeScanCallback: result.device.name is null")) }
    }
}
