/*
 * Starts and stops a Bluetooth LE scan for dosimeter badges through the adapter held by
 * BadgeReader, and turns each advertisement that passes its checks into a read of that device.
 * start and stop return an Err when the adapter is null and otherwise go to the API 21+ path. That
 * path builds a low-latency scan filtered to three service UUIDs and keeps the scanner in
 * bleScanner so stop can later end that same scan. The scanning flag, bleScanner and scanCallback
 * are companion state shared across calls, so start must succeed before stop can. Each scan result
 * is checked against readingQueue, timedOutBadges and the dosimeter name check before a read is
 * scheduled.
 */
package com.velritra.instadose.blesupport

import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.ParcelUuid
import com.velritra.instadose.concurrency.main
import com.velritra.instadose.core.models.Err
import com.velritra.instadose.core.models.Okay
import com.velritra.instadose.core.models.Result
import com.velritra.logger.Log

class BadgeScanner {
    companion object {
        /**
         * Cleared at the start of each start attempt and set only after a scan has been started,
         * so it stays false whenever a start returns Err; the stop paths clear it only while
         * Bluetooth is on.
         */
        internal var scanning: Boolean = false

        /**
         * Only the adapter is checked here; startScanning can still return Err when the adapter
         * has no LE scanner.
         */
        fun start(): Result<String> {
            return if (BadgeReader.bluetoothAdapter == null) {
                val error = com.velritra.instadose.core.models.Error(message = "bluetooth adapter is null")
                if (isDebug()) Log.error(newLogMessage("BadgeScanner.start: ${error.message}"))
                Err(error)
            } else {
                startScanning()
            }
        }

        fun stop(): Result<String> {
            return if (BadgeReader.bluetoothAdapter == null) {
                val error = com.velritra.instadose.core.models.Error(message = "bluetooth adapter is null")
                if (isDebug()) Log.error(newLogMessage("BadgeScanner.stop: ${error.message}"))
                Err(error)
            } else {
                stopScanning()
            }
        }

        /**
         * Legacy path: it returns Err at the first of startLeScan or startDiscovery that does not
         * report true, leaving scanning false, and sets scanning only when both succeed.
         */
        private fun startScanning_api19(): Result<String> {
            scanning = false
            if (BadgeReader.bluetoothAdapter == null) {
                val error = com.velritra.instadose.core.models.Error(message = "can not start scanning, bluetooth adapter is null")
                if (isDebug()) Log.error(newLogMessage("startScanning {API <= 19}: ${error.message}"))
                return Err(error)
            }
            // If the adapter became null by now, the safe call yields a null status, which the !=
            // true check also treats as failure.
            val status = BadgeReader.bluetoothAdapter?.startLeScan(kitkatBleCallback)
            if (status != true) {
                if (isDebug()) Log.error(newLogMessage("bluetooth adapter for API <= 19 could not start to scan"))
                return Err(com.velritra.instadose.core.models.Error(message = "bluetooth adapter for API <= 19 could not start to scan"))
            }
            val discoveryStatus = BadgeReader.bluetoothAdapter?.startDiscovery()
            if (discoveryStatus != true) {
                if (isDebug()) Log.error(newLogMessage("bluetooth adapter for API <= 19 failed to start discovery"))
                return Err(com.velritra.instadose.core.models.Error(message = "bluetooth adapter for API <= 19 failed to start discovery"))
            }
            scanning = true
            return Okay("OK")
        }

        private fun stopScanning_api19(): Result<String> {
            if (BadgeReader.bluetoothAdapter == null) {
                val error = com.velritra.instadose.core.models.Error(message = "can not stop scanning, bluetooth adapter is null")
                if (isDebug()) Log.error(newLogMessage("stopScanning {API <= 19}: ${error.message}"))
                return Err(error)
            }
            // When Bluetooth is off nothing is stopped and scanning keeps its value, yet Okay is
            // still returned.
            if (isBluetoothTurnedOn()) {
                BadgeReader.bluetoothAdapter?.stopLeScan(kitkatBleCallback)
                scanning = false
            }
            return Okay("OK")
        }

        private fun startScanning(): Result<String> {
            scanning = false
            // The callback is created once and then reused, so the instance later passed to
            // stopScan is the one that startScan registered.
            if (scanCallback == null) {
                scanCallback = initializeScanCallback()
            }
            val scanner = BadgeReader.bluetoothAdapter?.bluetoothLeScanner
            if (scanner == null) {
                val error = com.velritra.instadose.core.models.Error(message = "can not start scanning, bluetooth le scanner is null")
                if (isDebug()) Log.error(newLogMessage("startScanning {API >= 21}: ${error.message}"))
                return Err(error)
            }
            val scanSettings = ScanSettings.Builder().apply {
                setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            }.build()

            // Android reports a device when any one filter in the list matches, so an
            // advertisement with any of these three service UUIDs is delivered.
            val deviceInfoServiceFilter =
                ScanFilter.Builder().setServiceUuid(ParcelUuid(Service.DeviceInfo.uuid)).build()
            val doseParamsS1ServiceFilter =
                ScanFilter.Builder().setServiceUuid(ParcelUuid(Service.DoseParams1.uuid)).build()
            val doseParamsS2ServiceFilter =
                ScanFilter.Builder().setServiceUuid(ParcelUuid(Service.DoseParams2.uuid)).build()
            val scanFilters =
                listOf(deviceInfoServiceFilter, doseParamsS1ServiceFilter, doseParamsS2ServiceFilter)

            // startScan reports failures through onScanFailed rather than a return value, so the
            // Okay below only means the request was made.
            scanner.startScan(scanFilters, scanSettings, scanCallback as ScanCallback)

            // Stored so stopScanning stops the scanner this scan was started on; a null bleScanner
            // is how stopScanning tells that no scan is running.
            bleScanner = scanner
            scanning = true
            return Okay("OK")
        }

        private fun stopScanning(): Result<String> {
            if (bleScanner == null) {
                val error = com.velritra.instadose.core.models.Error(message = "can not stop bluetooth le scanner, it is null")
                if (isDebug()) Log.error(newLogMessage("stopScanning {API >= 21}: ${error.message}"))
                return Err(error)
            }
            // With Bluetooth off, bleScanner and scanning are left unchanged and Okay is returned,
            // so a later stop made with Bluetooth on can still end the scan.
            if (isBluetoothTurnedOn()) {
                // Normally already set by startScanning, which keeps the registered callback and
                // the one handed to stopScan the same object.
                if (scanCallback == null) {
                    scanCallback = initializeScanCallback()
                }
                bleScanner?.stopScan(scanCallback as ScanCallback)
                bleScanner = null
                scanning = false
                if (isDebug()) Log.info(newLogMessage("stopScanning {API >= 21}: stopped scanning"))
            }
            return Okay("OK")
        }

        private fun initializeScanCallback(): ScanCallback {
            return object : ScanCallback() {
                /**
                 * Wraps the platform error code in an Error and passes it to
                 * BadgeReader.onFailedScan, if one is set.
                 */
                override fun onScanFailed(errorCode: Int) {
                    val error = com.velritra.instadose.core.models.Error(
                        errorCode,
                        "scanning dosimeters failed with error code: $errorCode"
                    )
                    if (isDebug()) Log.error(newLogMessage("onScanFailed: $error"))
                    BadgeReader.onFailedScan?.invoke(error)
                }

                /**
                 * Drops the result at the first failed check, in this order: pending reads,
                 * Bluetooth off, missing device, name or address, a name rejected as a dosimeter,
                 * an address in timedOutBadges; only then is a read scheduled.
                 */
                override fun onScanResult(callbackType: Int, result: ScanResult?) {
                    if (isDebug()) Log.debug(newLogMessage("onScanResult: scanning dosimeters with callbackType: $callbackType, result: $result"))
                    // While readingQueue holds any address, new advertisements are dropped instead
                    // of waiting their turn.
                    if (readingQueue.isNotEmpty()) {
                        if (isDebug()) Log.debug(newLogMessage("onScanResult: reading queue is not empty"))
                        return
                    }
                    val deviceName = result?.device?.name
                    val deviceAddress = result?.device?.address
                    if (isBluetoothTurnedOff()) {
                        if (isDebug()) Log.info(newLogMessage("onScanResult: Bluetooth adapter was disabled"))
                        return
                    }
                    if (result?.device == null) {
                        if (isDebug()) Log.info(newLogMessage("onScanResult: result is null or result.device is null"))
                        return
                    }
                    if (deviceName == null) {
                        if (isDebug()) Log.info(newLogMessage("onScanResult: result.device.name is null"))
                        return
                    }
                    if (deviceAddress == null) {
                        if (isDebug()) Log.info(newLogMessage("onScanResult: result.device.address is null"))
                        return
                    }
                    if (isNotValidDosimeter(deviceName)) {
                        if (isDebug()) Log.debug(
                            newLogMessage(
                                "onScanResult: device with name '$deviceName" +
                                        " and address '$deviceAddress' is not a valid dosimeter"
                            )
                        )
                        return
                    }
                    if (timedOutBadges.contains(deviceAddress)) {
                        if (isDebug()) Log.severe(newLogMessage("onScanResult: device timed out with address -> $deviceAddress"))
                        return
                    }
                    if (readingQueue.contains(deviceAddress)) return
                    // The address is added before read() and removed after it returns, so for as
                    // long as read() takes, the emptiness check above sees a busy queue.
                    main {
                        with(readingQueue) {
                            add(deviceAddress)
                            result.device.read()
                            remove(deviceAddress)
                        }
                        // The idle timer is started after the read only when isIdleTimerNotFired
                        // is true.
                        if (isIdleTimerNotFired) {
                            IdleTimer().start()
                        }
                    }
                }

                /**
                 * Batched results get the same busy-queue check, then every result whose name is
                 * non-null, passes isValidDosimeter and is not already queued is read in turn
                 * inside one main block.
                 */
                override fun onBatchScanResults(results: MutableList<ScanResult>?) {
                    if (isDebug()) Log.debug(newLogMessage("onBatchScanResults: scanning dosimeters with results: $results"))
                    if (readingQueue.isNotEmpty()) {
                        if (isDebug()) Log.debug(newLogMessage("onScanResult: reading queue is not empty"))
                        return
                    }
                    if (results.isNullOrEmpty()) {
                        if (isDebug()) Log.info(newLogMessage("onBatchScanResults: results is null or results is empty"))
                        return
                    }
                    main {
                        results!!.filter { it.device.name != null && isValidDosimeter(it.device.name) && !readingQueue.contains(it.device.address) }.also {
                            // All chosen addresses are queued before the first read, and the whole
                            // queue is cleared once the loop ends rather than address by address.
                            readingQueue.addAll(it.map { result -> result.device.address })

                            it.forEach { device ->
                                device.device.read()
                            }

                            readingQueue.removeAll { true }

                            if (isIdleTimerNotFired) {
                                IdleTimer().start()
                            }
                        }
                    }
                }
            }
        }
    }
}
