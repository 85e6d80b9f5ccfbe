/*
 * Runs one badge read over Bluetooth LE. isValid screens a scan result by its two advertised names
 * and, on a match, clears all per-badge state and seeds a new Badge in processPhaseData. start
 * must follow on the same instance, because it copies the family set by isValid into the
 * ReadPackage. It then wires the callbacks and enqueues a fixed task list into a CoroutineQueue.
 * Phase tasks stamp processPhaseData and hand it to the caller, and every ending goes through
 * onFinished, which tears down and reports to the caller's callback.
 */
package com.brinovan.cyrax.id2plus

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.le.ScanResult

import com.beepiz.bluetooth.gattcoroutines.GattConnection
import com.brinovan.cyrax.common.CoroutineQueue
import com.brinovan.cyrax.common.CoroutineQueueTask
import com.brinovan.cyrax.common.GateKeeperError
import com.brinovan.cyrax.common.LogLevel
import com.brinovan.cyrax.common.ProcessPhase
import com.brinovan.cyrax.common.gateKeeper
import com.brinovan.cyrax.common.logger
import com.brinovan.cyrax.id2plus.models.ConfigPackage
import com.brinovan.cyrax.id2plus.models.ReadPackage
import com.brinovan.cyrax.id2plus.models.getConsumer
import com.brinovan.cyrax.id2plus.models.createInvalidBgc
import com.brinovan.cyrax.id2plus.models.family
import com.brinovan.cyrax.id2plus.processes.updateAdvertisement
import com.brinovan.cyrax.id2plus.processes.updateCalendar
import com.brinovan.cyrax.id2plus.processes.updateDisconnectTimer
import com.brinovan.cyrax.id2plus.processes.retrieveCalibration
import com.brinovan.cyrax.id2plus.processes.discoverNeededCharacteristics
import com.brinovan.cyrax.id2plus.processes.retrieveChargeInfo
import com.brinovan.cyrax.id2plus.processes.retrieveChecksum
import com.brinovan.cyrax.id2plus.processes.updateCommunicationBehavior
import com.brinovan.cyrax.id2plus.processes.retrieveConfigPackage
import com.brinovan.cyrax.id2plus.processes.connect
import com.brinovan.cyrax.id2plus.processes.retrieveDeviceTime
import com.brinovan.cyrax.id2plus.processes.updateDoseReadingBehavior
import com.brinovan.cyrax.id2plus.processes.retrieveDoses
import com.brinovan.cyrax.id2plus.processes.retrieveFirmwareVersion
import com.brinovan.cyrax.id2plus.processes.retrieveFreeSpace
import com.brinovan.cyrax.id2plus.processes.updateMeasParamsBehavior
import com.brinovan.cyrax.id2plus.processes.updateModeBehavior
import com.brinovan.cyrax.id2plus.processes.retrieveRawBattery
import com.brinovan.cyrax.id2plus.processes.sendReadPackage
import com.brinovan.cyrax.id2plus.processes.retrieveSerialNumber
import com.brinovan.cyrax.id2plus.processes.updateUtcTime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Per-badge processor whose mutable fields are reused across badges; isValid resets them each time
 * a scan result matches.
 */
class BadgeProcessorItem(
    override val id: String = processorItemId()
) : com.brinovan.cyrax.common.BadgeProcessorItem {
    /**
     * Replaced by a fresh queue in start and shut down first thing in onFinished.
     */
    private var queue = CoroutineQueue()
    /**
     * Created only on the error path of onFinished, when the device-params characteristic was
     * found; otherwise stays null.
     */
    internal var finishingQueue: CoroutineQueue? = null
    internal var peripheral: BluetoothDevice? = null
    internal var onPhaseUpdate: (suspend (com.brinovan.cyrax.common.ProcessPhaseData) -> Unit)? = null
    internal var onFinished: (suspend (Exception?) -> Unit)? = null

    /**
     * Cleared to 0 with the update flags whenever isValid accepts a badge.
     */
    internal var capability: Long = 0

    // ProcessPhaseData that will be updated as the ID2Plus.BadgeProcessorItem proceeds through its phases
    internal var processPhaseData: ProcessPhaseData = ProcessPhaseData(ProcessPhase.LOOKING_FOR_BADGES)

    /**
     * Update flags start false for each accepted badge, via resetBooleansAndCapability.
     */
    internal var isCalendarUpdated = false
    internal var isModeUpdated = false
    internal var isMeasParamsUpdated = false
    internal var isCommunicationUpdated = false

    /**
     * Error flags, cleared together with the update flags above.
     */
    internal var hasParamsUpdateEncounteredError = false
    internal var hasCalendarUpdateEncounteredError = false

    // GattConnection and relevant characteristics
    internal var gattConnection: GattConnection? = null
    /**
     * Each characteristic starts as the createInvalidBgc sentinel; onFinished compares
     * deviceParamsBgc's uuid with a fresh sentinel's to tell whether it was ever replaced.
     */
    internal var deviceParamsBgc: BluetoothGattCharacteristic = createInvalidBgc()
    internal var doseReadsBgc: BluetoothGattCharacteristic = createInvalidBgc()
    internal var serialNumberBgc: BluetoothGattCharacteristic = createInvalidBgc()
    internal var firmwareVersionBgc: BluetoothGattCharacteristic = createInvalidBgc()

    // ConfigPackage
    internal var configPackage: ConfigPackage = ConfigPackage()

    // ReadPackage
    internal var readPackage: ReadPackage = ReadPackage()

    // Connection state change listener and related
    internal var gattConnectionStateChangeScope : CoroutineScope? = null
    /**
     * Cancelled by the cancelGattConnectionStateChangeJob task before the read package is sent,
     * and again during teardown.
     */
    internal var gattConnectionStateChangeJob : Job? = null

    /**
     * Accepts the result if either the device name or the scan-record name maps to a known family;
     * a missing name is checked as an empty string.
     */
    override fun isValid(scanResult: ScanResult): Boolean {
        val name1 = scanResult.device?.name ?: ""
        val name2 = scanResult.scanRecord?.deviceName ?: ""
        val family1 = family(name1)
        val family2 = family(name2)
        val isValid1 = family1 != null
        val isValid2 = family2 != null

        val result = isValid1 || isValid2

        logger?.writeConsole(LogLevel.INFO, "Checking validity of ID2Plus badge")
        logger?.writeConsole(LogLevel.INFO, "name1 = ${name1}, isValid = ${isValid1}")
        logger?.writeConsole(LogLevel.INFO, "name2 = ${name2}, isValid = ${isValid2}")

        // State is reset only on a match, so a rejected scan result leaves the current badge data
        // untouched.
        if (result) {
            resetBooleansAndCapability()
            resetGattConnection()
            resetNeededBgc()
            resetConfigAndReadPackages()

            processPhaseData.badge = Badge()
            processPhaseData.badge?.macAddress = scanResult.device?.address ?: ""
            // The device name wins when both names are valid; the scan-record name is used only
            // when the device name has no family.
            processPhaseData.badge?.name = when {
                isValid1 -> name1
                isValid2 -> name2
                else -> ""
            }
            // The trailing elvis turns a null identifier into an empty string, so family is never
            // null.
            processPhaseData.badge?.family = when {
                isValid1 -> family1?.identfier
                isValid2 -> family2?.identfier
                else -> ""
            } ?: ""
        }

        return result
    }

    /**
     * Stores the device and callbacks, builds onFinished, and enqueues the full task list; it
     * returns after enqueuing.
     */
    override suspend fun start (
        device: BluetoothDevice,
        onUpdate: suspend (com.brinovan.cyrax.common.ProcessPhaseData) -> Unit,
        onFinishedCallback: suspend (Exception?) -> Unit
    ) {
        // Set appID, appVer, and readerID of the Read Package
        readPackage.let {
            // Falls back to an empty appID if isValid never created a Badge on this instance.
            it.appID = processPhaseData.badge?.family ?: ""
            it.appVer = getConsumer().appVersion
            it.readerID = getConsumer().readerID
        }

        peripheral = device
        onPhaseUpdate = onUpdate

        // This function serves as a final 'catch-all' function to tear down resources of the connection
        // and then notify caller of the process completion.
        onFinished = { e ->
            queue.shutdown()
            if ((e != null) && (deviceParamsBgc.uuid != createInvalidBgc().uuid) ) {
                // Any earlier finishing queue is shut down before a new one replaces it.
                finishingQueue?.shutdown()
                finishingQueue = CoroutineQueue()

                // Tear down resources and notify caller
                val tearDownThenFinishTask = object: CoroutineQueueTask {
                    // The teardown task shuts down and clears its own queue before resetting state
                    // and calling the caller's callback.
                    override suspend fun perform(): Boolean {
                        finishingQueue?.shutdown()
                        finishingQueue = null

                        resetGattConnectionStateChangeJob()
                        resetPeripheralAndCallbacks()

                        onFinishedCallback(e)

                        return true
                    }
                }

                // If there is no live connection, or the error came from the gatekeeper, only
                // teardown runs; otherwise advertisement and disconnect-timer updates are sent to
                // the badge first.
                if ((null == gattConnection) || !gattConnection!!.isConnected ||
                    e is GateKeeperError) {
                    finishingQueue
                        ?.enqueue(listOf(tearDownThenFinishTask))
                } else {
                    // Start the finishing queue, enqueue finishing tasks in a sorted order
                    finishingQueue
                        ?.enqueue(listOf(updateAdvertisement(), updateDisconnectTimer(), tearDownThenFinishTask))
                }
            } else {
                // Tear down resources and notify caller
                resetGattConnectionStateChangeJob()
                // Reached on success (e is null) or on an error raised before the device-params
                // characteristic was found.
                resetPeripheralAndCallbacks()

                // The caller's callback comes last, after the state job is cancelled and this
                // instance's callbacks are cleared.
                onFinishedCallback(e)
            }
        }


        // Queue the BLE operations so they run in order
        queue = CoroutineQueue()
        // Order matters: gateKeep reads the serial number set by the task before it, and end must
        // stay last because it reports success through onFinished.
        val tasks = listOf(
            begin(),
            notifyOnConnecting(),
            connect(),
            discoverNeededCharacteristics(),
            retrieveSerialNumber(),
            gateKeep(),
            notifyOnReadingBadge(),
            retrieveDeviceTime(),
            notifyOnQuerying(),
            retrieveConfigPackage(),
            updateDoseReadingBehavior(),
            updateUtcTime(),
            updateCommunicationBehavior(),
            updateMeasParamsBehavior(),
            updateModeBehavior(),
            updateCalendar(),
            retrieveFirmwareVersion(),
            retrieveRawBattery(),
            retrieveFreeSpace(),
            retrieveChargeInfo(),
            retrieveCalibration(),
            retrieveChecksum(),
            notifyOnReadingDoses(),
            retrieveDoses(),
            cancelGattConnectionStateChangeJob(),
            notifyOnSendingDoses(),
            sendReadPackage(),
            updateAdvertisement(),
            updateDisconnectTimer(),
            notifyOnFinished(),
            end()
        )
        queue.enqueue(tasks)
    }


    private fun begin(): CoroutineQueueTask {
        return object : CoroutineQueueTask {
            override suspend fun perform(): Boolean {
                logger?.writeConsole(LogLevel.INFO, "ID2Plus.BadgeProcessorItem BEGIN")
                return true
            }
        }
    }

    private fun addDelay() : CoroutineQueueTask {
        return object : CoroutineQueueTask {
            override suspend fun perform(): Boolean {
                logger?.writeConsole(LogLevel.INFO, "Delay added")
                delay(5000)
                return true
            }
        }
    }

    /**
     * Marks the reading successful, then calls onFinished with null, which takes the plain
     * teardown branch with no finishing queue.
     */
    private fun end () : CoroutineQueueTask {
        return object: CoroutineQueueTask {
            override suspend fun perform(): Boolean {
                processPhaseData.badge?.isReadingSuccessful = true
                logger?.writeConsole(LogLevel.INFO, "ID2Plus.BadgeProcessorItem END")
                onFinished?.invoke(null)
                return true
            }
        }
    }

    /**
     * Passes the badge serial number, or an empty string if none was set, to the gatekeeper; a
     * non-null result is treated as the error.
     */
    private fun gateKeep() : CoroutineQueueTask {
        return object: CoroutineQueueTask {
            override suspend fun perform(): Boolean {
                val shouldProceedExc = gateKeeper.shouldAllowToProceed(processPhaseData.badge?.serialNumber ?: "")
                // On a gatekeeper error, the error goes to onFinished and the task returns false.
                return if (null == shouldProceedExc) true else {
                    onFinished?.invoke(shouldProceedExc)
                    false
                }
            }
        }
    }

    /**
     * Puts all update and error flags back to false and capability to 0.
     */
    private fun resetBooleansAndCapability() {
        hasParamsUpdateEncounteredError = false
        hasCalendarUpdateEncounteredError = false
        isCalendarUpdated = false
        isModeUpdated = false
        isMeasParamsUpdated = false
        isCommunicationUpdated = false
        capability = 0
    }

    /**
     * Fresh packages so nothing from a previous badge carries into this read.
     */
    private fun resetConfigAndReadPackages() {
        configPackage = ConfigPackage()
        readPackage = ReadPackage()
    }

    /**
     * Restores every characteristic to the sentinel, which onFinished relies on to detect an
     * unfinished discovery.
     */
    private fun resetNeededBgc() {
        deviceParamsBgc = createInvalidBgc()
        doseReadsBgc = createInvalidBgc()
        serialNumberBgc = createInvalidBgc()
        firmwareVersionBgc = createInvalidBgc()
    }

    /**
     * Called from inside onFinished, so onFinished clears itself; a later onFinished?.invoke then
     * does nothing.
     */
    internal fun resetPeripheralAndCallbacks() {
        peripheral = null
        onPhaseUpdate = null
        onFinished = null
    }

    /**
     * A failure while closing is logged and ignored, so the reference and the scope and job below
     * are still cleared.
     */
    private fun resetGattConnection() {
        gattConnection?.let {
            try {
                it.close()
            } catch (ex: Exception) {
                logger?.writeConsole(LogLevel.ERROR, "Encountered exception while closing the connection in resetGattConnection, $ex")
                logger?.writeConsole(LogLevel.ERROR, "Will disregard this error")
            }
        }

        gattConnection = null
        // The scope is cancelled only while still active, then dropped.
        gattConnectionStateChangeScope?.let {
            if (it.isActive)
                it.cancel()
        }
        gattConnectionStateChangeScope = null
        resetGattConnectionStateChangeJob()
    }

    /**
     * Cancels the job if it is still running and always clears the reference.
     */
    internal fun resetGattConnectionStateChangeJob() {
        gattConnectionStateChangeJob?.let {
            if (it.isActive)
                it.cancel()
        }
        gattConnectionStateChangeJob = null
    }

    /**
     * Wraps resetGattConnectionStateChangeJob as a queue task so it runs at a fixed point in the
     * sequence.
     */
    private fun cancelGattConnectionStateChangeJob(): CoroutineQueueTask {
        return object : CoroutineQueueTask {
            override suspend fun perform(): Boolean {
                resetGattConnectionStateChangeJob()
                return true
            }
        }
    }

    /**
     * The phase is written when the task runs, not when it is built; the same processPhaseData
     * object is passed on every update.
     */
    private suspend fun notifyOnPhaseUpdate (phase: ProcessPhase) : CoroutineQueueTask {
        return object : CoroutineQueueTask {
            override suspend fun perform(): Boolean {
                processPhaseData.processPhase = phase
                onPhaseUpdate?.invoke(processPhaseData)

                return true
            }
        }
    }

    /**
     * Each notifyOn helper only fixes the phase passed to notifyOnPhaseUpdate, for example
     * CONNECTING_BADGE here.
     */
    private suspend fun notifyOnConnecting () : CoroutineQueueTask {
        return notifyOnPhaseUpdate(ProcessPhase.CONNECTING_BADGE)
    }

    private suspend fun notifyOnReadingBadge () : CoroutineQueueTask {
        return notifyOnPhaseUpdate(ProcessPhase.READING_BADGE)
    }

    private suspend fun notifyOnQuerying () : CoroutineQueueTask {
        return notifyOnPhaseUpdate(ProcessPhase.QUERYING)
    }

    private suspend fun notifyOnReadingDoses () : CoroutineQueueTask {
        return notifyOnPhaseUpdate(ProcessPhase.READING_DOSES)
    }

    private suspend fun notifyOnSendingDoses () : CoroutineQueueTask {
        return notifyOnPhaseUpdate(ProcessPhase.SENDING)
    }

    /**
     * Sends FINISHED just before end, so the caller sees this phase before the finish callback.
     */
    private suspend fun notifyOnFinished () : CoroutineQueueTask {
        return notifyOnPhaseUpdate(ProcessPhase.FINISHED)
    }
}
