package com.brinovan.cyrax.id3

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult
import com.beepiz.bluetooth.gattcoroutines.GattConnection
import com.brinovan.cyrax.common.CoroutineQueue
import com.brinovan.cyrax.common.CoroutineQueueTask
import com.brinovan.cyrax.common.GateKeeperError
import com.brinovan.cyrax.common.LogLevel
import com.brinovan.cyrax.common.ProcessPhase
import com.brinovan.cyrax.common.gateKeeper
import com.brinovan.cyrax.common.logger
import com.brinovan.cyrax.id3.models.ConfigPackage
import com.brinovan.cyrax.id3.models.ReadPackage
import com.brinovan.cyrax.id3.models.consumer
import com.brinovan.cyrax.id3.models.createInvalidBgc
import com.brinovan.cyrax.id3.processes.closeConnection
import com.brinovan.cyrax.id3.processes.connect
import com.brinovan.cyrax.id3.processes.discoverNeededCharacteristics
import com.brinovan.cyrax.id3.processes.retrieveConfigPackage
import com.brinovan.cyrax.id3.processes.retrieveDeviceProperties
import com.brinovan.cyrax.id3.processes.retrieveDeviceTime
import com.brinovan.cyrax.id3.processes.retrieveDoses
import com.brinovan.cyrax.id3.processes.retrieveFirmwareVersion
import com.brinovan.cyrax.id3.processes.retrieveRandomSalt
import com.brinovan.cyrax.id3.processes.retrieveSerialNumber
import com.brinovan.cyrax.id3.processes.retrieveServiceStatus
import com.brinovan.cyrax.id3.processes.retrieveWriteError
import com.brinovan.cyrax.id3.processes.sendReadPackage
import com.brinovan.cyrax.id3.processes.updateWriteCharacteristics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import java.util.Locale

class BadgeProcessorItem(override val id: String = processorItemId()) : com.brinovan.cyrax.common.BadgeProcessorItem {

    // region Properties and Variables

    private var signalStrength: Int? = null
    internal var finishingQueue: CoroutineQueue? = null

    internal var peripheral: BluetoothDevice? = null

    internal var onPhaseUpdate: (suspend (ProcessPhaseData) -> Unit)? = null
    internal var onFinished: (suspend (Exception?) -> Unit)? = null

    internal var gattConnection: GattConnection? = null
    internal var gattConnectionStateChangeScope: CoroutineScope? = null
    internal var gattConnectionStateChangeJob: Job? = null

    private var queue = CoroutineQueue()

    /**
     * Initialized with the ProcessPhase.LOOKING_FOR_BADGES state
     */
    internal var processPhaseData = ProcessPhaseData(ProcessPhase.LOOKING_FOR_BADGES)

    // Neeeded Bluetooth Gatt Characteristics
    internal var devicePropertiesBgc = createInvalidBgc()
    internal var resultDataBgc = createInvalidBgc()
    internal var backpackDataBgc = createInvalidBgc()

    // Config and Read Packages
    internal var configPackage = ConfigPackage()
    internal var readPackage = ReadPackage()

    // Internal Salt Value
    internal var salt = byteArrayOf()

    // endregion

    override fun isValid(scanResult: ScanResult): Boolean {
        // RSSI is stored even when the name check fails, so start later passes the most recent
        // scan's strength into the read package.
        signalStrength = scanResult.rssi
        val name1 = scanResult.device?.name ?: ""
        val name2 = scanResult.scanRecord?.deviceName ?: ""
        // Locale.ROOT keeps lowercasing independent of the device locale. This matters because
        // some locales map letters like "I" differently.
        val isValid1 = name1.lowercase(Locale.ROOT).contains("id3")
        val isValid2 = name2.lowercase(Locale.ROOT).contains("id3")

        logger?.writeConsole(LogLevel.INFO, "Checking validity of ID3 badge")
        logger?.writeConsole(LogLevel.INFO, "name1 = $name1, isValid = $isValid1")
        logger?.writeConsole(LogLevel.INFO, "name2 = $name2, isValid = $isValid2")

        // Check if it contains "ID3" but without considering case
        val isValidProcessorItem = isValid1 || isValid2

        // If isValidProcessorItem is true, then we should reset all member
        if (isValidProcessorItem) {
            resetGattConnection()
            resetNeededBgc()
            resetConfigAndReadPackages()
            resetSalt()

            // Update process phase data
            processPhaseData.badge = Badge()
            processPhaseData.badge?.macAddress = scanResult.device?.address ?: ""
            // The device name takes precedence over the scan-record name when both match.
            processPhaseData.badge?.name = if (isValid1) name1 else if (isValid2) name2 else ""
        }

        return isValidProcessorItem
    }

    override suspend fun start(
        device: BluetoothDevice,
        onUpdate: suspend (com.brinovan.cyrax.common.ProcessPhaseData) -> Unit,
        onFinished: suspend (Exception?) -> Unit
    ) {
        // Pass Signal Strength to Read Package
        signalStrength?.let {
            // The previous value stays in readPackage when no scan set signalStrength.
            readPackage.dBm = it
        }
        readPackage.appID = consumer.appID
        readPackage.appVer = consumer.appVersion
        readPackage.readerID = consumer.readerID

        this.peripheral = device
        this.onPhaseUpdate = onUpdate

        // Set Custom onFinished Method
        // to ensure that everything is properly cleaned up
        val externalOnFinished = onFinished
        // Wraps the caller's callback so the queue is always shut down first. When there is no
        // error, or device properties were never discovered (the characteristic still carries the
        // invalid uuid), the caller is told at once. Otherwise cleanup runs on a separate
        // finishingQueue, because the main queue has just been shut down.
        this.onFinished = { error ->

            queue.shutdown()   // Shutdown the queue as it already finished

            if (error == null || devicePropertiesBgc.uuid == createInvalidBgc().uuid) {
                resetPeripheralAndCallbacks()
                externalOnFinished?.invoke(error)
            } else {
                // Any earlier finishing queue is shut down first, so two cleanup sequences never
                // run at once.
                finishingQueue?.shutdown()
                finishingQueue = CoroutineQueue()

                // Create our end task
                // This will reset the callbacks and let the external handler know.
                val endStepTask = object : CoroutineQueueTask {
                    override suspend fun perform(): Boolean {
                        finishingQueue?.shutdown()
                        finishingQueue = null
                        resetPeripheralAndCallbacks()
                        externalOnFinished?.invoke(error)
                        return true
                    }
                }

                val gatt = gattConnection
                val isGattValid = gatt != null && gatt.isConnected
                // With no live connection, or when the gate keeper refused the badge, only the end
                // step runs. Otherwise closeConnection runs before the caller is told.
                if (!isGattValid || error is GateKeeperError) {
                    // Let external handler know that you're done
                    finishingQueue?.enqueue(
                        listOf(endStepTask)
                    )
                } else {
                    // Call closeConnection, Reset Connection and let external handler know that you're done
                    finishingQueue?.enqueue(
                        listOf(
                            closeConnection(),
                            endStepTask
                        )
                    )
                }
            }
        }

        // Initiate new Queue
        queue = CoroutineQueue()

        // Order of the selector tasks depends on the consumer
        val firstSelectorTask: CoroutineQueueTask
        val secondSelectorTask: CoroutineQueueTask
        // Some consumers need the selectors read before the write characteristics are updated, so
        // the two steps swap places according to that flag.
        if (consumer.shouldReadSelectorsFirst) {
            firstSelectorTask = retrieveDeviceProperties()
            secondSelectorTask = updateWriteCharacteristics()
        } else {
            firstSelectorTask = updateWriteCharacteristics()
            secondSelectorTask = retrieveDeviceProperties()
        }

        val tasks = arrayOf<CoroutineQueueTask>(
            // Start
            begin(),

            // Notify Connecting
            notifyOnConnecting(),

            // Establish connection
            connect(),
            discoverNeededCharacteristics(),

            // Read Badge's Serial Number
            retrieveSerialNumber(),

            // Gate Keeping Process
            gateKeep(),

            // Notify Reading Badges
            notifyOnReadingBadge(),

            // Get Badge Date and Time
            retrieveDeviceTime(),
            retrieveRandomSalt(),

            // Notify Querying
            notifyOnQuerying(),

            // Get Configuration Package
            retrieveConfigPackage(),

            // Update Selectors
            firstSelectorTask,
            secondSelectorTask,

            // Read Write Error
            retrieveWriteError(),

            // Get Firmware Version
            retrieveFirmwareVersion(),

            // Notify Reading Doses
            notifyOnReadingDoses(),

            // Retrieve Doses
            retrieveDoses(),

            // Notify Sending Doses
            notifyOnSendingDoses(),

            // Send Read Package Data
            sendReadPackage(),

            // Read Service Status
            retrieveServiceStatus(),

            // Close Connection
            closeConnection(),

            // Notify OnFinished
            notifyOnFinished(),

            // End
            end()
        )

        // The queue runs the tasks in array order. Selectors are read only after gate keeping,
        // time and salt, and after the config package is retrieved.
        queue.enqueue(
            listOf(*tasks)
        )
    }

    // region Essential Tasks

    private fun begin() =
        object : CoroutineQueueTask {
            override suspend fun perform(): Boolean {
                // We just want to say we started the process here
                logger?.writeConsole(LogLevel.INFO, "ID3.BadgeProcessorItem BEGIN")
                return true
            }
        }

    private fun end() =
        object : CoroutineQueueTask {
            // This reports success with a null error, so the wrapped onFinished takes the branch
            // that clears callbacks right away and never closes the connection a second time.
            override suspend fun perform(): Boolean {
                // Set Badge Properties to Success
                processPhaseData.badge?.isReadingSuccessful = true

                // We just want to say we Ended the process here
                // Very useful for debugging and console reading
                logger?.writeConsole(LogLevel.INFO, "ID3.BadgeProcessorItem END")

                // Let our external entity know that process finished without any problems
                onFinished?.let { finishedBlock ->
                    finishedBlock(null)
                }

                return true
            }
        }

    // endregion

    // region Gate Keeping

    private fun gateKeep() =
        object : CoroutineQueueTask {
            // An empty serial number is passed to the gate keeper when the badge has none. A
            // non-null error finishes the process with that error, and returning false lets the
            // queue stop before any later task.
            override suspend fun perform(): Boolean {

                // Validate via Gate Keeper
                val serialNumber = processPhaseData.badge?.serialNumber ?: ""

                // Get Error
                val error = gateKeeper.shouldAllowToProceed(serialNumber)

                // Initialize result
                val result = if (error == null) {
                    true
                } else {
                    // Sorry, we need to stop everything now
                    onFinished?.let { finishedBlock ->
                        finishedBlock.invoke(error)
                    }

                    false
                }

                return result
            }
        }

    // endregion

    // region Reset

    private fun resetSalt() {
        salt = byteArrayOf()
    }

    private fun resetConfigAndReadPackages() {
        // Reset for new badge
        configPackage = ConfigPackage()
        readPackage = ReadPackage()
    }

    private fun resetNeededBgc() {
        // Reset for new badge
        devicePropertiesBgc = createInvalidBgc()
        resultDataBgc = createInvalidBgc()
        backpackDataBgc = createInvalidBgc()
    }

    private fun resetGattConnection() {
        // Close previous connection, if any
        val gatt = gattConnection
        // A connection is closed even when already disconnected, so its client is released. Any
        // failure while closing is logged and ignored, since the connection is dropped anyway.
        if (gatt != null) {

            try {
                gatt.close()
            } catch (ex: Exception) {
                // DEBUG
                logger?.writeConsole(LogLevel.ERROR, "Encountered exception while closing the connection in resetGattConnection, $ex")
                logger?.writeConsole(LogLevel.ERROR, "Will disregard this error")
            }
        }
        gattConnection = null

        // Cancel Job if we have any
        gattConnectionStateChangeScope?.let { scope ->
            if (scope.isActive) {
                // Cancelling the state-change scope and job stops listeners for the old connection
                // from acting on this badge.
                gattConnectionStateChangeScope?.cancel()
            }
        }
        gattConnectionStateChangeScope = null

        gattConnectionStateChangeJob?.let { job ->
            if (job.isActive) {
                gattConnectionStateChangeJob?.cancel()
            }
        }
        gattConnectionStateChangeJob = null
    }

    /**
     * The callbacks are cleared after finishing so that a late task cannot report a second time to
     * the caller.
     */
    internal fun resetPeripheralAndCallbacks() {
        // Clear peripheral and callbacks
        peripheral = null
        onPhaseUpdate = null
        onFinished = null
    }

    // endregion

    // region Notify Tasks

    private suspend fun notifyOnPhaseUpdate(phase: ProcessPhase) =
        object : CoroutineQueueTask {
            // Every notify task writes the phase into the shared processPhaseData object and
            // passes that same instance to the callback, so the receiver sees later changes too.
            override suspend fun perform(): Boolean {
                processPhaseData.processPhase = phase
                onPhaseUpdate?.let { phaseUpdateBlock ->
                    phaseUpdateBlock.invoke(processPhaseData)
                }
                return true
            }
        }

    private suspend fun notifyOnConnecting() =
        notifyOnPhaseUpdate(ProcessPhase.CONNECTING_BADGE)

    private suspend fun notifyOnReadingBadge() =
        notifyOnPhaseUpdate(ProcessPhase.READING_BADGE)

    private suspend fun notifyOnQuerying() =
        notifyOnPhaseUpdate(ProcessPhase.QUERYING)

    private suspend fun notifyOnReadingDoses() =
        notifyOnPhaseUpdate(ProcessPhase.READING_DOSES)

    private suspend fun notifyOnSendingDoses() =
        notifyOnPhaseUpdate(ProcessPhase.SENDING)

    private suspend fun notifyOnFinished() =
        notifyOnPhaseUpdate(ProcessPhase.FINISHED)


    // endregion

}
