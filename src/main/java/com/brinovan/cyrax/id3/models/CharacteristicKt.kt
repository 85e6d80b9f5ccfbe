/*
 * Builds a BluetoothGattCharacteristic with a fixed UUID and zero properties and permissions, and
 * each call returns a new instance.
 */
package com.brinovan.cyrax.id3.models

import android.bluetooth.BluetoothGattCharacteristic
import java.util.UUID

private fun uuidForInvalidBgc(): UUID {
    return UUID.fromString("ed5e5066-4f91-4cd5-8bec-9c98859cbc7a")
}

fun createInvalidBgc(): BluetoothGattCharacteristic {
    return BluetoothGattCharacteristic(
        uuidForInvalidBgc(),
        0,
        0
    )
}
