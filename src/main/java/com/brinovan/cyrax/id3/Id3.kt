/*
 * Hooks ID3 badge handling into the shared scanner. Registering adds a processor item and the ID3
 * dosimeter service UUID to the scan, and unregistering removes both by their identifiers.
 */
package com.brinovan.cyrax.id3

import android.os.ParcelUuid
import com.brinovan.cyrax.common.addServiceUuidToScan
import com.brinovan.cyrax.common.registerBadgeProcessorItem
import com.brinovan.cyrax.common.removeServiceUuidToScan
import com.brinovan.cyrax.common.unregisterBadgeProcessorItem
import com.brinovan.cyrax.id3.models.Service

fun registerForProcessing() {
    registerBadgeProcessorItem(BadgeProcessorItem())
    addServiceUuidToScan(Service.ID3_DOSIMETER.parcelUuid)
}

fun unregisterForProcessing() {
    unregisterBadgeProcessorItem(processorItemId())
    removeServiceUuidToScan(Service.ID3_DOSIMETER.parcelUuid)
}

/**
 * UUIDs added here are not removed by unregisterForProcessing, so each one needs its own
 * excludeServiceUuidWhenScanning call.
 */
fun includeServiceUuidWhenScanning(value: ParcelUuid) {
    addServiceUuidToScan(value)
}

fun excludeServiceUuidWhenScanning(value: ParcelUuid) {
    removeServiceUuidToScan(value)
}

internal fun processorItemId(): String = "badge.processor.item.id.id3"
