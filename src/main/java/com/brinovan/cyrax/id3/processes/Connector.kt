/*
 * Builds a queue task that opens a GATT connection to a badge item's peripheral and keeps it on
 * the item for later steps. perform() connects and requests an MTU within the configured connect
 * timeout. On failure it closes the connection, passes the error to onFinished and returns false.
 * On success it stores the connection on the item and launches a watcher that reports unexpected
 * disconnections through the same onFinished callback.
 */
package com.brinovan.cyrax.id3.processes

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothProfile
import com.beepiz.bluetooth.gattcoroutines.GattConnection
import com.brinovan.cyrax.common.CoroutineQueueTask
import com.brinovan.cyrax.common.LogLevel
import com.brinovan.cyrax.common.communicationTimeIntervals
import com.brinovan.cyrax.common.logger
import com.brinovan.cyrax.id3.BadgeProcessorItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

fun BadgeProcessorItem.connect() = object : CoroutineQueueTask {
    override suspend fun perform(): Boolean {
        logger?.writeConsole(LogLevel.INFO, "Will connect")
        val bluetoothDevice = peripheral
        if (bluetoothDevice == null) {
            val e = Exception("Unable to connect, peripheral is NULL")
            onFinished?.invoke(e)
            return false
        }

        val gattConnection = GattConnection(bluetoothDevice)
        // Starts non-null so that any path not reaching the assignment to null, including the
        // timeout cancelling the block, counts as a failure.
        var connError: Exception? = Exception("Connection error not determined")
        withTimeoutOrNull(communicationTimeIntervals.connectTimeout) {
            try {
                gattConnection.connect()
                val mtu = gattConnection.requestMtu(512)
                logger?.writeConsole(LogLevel.INFO, "mtu = $mtu")
                connError = null
            } catch (e: Exception) {
                logger?.writeConsole(LogLevel.INFO, "Unable to connect, error = $e")
                connError = e
            }
        }

        logger?.writeConsole(LogLevel.INFO, "connError is null ? ${connError == null}")
        if (connError != null) {
            logger?.writeConsole(LogLevel.ERROR, "Since there is an error on connect, will try to close the GattConnection")
            try {
                // Closing is best effort; a failure here is logged and ignored so the original
                // connection error is still the one reported.
                gattConnection.close()
            } catch (e: Exception) {
                logger?.writeConsole(LogLevel.ERROR, "Encountered exception on closing the GattConnection, $e")
                logger?.writeConsole(LogLevel.ERROR, "Will disregard this error")
            }

            onFinished?.invoke(connError)
            return false
        } else {
            // The qualified receiver is needed because the local val shadows the item's
            // gattConnection property.
            this@connect.gattConnection = gattConnection
            // A new scope with its own Job keeps the watcher running after perform() returns.
            gattConnectionStateChangeScope = CoroutineScope(Job())
            // Watch for the badge dropping the connection with an error status
            gattConnectionStateChangeJob = gattConnectionStateChangeScope?.launch {
                this@connect.gattConnection?.stateChanges?.collect {
                    // A disconnect with GATT_SUCCESS status is not reported, so only error-status
                    // drops reach onFinished.
                    if (it.status != BluetoothGatt.GATT_SUCCESS && it.newState == BluetoothProfile.STATE_DISCONNECTED) {
                        val e = Exception("There is an unexpected disconnection, status = ${it.status}")
                        onFinished?.invoke(e)
                    }
                }
            }

            logger?.writeConsole(LogLevel.INFO, "Successfully connected")
            return true
        }
    }
}
