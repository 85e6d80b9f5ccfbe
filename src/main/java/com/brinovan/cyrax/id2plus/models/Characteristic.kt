/*
 * Maps each GATT characteristic used here to its UUID, kept both as the given string and as a
 * ParcelUuid parsed once per constant.
 */
package com.brinovan.cyrax.id2plus.models

import android.os.ParcelUuid

enum class Characteristic(uuid: String) {
    SERIAL_NUMBER("00002a25-0000-1000-8000-00805f9b34fb"),
    FIRMWARE_VERSION("00002a28-0000-1000-8000-00805f9b34fb"),
    DEVICE_PARAMS("00002a1e-0000-1000-8000-00805f9b34fb"),
    DOSE_READS("00002a1c-0000-1000-8000-00805f9b34fb");

    val uuidString = uuid
    val parcelUuid: ParcelUuid = ParcelUuid.fromString(uuid)
}
