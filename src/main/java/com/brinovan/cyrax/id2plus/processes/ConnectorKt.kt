/*
 * Builds a queue task that opens a GATT connection to the item's peripheral within a time limit.
 * On success it stores the connection on the BadgeProcessorItem and starts a coroutine, in a new
 * scope, that watches connection state changes and reports an unexpected disconnect through
 * onFinished. On failure it closes the connection, passes the error to onFinished and returns
 * false.
 */
package com.brinovan.cyrax.id2plus.processes

import android.bluetooth.BluetoothProfile
import com.beepiz.bluetooth.gattcoroutines.GattConnection
import com.brinovan.cyrax.common.CoroutineQueueTask
import com.brinovan.cyrax.common.LogLevel.ERROR
import com.brinovan.cyrax.common.LogLevel.INFO
import com.brinovan.cyrax.common.communicationTimeIntervals
import com.brinovan.cyrax.common.logger
import com.brinovan.cyrax.id2plus.BadgeProcessorItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

fun BadgeProcessorItem.connect(): CoroutineQueueTask = object : CoroutineQueueTask {
    override suspend fun perform(): Boolean {
        logger?.writeConsole(INFO, "Will connect")
        val peripheral = peripheral ?: run {
            val exception = Exception("Unable to connect, peripheral is NULL")
            onFinished?.invoke(exception)
            return false
        }
        val connection = GattConnection(peripheral)
        // Starts non-null so that a timeout, which ends the block before either branch sets it,
        // still counts as a failure.
        var connError: Exception? = Exception("Connection error not determined")
        // On timeout withTimeoutOrNull cancels connect and returns null; that result is ignored,
        // and only connError decides the outcome.
        withTimeoutOrNull(communicationTimeIntervals.connectTimeout) {
            try {
                connection.connect()
                connError = null
            } catch (e: Exception) {
                logger?.writeConsole(INFO, "Unable to connect, error = $e")
                connError = e
            }
        }
        logger?.writeConsole(INFO, "connError is null ? ${connError == null}")
        if (connError == null) {
            gattConnection = connection
            gattConnectionStateChangeScope = CoroutineScope(Job())
            gattConnectionStateChangeJob = gattConnectionStateChangeScope?.launch {
                val flow = gattConnection?.stateChanges ?: return@launch
                flow.collect {
                    // A nonzero status with STATE_DISCONNECTED is reported as a failure; a
                    // disconnect with status 0 is not reported.
                    if (it.status != 0 && it.newState == BluetoothProfile.STATE_DISCONNECTED) {
                        // means it happen at the middle, unexpectedly
                        val exception = Exception("There is an unexpected disconnection, status = ${it.status}")
                        onFinished?.invoke(exception)
                    }
                }
            }
            logger?.writeConsole(INFO, "Successfully connected")
            return true
        }

        logger?.writeConsole(ERROR, "Since there is an error on connect, will try to close the GattConnection")
        // A failure while closing is logged and ignored, so the original connect error still
        // reaches onFinished.
        try {
            connection.close()
        } catch (e: Exception) {
            logger?.writeConsole(ERROR, "Encountered exception on closing the GattConnection, $e")
            logger?.writeConsole(ERROR, "Will disregard this error")
        }

        onFinished?.invoke(connError)
        return false
    }
}
