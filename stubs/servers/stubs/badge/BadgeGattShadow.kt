// Device stand-in (no badge here): Robolectric's BluetoothGatt shadow with its reads and writes
// answered by the StandInBadge the connection reached. Tests name it in @Config(shadows = ...).
package stubs.badge

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowBluetoothGatt

/**
 * A read carries the badge's answer; a write reaches the badge before the shadow reports it. A
 * badge that gives no answer leaves the call without a callback.
 */
@Suppress("DEPRECATION")
@Implements(BluetoothGatt::class)
class BadgeGattShadow : ShadowBluetoothGatt() {

    var badge: StandInBadge? = null

    @Implementation
    override fun readCharacteristic(characteristic: BluetoothGattCharacteristic): Boolean {
        val badge = badge?.takeIf { it.isAnswering } ?: return true
        characteristic.value = badge.read(characteristic.uuid) ?: return true
        return super.readCharacteristic(characteristic)
    }

    @Implementation
    override fun writeCharacteristic(characteristic: BluetoothGattCharacteristic): Boolean {
        val badge = badge?.takeIf { it.isAnswering } ?: return true
        if (!badge.write(characteristic.uuid, characteristic.value)) return true
        return super.writeCharacteristic(characteristic)
    }

    @Implementation
    override fun discoverServices(): Boolean {
        if (badge?.isAnswering != true) return true
        return super.discoverServices()
    }
}
