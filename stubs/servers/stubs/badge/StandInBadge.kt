// Device stand-in (no badge here): a badge that advertises its service UUID and name to
// Robolectric's BluetoothLeScanner shadow and accepts GATT connections through
// ShadowBluetoothDevice; its family subclasses answer the reads and writes.
package stubs.badge

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowBluetoothGatt
import org.robolectric.shadows.ShadowBluetoothLeScanner

abstract class StandInBadge(val name: String, val address: String, private val serviceUuid: UUID) {

    /** False: the badge takes no connection and answers nothing. */
    var isAnswering = true

    /** Services and characteristics the badge offers, by service UUID. */
    protected abstract val services: Map<UUID, List<UUID>>

    /** The answer to a read, null for none. */
    abstract fun read(uuid: UUID): ByteArray?

    /** False when the write is not taken. */
    abstract fun write(uuid: UUID, value: ByteArray): Boolean

    /** Called for each new connection, before it is reported connected. */
    protected open fun onConnected() = Unit

    /** Puts the advertisement where the next scan finds it. */
    fun advertise(adapter: BluetoothAdapter) {
        val device = adapter.getRemoteDevice(address)
        val shadowDevice = Shadow.extract<ShadowBluetoothDevice>(device)
        shadowDevice.setName(name)
        shadowDevice.setGattConnectionInterceptor { gatt ->
            val shadowGatt = Shadow.extract<ShadowBluetoothGatt>(gatt)
            (shadowGatt as BadgeGattShadow).badge = this
            for ((service, characteristics) in services) {
                shadowGatt.addDiscoverableService(gattService(service, characteristics))
            }
            if (isAnswering) {
                onConnected()
                shadowGatt.notifyConnection(address)
            }
        }
        val scanRecord = ScanRecord.parseFromBytes(advertisement())
        // Every scan result reports a fixed signal strength of -60 dBm. A real badge's reading
        // changes with distance and with the radio.
        Shadow.extract<ShadowBluetoothLeScanner>(adapter.bluetoothLeScanner)
            .addScanResult(ScanResult(device, scanRecord, -60, System.nanoTime()))
    }

    /** Flags, the complete 128-bit service UUID and the complete local name. */
    private fun advertisement(): ByteArray {
        val uuid = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN)
            .putLong(serviceUuid.leastSignificantBits)
            .putLong(serviceUuid.mostSignificantBits)
            .array()
        val nameBytes = name.toByteArray()
        return byteArrayOf(2, 0x01, 0x06) +
            byteArrayOf(17, 0x07) + uuid +
            byteArrayOf((nameBytes.size + 1).toByte(), 0x09) + nameBytes
    }

    private fun gattService(uuid: UUID, characteristics: List<UUID>) =
        BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
            for (characteristic in characteristics) {
                addCharacteristic(
                    BluetoothGattCharacteristic(
                        characteristic,
                        BluetoothGattCharacteristic.PROPERTY_READ or BluetoothGattCharacteristic.PROPERTY_WRITE,
                        BluetoothGattCharacteristic.PERMISSION_READ or BluetoothGattCharacteristic.PERMISSION_WRITE
                    )
                )
            }
        }

    /** Splits an answer into reads of at most [size] bytes. */
    protected fun ByteArray.chunks(size: Int): List<ByteArray> =
        (indices step size).map { copyOfRange(it, minOf(it + size, this.size)) }

    protected fun bytesOf(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }
}
