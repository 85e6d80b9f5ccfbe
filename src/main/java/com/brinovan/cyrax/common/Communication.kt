/*
 * Runs a Bluetooth LE scan for badges and processes one scan result at a time, keeping all state
 * in top-level variables. startScanningBadges checks the preconditions, then
 * performStartScanningBadges builds one filter per registered service UUID and starts the scan
 * with a fresh callback. The callback claims isProcessingBadge and hands the result to
 * scanResultHandler, which runs handleResult to skip blocked addresses and call processBadge. The
 * completion passed to processBadge records errors, waits rescanDelay, releases the flag, and then
 * either posts LOOKING_FOR_BADGES or stops scanning. Every phase change is stored in
 * processPhaseData and posted through BroadcastCenter.
 */
package com.brinovan.cyrax.common

import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.ParcelUuid
import com.beepiz.bluetooth.gattcoroutines.GattConnection
import java.time.Instant
import java.time.ZoneId
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Works as a single-slot lock: scan callbacks drop results while it is true, startScanningBadges
 * refuses to start, and stopScanningBadges refuses to stop while Bluetooth is still usable.
 */
internal var isProcessingBadge = false

/**
 * Set just before the scanner start is attempted and cleared only in stopScanningBadges.
 */
internal var isScanningBadges = false

/**
 * Last phase posted; the completion reads it to learn which phase a failure happened in, and may
 * change its processPhase field in place.
 */
internal var processPhaseData: ProcessPhaseData? = null

private var scanner: BluetoothLeScanner? = null

/**
 * Kept because stopScan must be given the same callback instance that started the scan; a leftover
 * one is stopped before a new scan starts.
 */
private var scannerCallback: CommunicationScanCallback? = null

/**
 * Addresses whose short GATT probe is running; handleResult skips them, and each is removed again
 * once its probe ends.
 */
private val invalidMacAddresses: MutableList<String> = mutableListOf()

/**
 * Errors collected across scans; read as a copy through badgeReadingErrors and emptied by
 * removeBadgeReadingErrors.
 */
internal val readingErrors: MutableList<BadgeReadingError> = mutableListOf()

/**
 * Addresses for which processBadge returned false. They are still processed when seen again, but
 * no new error or probe is raised until the entry is cleared or the badge later reads as valid.
 */
private val invalidBadges: MutableSet<InvalidBadge> = mutableSetOf()

/**
 * Each entry holds an expiry; results from its address are ignored while the current time is
 * before that expiry.
 */
internal val timedOutBadges: MutableSet<TimedOutBadge> = mutableSetOf()

/**
 * Read only when a scan starts, so additions or removals take effect on the next start.
 */
private val listOfServiceUuidsToScan: MutableList<ParcelUuid> = mutableListOf()

private var scanResultHandler: CoroutineHandler = DefaultCoroutineHandler()

/**
 * Holds timedOutExpiry and rescanDelay, both used as milliseconds. They are read at the moment of
 * use, so an update applies to the next badge handled.
 */
var communicationTimeIntervals = CommunicationTimeIntervals()
    private set

/**
 * All four checks run, because each result is stored before they are combined. Unlike
 * startScanningBadges, this ignores the scanning and processing flags; the completion calls it
 * after each badge to decide whether scanning continues.
 */
fun scanningOfBadgesIsAllowed(context: Context): Boolean {
    val hasPermission = allPermissionsAreGranted(context)
    val hasInternet = networkChecker.isAvailable()
    val bluetoothAvailable = okayToUseBluetooth(context)
    val locationEnabled = okayToUseLocation(context)
    return hasPermission && bluetoothAvailable && locationEnabled && hasInternet
}

/**
 * The first failing check decides the status. For example, with Bluetooth off and no network, it
 * returns NETWORK_NOT_AVAILABLE because the network is checked earlier.
 */
fun startScanningBadges(context: Context): ScanningStatus {
    val status = when {
        !allPermissionsAreGranted(context) ->
            ScanningStatus.ALL_PERMISSIONS_ARE_NOT_GRANTED

        !networkChecker.isAvailable() ->
            ScanningStatus.NETWORK_NOT_AVAILABLE

        !okayToUseBluetooth(context) ->
            ScanningStatus.NOT_OKAY_TO_USE_BLUETOOTH

        !okayToUseLocation(context) ->
            ScanningStatus.NOT_OKAY_TO_USE_LOCATION

        isScanningBadges ->
            ScanningStatus.ALREADY_SCANNING_BADGES

        isProcessingBadge ->
            ScanningStatus.CURRENT_PROCESSING_BADGE

        else -> run {
            isScanningBadges = true
            performStartScanningBadges(context)
            ScanningStatus.OK
        }
    }
    logger?.writeConsole(
        LogLevel.INFO,
        "Called start scanning badges with status = $status"
    )
    // Every status except OK leads to the same error message; the branches differ only in which
    // status they match.
    if (logger != null) {

        when (status) {

            ScanningStatus.ALL_PERMISSIONS_ARE_NOT_GRANTED ->
                logger?.writeConsole(
                    LogLevel.ERROR,
                    "Unable to start scanning badges, status = $status"
                )

            ScanningStatus.NETWORK_NOT_AVAILABLE ->
                logger?.writeConsole(
                    LogLevel.ERROR,
                    "Unable to start scanning badges, status = $status"
                )

            ScanningStatus.NOT_OKAY_TO_USE_BLUETOOTH ->
                logger?.writeConsole(
                    LogLevel.ERROR,
                    "Unable to start scanning badges, status = $status"
                )

            ScanningStatus.NOT_OKAY_TO_USE_LOCATION ->
                logger?.writeConsole(
                    LogLevel.ERROR,
                    "Unable to start scanning badges, status = $status"
                )

            ScanningStatus.ALREADY_SCANNING_BADGES ->
                logger?.writeConsole(
                    LogLevel.ERROR,
                    "Unable to start scanning badges, status = $status"
                )

            ScanningStatus.CURRENT_PROCESSING_BADGE ->
                logger?.writeConsole(
                    LogLevel.ERROR,
                    "Unable to start scanning badges, status = $status"
                )

            else -> Unit
        }
    }
    return status
}

/**
 * While a badge is being processed, stopping is refused unless Bluetooth has become unusable, and
 * in that case the scan stops anyway. When the completion calls this, it has already cleared
 * isProcessingBadge, so the first guard passes.
 */
fun stopScanningBadges(context: Context): Boolean {
    if (isProcessingBadge && okayToUseBluetooth(context)) {
        logger?.writeConsole(
            LogLevel.ERROR,
            "Unable to stop scanning badges, a badge is currently processed"
        )
        return false
    }
    if (!isScanningBadges) {
        logger?.writeConsole(LogLevel.ERROR, "Unable to stop scanning badges, scanning is NOT active")
        return false
    }
    // isScanningBadges is cleared whatever this returns, including when the scanner cleanup was
    // skipped.
    performStopScanningBadges(context)
    isScanningBadges = false
    val searchForBadgesPhaseData = InitialProcessPhaseData(
        ProcessPhase.SEARCH_FOR_BADGES
    )
    processPhaseData = searchForBadgesPhaseData
    BroadcastCenter.post(searchForBadgesPhaseData)
    logger?.writeConsole(LogLevel.INFO, "Stopped scanning badges")
    return true
}

/**
 * Returns false if the device lacks the Bluetooth feature, the service is not a BluetoothManager,
 * there is no adapter, or the adapter is disabled.
 */
fun okayToUseBluetooth(context: Context): Boolean {
    val hasFeature = context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)

    return when {
        !hasFeature -> false
        else -> (context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)
            ?.adapter
            ?.isEnabled
            ?: false
    }
}

@Suppress("DEPRECATION")
fun okayToUseLocation(context: Context): Boolean {
    val hasFeature = context.packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION)

    return when {
        !hasFeature -> false
        else -> {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                locationManager?.isLocationEnabled ?: false
            } else {
                locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
            }
        }
    }
}

/**
 * After this, addresses blocked by a timeout are processed again even before their expiry.
 */
fun removeAllTimedOutBadges() {
    timedOutBadges.clear()
    logger?.writeConsole(LogLevel.INFO, "Cleared timed out badges")
}

/**
 * The next invalid result from a cleared address is again recorded as an error, broadcast and
 * probed.
 */
fun removeAllInvalidBadges() {
    invalidBadges.clear()
    logger?.writeConsole(LogLevel.INFO, "Cleared invalid badges")
}

fun updateCommunicationTimeIntervals(value: CommunicationTimeIntervals) {
    communicationTimeIntervals = value
}

fun updateScanResultHandler(value: CoroutineHandler) {
    scanResultHandler = value
}

/**
 * Duplicates are accepted, and each one produces its own scan filter.
 */
fun addServiceUuidToScan(entry: ParcelUuid) {
    listOfServiceUuidsToScan.add(entry)
}

/**
 * Removes every entry equal to the given UUID, not just the first.
 */
fun removeServiceUuidToScan(entry: ParcelUuid) {
    listOfServiceUuidsToScan.removeAll { it == entry }
}

/**
 * Returns false before changing any state when no LE scanner is available. isCompat is captured by
 * the callback and picks which allowance check runs after each badge.
 */
internal fun performStartScanningBadges(context: Context, isCompat: Boolean = false): Boolean {
    val bluetoothLeScanner = (context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)
        ?.adapter
        ?.bluetoothLeScanner
        ?: return false
    // Stops a callback left from an earlier scan, so two callbacks never both feed results; errors
    // are ignored because that scan may already be gone.
    val previousCallback = scannerCallback
    if (previousCallback != null) {
        logger?.writeConsole(
            LogLevel.INFO,
            "Scanner callback is not null, need to remove first the callback before starting a new scan"
        )
        try {
            bluetoothLeScanner.stopScan(previousCallback)
        } catch (error: Throwable) {
            logger?.writeConsole(LogLevel.INFO, "Just ignore, stopScan callback has error = $error")
        }
    }
    val callback = createScannerCallback(
        context,
        isCompat
    )
    scannerCallback = callback
    // Reports every match with low latency and treats a single advertisement as enough to match.
    val scanSettings = ScanSettings.Builder()
        .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
        .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
        .setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
        .setNumOfMatches(ScanSettings.MATCH_NUM_ONE_ADVERTISEMENT)
        .build()
    if (logger != null) {
        for (uuid in listOfServiceUuidsToScan) {
            logger?.writeConsole(LogLevel.INFO, "Service uuid to scan, ${uuid.uuid}")
        }
    }
    // One filter per registered UUID.
    val filters = listOfServiceUuidsToScan.map { uuid ->
        ScanFilter.Builder()
            .setServiceUuid(uuid)
            .build()
    }
    // Posted before startScan, so listeners see LOOKING_FOR_BADGES when the first result can
    // arrive.
    val searchingForBadgesPhaseData = InitialProcessPhaseData(
        ProcessPhase.LOOKING_FOR_BADGES
    )
    processPhaseData = searchingForBadgesPhaseData
    BroadcastCenter.post(searchingForBadgesPhaseData)
    bluetoothLeScanner.startScan(
        filters,
        scanSettings,
        callback
    )
    scanner = bluetoothLeScanner
    return true
}

/**
 * Returns false if no callback is stored. The callback is invalidated first, so late system events
 * are dropped even when stopScan cannot be called. Without Bluetooth or permissions the callback
 * stays stored, and the next performStartScanningBadges stops it before starting.
 */
private fun performStopScanningBadges(context: Context): Boolean {
    val callback = scannerCallback ?: return false
    callback.invalidate()
    val okayToUseBluetooth = okayToUseBluetooth(context)
    val permissionsGranted = PermissionsCompat.allPermissionsAreGranted(context)
    val shouldCleanUpScanner = okayToUseBluetooth && permissionsGranted
    logger?.writeConsole(
        LogLevel.INFO,
        "Should clean up scanner ? $shouldCleanUpScanner, okayToUse = $okayToUseBluetooth, permissionsGranted = $permissionsGranted"
    )
    if (shouldCleanUpScanner) {
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)
            ?.adapter
            ?.bluetoothLeScanner
            ?.stopScan(callback)
        scanner = null
        scannerCallback = null
        return true
    }
    return false
}

/**
 * context and isCompat are captured for use in the completion after each badge.
 */
private fun createScannerCallback(context: Context, isCompat: Boolean): CommunicationScanCallback {
    return object : CommunicationScanCallback() {
        override fun onScanFailed(errorCode: Int) {
            if (!isValid) {
                logger?.writeConsole(
                    LogLevel.INFO,
                    "CommunicationScanCallback:${uuidString} onScanFailed, callback is " +
                            "already invalidated"
                )
                return
            }
            logger?.writeConsole(
                LogLevel.INFO,
                "CommunicationScanCallback:${uuidString} onScanFailed, callback is still" +
                        " valid"
            )
            logger?.writeConsole(
                LogLevel.ERROR,
                "Scanner callback failed, errorCode = $errorCode"
            )
        }

        /**
         * The guards run before the flag is claimed, so results that are invalid, null or busy
         * never take the lock. Results that arrive while busy are discarded, not queued. The flag
         * is set on the callback thread, before the handler starts, so a second result arriving in
         * between is dropped.
         */
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            if (!isValid) {
                logger?.writeConsole(
                    LogLevel.INFO,
                    "CommunicationScanCallback:${uuidString} onScanResult, callback is " +
                            "already invalidated"
                )
                return
            }
            if (result == null) {
                return
            }
            if (isProcessingBadge) {

                return
            }
            isProcessingBadge = true
            logger?.writeConsole(
                LogLevel.INFO,
                "CommunicationScanCallback:${uuidString} onScanResult, callback is " +
                        "still valid"
            )
            logger?.writeConsole(
                LogLevel.INFO,
                "Scanner callback result, callbackType = $callbackType, result = $result"
            )
            scanResultHandler.perform {
                handleResult(result)
            }
        }

        /**
         * Only the first result of a batch is processed, and the rest of the batch is discarded.
         */
        override fun onBatchScanResults(results: MutableList<ScanResult>?) {
            if (!isValid) {
                logger?.writeConsole(
                    LogLevel.INFO,
                    "CommunicationScanCallback:${uuidString} onScanResult, callback is " +
                            "already invalidated"
                )
                return
            }
            if (results == null) {
                return
            }
            val result = results.firstOrNull() ?: return
            if (isProcessingBadge) {

                return
            }
            isProcessingBadge = true
            logger?.writeConsole(
                LogLevel.INFO,
                "CommunicationScanCallback:${uuidString} onBatchScanResults, callback " +
                        "is still valid"
            )
            logger?.writeConsole(
                LogLevel.INFO,
                "Scanner callback batch results, results = $results, " +
                        "firstResult = $result"
            )
            scanResultHandler.perform {
                handleResult(result)
            }
        }

        private suspend fun handleResult(result: ScanResult) {
            // A result without a device becomes an empty address, which then goes through the same
            // checks.
            val macAddress = result.device?.address ?: ""
            // A timed-out entry only blocks the address until its expiry. Expired entries stay in
            // the set until removeAllTimedOutBadges clears them or a new timeout replaces them.
            if (isOneOfTheTimedOutBadges(macAddress)) {
                logger?.writeConsole(LogLevel.INFO, "One of the timed out badges: $macAddress")
                isProcessingBadge = false
                return
            }
            // Skips an address whose GATT probe is still running.
            if (invalidMacAddresses.contains(macAddress)) {
                logger?.writeConsole(LogLevel.INFO, "One of the invalid MAC addresses: $macAddress")
                isProcessingBadge = false
                return
            }
            // onUpdate stores and posts each phase. The completion handles errors, the rescan
            // delay, releasing the lock and deciding whether to keep scanning. The returned flag
            // says whether the badge was valid.
            val isValid = processBadge(
                scanResult = result,
                onUpdate = {
                    val updatedProcessPhaseData = it
                    logger?.writeConsole(
                        LogLevel.INFO,
                        "On update process phase, data = $updatedProcessPhaseData"
                    )
                    processPhaseData = updatedProcessPhaseData
                    BroadcastCenter.post(updatedProcessPhaseData)
                },
                completion = { error ->
                    logger?.writeConsole(LogLevel.INFO, "On completion, exception = $error")
                    val errorMessage = error
                    if (errorMessage != null) {
                        logger?.writeConsole(
                            LogLevel.ERROR,
                            "Encountered an error when processing a badge, $errorMessage"
                        )
                        // If no phase was recorded, a new ERROR phase object is used, but it is
                        // not stored back into processPhaseData.
                        val errorProcessPhaseData =
                            processPhaseData
                                ?: InitialProcessPhaseData(
                                    ProcessPhase.ERROR
                                )
                        val currentPhase = errorProcessPhaseData.processPhase
                        // A failure during CONNECTING_BADGE that is not a GateKeeperError counts
                        // as a timeout. For example, with timedOutExpiry = 30000, results from
                        // that address are ignored for 30 s.
                        if (currentPhase == ProcessPhase.CONNECTING_BADGE &&
                            errorMessage !is GateKeeperError
                        ) {
                            // When errorProcessPhaseData is the stored processPhaseData, this also
                            // changes the stored phase, because the object is modified in place.
                            errorProcessPhaseData.processPhase = ProcessPhase.TIMED_OUT
                            val timedOutBadge = TimedOutBadge(
                                macAddress,
                                Instant.now().plusMillis(
                                    communicationTimeIntervals.timedOutExpiry
                                )
                            )
                            logger?.writeConsole(
                                LogLevel.INFO,
                                "Timed out badge will be inserted, " +
                                        timedOutBadge
                            )
                            logger?.writeConsole(
                                LogLevel.INFO,
                                "Will expire on local datetime " +
                                        timedOutBadge.expiry.atZone(
                                            ZoneId.systemDefault()
                                        )
                            )
                            // Equal by MAC address, so an expired entry is replaced by the new one.
                            timedOutBadges.remove(timedOutBadge)
                            timedOutBadges.add(
                                timedOutBadge
                            )
                            // Chooses the serial by device type, with a placeholder when the badge
                            // or its serial is missing.
                            val deviceSerial: String = when (errorProcessPhaseData) {
                                is com.brinovan.cyrax.id3.ProcessPhaseData ->
                                    errorProcessPhaseData.badge?.serialNumber
                                        ?: "ID3Device-UnknownSerialNumber"
                                is com.brinovan.cyrax.id2plus.ProcessPhaseData ->
                                    errorProcessPhaseData.badge?.serialNumber
                                        ?: "ID2PlusDevice-UnknownSerialNumber"
                                else ->
                                    "UnknownDevice-UnknownSerialNumber"
                            }
                            // Stores the timeout marker together with the original error in one
                            // ErrorList.
                            val badgeReadingError = BadgeReadingError(
                                date = Instant.now(),
                                detail = ErrorList(listOf(
                                    Throwable("In cyrax, Timed out badge"), errorMessage)),
                                serialNumber = deviceSerial
                            )
                            readingErrors.add(badgeReadingError)
                        } else {

                            // Every other failure gets the ERROR phase and is recorded with the
                            // original error unchanged.
                            errorProcessPhaseData.processPhase =
                                ProcessPhase.ERROR
                            val deviceSerial: String = when (errorProcessPhaseData) {
                                is com.brinovan.cyrax.id3.ProcessPhaseData ->
                                    errorProcessPhaseData.badge?.serialNumber
                                        ?: "ID3Device-UnknownSerialNumber"
                                is com.brinovan.cyrax.id2plus.ProcessPhaseData ->
                                    errorProcessPhaseData.badge?.serialNumber
                                        ?: "ID2PlusDevice-UnknownSerialNumber"
                                else ->
                                    "UnknownDevice-UnknownSerialNumber"
                            }
                            val badgeReadingError = BadgeReadingError(
                                date = Instant.now(),
                                detail = errorMessage,
                                serialNumber = deviceSerial
                            )
                            readingErrors.add(badgeReadingError)
                        }
                        BroadcastCenter.post(errorProcessPhaseData)
                    }
                    if (processPhaseData == null) {
                        val badgeReadingError = BadgeReadingError(
                            detail = Throwable("In cyrax, processPhaseData is null"),
                            date = Instant.now(),
                            serialNumber = ""
                        )
                        readingErrors.add(badgeReadingError)
                    }
                    logger?.writeConsole(LogLevel.INFO, "Will rescan")
                    TimeUnit.MILLISECONDS.sleep(
                        communicationTimeIntervals.rescanDelay
                    )
                    logger?.writeConsole(
                        LogLevel.INFO,
                        "Will set isProcessingBadge to false after " +
                                "rescan delay"
                    )
                    isProcessingBadge = false
                    if (isCompat) {

                        // The compat path asks CommunicationCompat for permission to keep
                        // scanning, instead of the check in this file.
                        if (CommunicationCompat.scanningOfBadgesIsAllowed(context)) {
                            val readyToScanForBadgesPhaseData =
                                InitialProcessPhaseData(
                                    ProcessPhase.LOOKING_FOR_BADGES
                                )
                            processPhaseData =
                                readyToScanForBadgesPhaseData
                            BroadcastCenter.post(readyToScanForBadgesPhaseData)
                        } else {
                            stopScanningBadges(context)
                        }
                    } else {

                        // If a precondition was lost during processing, scanning stops; otherwise
                        // the phase returns to LOOKING_FOR_BADGES.
                        if (scanningOfBadgesIsAllowed(context)) {
                            val readyToScanForBadgesPhaseData =
                                InitialProcessPhaseData(
                                    ProcessPhase.LOOKING_FOR_BADGES
                                )
                            processPhaseData =
                                readyToScanForBadgesPhaseData
                            BroadcastCenter.post(readyToScanForBadgesPhaseData)
                        } else {
                            stopScanningBadges(context)
                        }
                    }
                }
            )
            // This branch does not release isProcessingBadge; in the shown code it is released in
            // the completion after the rescan delay. Removing the address lets a later invalid
            // read be recorded again.
            if (isValid) {
                if (invalidBadges.any { it.macAddress == macAddress }) {
                    invalidBadges.removeAll { it.macAddress == macAddress }
                    logger?.writeConsole(
                        LogLevel.INFO,
                        "Invalid badge with MAC address = $macAddress will be removed from" +
                                " the list of invalid badges"
                    )
                }
            } else {

                // An address that is already known as invalid adds no new error and gets no new
                // probe.
                if (isOneOfTheInvalidBadges(macAddress)) {
                    isProcessingBadge = false
                    return
                }
                logger?.writeConsole(
                    LogLevel.INFO,
                    "Invalid badge with MAC address = $macAddress will be " +
                            "inserted into the list of invalid badges"
                )
                val invalidBadge = InvalidBadge(macAddress)
                invalidBadges.add(invalidBadge)
                run {
                    // An error is recorded only when the device has no name; named invalid devices
                    // are only added to invalidBadges.
                    val deviceName = result.device?.name
                    if (deviceName == null || deviceName.isEmpty()) {
                        val badgeReadingError = BadgeReadingError(
                            detail = Throwable("In cyrax, invalid badge detected, MAC address = $macAddress"),
                            date = Instant.now(),
                            serialNumber = ""
                        )
                        readingErrors.add(badgeReadingError)
                    }
                }
                // Posted once per newly invalid address, until that address leaves invalidBadges.
                BroadcastCenter.postInvalidBadgeDetected()
                // Guards against starting a second probe of the same address.
                if (invalidMacAddresses.contains(macAddress)) {
                    isProcessingBadge = false
                    return
                }
                invalidMacAddresses.add(macAddress)
                // Any Throwable is swallowed here, including cancellation of the surrounding
                // coroutine, so the address is released and the lock cleared afterwards.
                try {
                    // Briefly connects to the device and closes the connection, giving up after 2 seconds
                    val gattConnection = GattConnection(result.device)
                    // When the 2000 ms run out, the connect is cancelled and close is skipped; a
                    // failed connect also skips close.
                    withTimeoutOrNull(2000L) {
                        try {
                            gattConnection.connect()
                        } catch (error: Exception) {
                            return@withTimeoutOrNull
                        }
                        try {
                            gattConnection.close()
                        } catch (error: Exception) {
                            // ignored
                        }
                    }
                } catch (error: Throwable) {
                    // ignored
                }
                // After this, the address stays in invalidMacAddresses only while its probe is
                // running.
                invalidMacAddresses.removeAll { it == macAddress }
                isProcessingBadge = false
            }
        }
    }
}

private fun isOneOfTheInvalidBadges(
    macAddress: String
): Boolean {
    // Scans the whole set by address, because entries are compared on macAddress here.
    return invalidBadges.any { it.macAddress == macAddress }
}

private fun isOneOfTheTimedOutBadges(macAddress: String): Boolean {
    // Only the first entry with this address is checked. An expired entry returns false but stays
    // in the set.
    val timedOutBadge = timedOutBadges.firstOrNull { it.macAddress == macAddress } ?: return false
    val now = Instant.now()
    // Strict comparison: with expiry at T + 30 s, the address is blocked at T + 29 s and processed
    // again from T + 30 s on.
    return now < timedOutBadge.expiry
}

val hasBadgeReadingErrors: Boolean
    get() = readingErrors.isNotEmpty()

val badgeReadingErrors: List<BadgeReadingError>
    get() = readingErrors.toList()

/**
 * Returns false without logging when there is nothing to clear, so a caller can tell whether any
 * errors were removed.
 */
fun removeBadgeReadingErrors(): Boolean {
    if (readingErrors.isEmpty()) return false
    readingErrors.clear()
    logger?.writeConsole(LogLevel.INFO, "Cleared badge reading errors")
    return true
}
