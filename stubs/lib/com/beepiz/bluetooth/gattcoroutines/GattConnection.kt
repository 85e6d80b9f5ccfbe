// Stand-in for BleGattCoroutines (com.beepiz.bluetooth.gattcoroutines, not served): the members
// cyrax calls, as suspending calls over android.bluetooth.BluetoothGatt and its callback.
package com.beepiz.bluetooth.gattcoroutines

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * One GATT operation runs at a time; each waits for its callback. close() fails the waiting one.
 */
@Suppress("DEPRECATION")
class GattConnection(private val device: BluetoothDevice) {

    class StateChange(val status: Int, val newState: Int)

    private var gatt: BluetoothGatt? = null
    private val mutex = Mutex()
    private val connections = Channel<StateChange>(Channel.UNLIMITED)
    private val replies = Channel<Pair<Int, Any?>>(Channel.UNLIMITED)
    private val mutableStateChanges = MutableSharedFlow<StateChange>(extraBufferCapacity = 16)

    val stateChanges: Flow<StateChange> = mutableStateChanges

    var isConnected = false
        private set

    private val callback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            isConnected = status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED
            val change = StateChange(status, newState)
            connections.trySend(change)
            mutableStateChanges.tryEmit(change)
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            replies.trySend(status to gatt.services)
        }

        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray, status: Int) {
            characteristic.value = value
            onCharacteristicRead(gatt, characteristic, status)
        }

        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            replies.trySend(status to characteristic)
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            replies.trySend(status to characteristic)
        }

        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
            replies.trySend(status to mtu)
        }
    }

    /** Returns once the device reports STATE_CONNECTED; a disconnection on the way throws. */
    suspend fun connect() {
        // The platform implementation does not use the context argument
        gatt = device.connectGatt(null, false, callback)
        while (true) {
            val change = connections.receive()
            if (change.newState == BluetoothProfile.STATE_CONNECTED && change.status == BluetoothGatt.GATT_SUCCESS) return
            if (change.newState == BluetoothProfile.STATE_DISCONNECTED) {
                throw Exception("Connection to ${device.address} failed, status = ${change.status}")
            }
        }
    }

    fun close() {
        isConnected = false
        gatt?.close()
        gatt = null
        connections.close()
        replies.close()
    }

    suspend fun discoverServices(): List<BluetoothGattService> =
        perform("discoverServices") { it.discoverServices() }

    suspend fun readCharacteristic(characteristic: BluetoothGattCharacteristic): BluetoothGattCharacteristic =
        perform("readCharacteristic ${characteristic.uuid}") { it.readCharacteristic(characteristic) }

    suspend fun writeCharacteristic(characteristic: BluetoothGattCharacteristic): BluetoothGattCharacteristic =
        perform("writeCharacteristic ${characteristic.uuid}") { it.writeCharacteristic(characteristic) }

    suspend fun requestMtu(mtu: Int): Int = perform("requestMtu") { it.requestMtu(mtu) }

    /** Starts the operation and waits for its callback; a refused start or a failure status throws. */
    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> perform(name: String, start: (BluetoothGatt) -> Boolean): T = mutex.withLock {
        val gatt = gatt ?: throw Exception("$name: not connected")
        if (!start(gatt)) throw Exception("$name could not be started")
        val (status, reply) = replies.receive()
        if (status != BluetoothGatt.GATT_SUCCESS) throw Exception("$name failed, status = $status")
        reply as T
    }
}
