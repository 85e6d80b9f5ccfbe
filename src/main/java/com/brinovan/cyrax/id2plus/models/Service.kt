/*
 * Lists the Bluetooth service UUIDs the device exposes, each also held as a ParcelUuid.
 */
package com.brinovan.cyrax.id2plus.models

import android.os.ParcelUuid

enum class Service(val uuidString: String) {
    DEVICE_INFO("0000180a-0000-1000-8000-00805f9b34fb"),
    DOSE_PARAMS_1("9804c436-45ed-50e2-b577-c43ccb17079d"),
    DOSE_PARAMS_2("00001809-0000-1000-8000-00805f9b34fb");

    /**
     * Parsed once per constant; fromString throws on a malformed UUID.
     */
    val parcelUuid: ParcelUuid = ParcelUuid.fromString(uuidString)
}
