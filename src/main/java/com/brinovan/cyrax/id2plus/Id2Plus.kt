/*
 * Hooks id2Plus badge handling into the shared processing. Registering adds a BadgeProcessorItem
 * and the DOSE_PARAMS_1 service UUID to scanning. Unregistering removes both, taking the item out
 * by its fixed id string.
 */
package com.brinovan.cyrax.id2plus

import android.os.ParcelUuid
import com.brinovan.cyrax.common.addServiceUuidToScan
import com.brinovan.cyrax.common.registerBadgeProcessorItem
import com.brinovan.cyrax.common.removeServiceUuidToScan
import com.brinovan.cyrax.common.unregisterBadgeProcessorItem
import com.brinovan.cyrax.id2plus.models.Service

fun registerForProcessing() {
    registerBadgeProcessorItem(BadgeProcessorItem())

    addServiceUuidToScan(entry = Service.DOSE_PARAMS_1.parcelUuid)
}

fun unregisterForProcessing() {
    unregisterBadgeProcessorItem(processorItemId())
    removeServiceUuidToScan(entry = Service.DOSE_PARAMS_1.parcelUuid)
}

/**
 * Lets callers add service UUIDs to scanning beyond the one that registration adds.
 */
fun includeServiceUuidWhenScanning(value: ParcelUuid) {
    addServiceUuidToScan(value)
}

fun excludeServiceUuidWhenScanning(value: ParcelUuid) {
    removeServiceUuidToScan(value)
}

internal fun processorItemId(): String = "badge.processor.item.id.id2Plus"
