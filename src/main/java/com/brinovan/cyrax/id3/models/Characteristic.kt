package com.brinovan.cyrax.id3.models

import android.os.ParcelUuid

enum class Characteristic(val uuidString: String) {
    // The device stores these characteristics
    DEVICE_PROPERTIES("F3F3AC41-AB18-11E8-81E9-B827EBA58F31"),
    RESULT_DATA("F3F3AC42-AB18-11E8-81E9-B827EBA58F31"),
    BACKPACK_DATA("F3F3AC43-AB18-11E8-81E9-B827EBA58F31");

    // Convert the above strings to ParcelUUID
    val parcelUuid: ParcelUuid = ParcelUuid.fromString(this.uuidString)
}
