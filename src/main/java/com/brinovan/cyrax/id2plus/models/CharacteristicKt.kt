/*
 * Each call builds a new characteristic with a fixed UUID, with its properties and permissions
 * both set to 0.
 */
@file:JvmName("CharacteristicKt")

package com.brinovan.cyrax.id2plus.models

import android.bluetooth.BluetoothGattCharacteristic
import java.util.UUID

private fun uuidForInvalidBgc(): UUID = UUID.fromString("9e34e903-ba8d-4492-94d9-25c5cdcad107")

fun createInvalidBgc(): BluetoothGattCharacteristic = BluetoothGattCharacteristic(uuidForInvalidBgc(), 0, 0)
