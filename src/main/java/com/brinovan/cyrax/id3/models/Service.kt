package com.brinovan.cyrax.id3.models

import android.os.ParcelUuid

/** BLE service UUID(s) of the ID3 dosimeter. */
enum class Service(val uuidString: String) {
    ID3_DOSIMETER("F3F3AC40-AB18-11E8-81E9-B827EBA58F31")

    ;

    /**
     * Parsed once per constant when the enum is initialised; a malformed uuidString would fail
     * here.
     */
    val parcelUuid: ParcelUuid = ParcelUuid.fromString(this.uuidString)
}
