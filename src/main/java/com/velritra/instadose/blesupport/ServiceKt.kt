/*
 * Filters discovered GATT services against the three Service UUIDs and selects the info and
 * dose-parameter services.
 */
@file:JvmName("ServiceKt")

package com.velritra.instadose.blesupport

import android.bluetooth.BluetoothGattService

import java.util.UUID

internal fun hasService(uuid: UUID): Boolean =
    when (uuid) {
        Service.DeviceInfo.uuid -> true
        Service.DoseParams1.uuid -> true
        Service.DoseParams2.uuid -> true
        else -> false
    }

/**
 * Needs DeviceInfo plus at least one dose service: DeviceInfo with only DoseParams2 passes,
 * DoseParams1 alone fails, an empty list fails.
 */
internal fun hasNeededServices(list: List<BluetoothGattService>): Boolean =
    list
        .map(BluetoothGattService::getUuid)
        .filter(::hasService)
        .let { uuids -> uuids.contains(Service.DeviceInfo.uuid) &&
                (uuids.contains(Service.DoseParams1.uuid) || uuids.contains(Service.DoseParams2.uuid)) }

/**
 * Returns the first service with a matching UUID, or null; later duplicates are ignored.
 */
internal fun gattServiceFrom(list: List<BluetoothGattService>, serviceUuid: UUID): BluetoothGattService? =
    list.filter { gattService -> gattService.uuid == serviceUuid }.firstOrNull()

internal fun deviceInfoServiceFrom(list: List<BluetoothGattService>): BluetoothGattService? =
    gattServiceFrom(list, serviceUuid = Service.DeviceInfo.uuid)

/**
 * Prefers DoseParams1 and falls back to DoseParams2 only when the first is absent.
 */
internal fun doseParamsServiceFrom(list: List<BluetoothGattService>): BluetoothGattService? =
    gattServiceFrom(list, serviceUuid = Service.DoseParams1.uuid) ?:
            gattServiceFrom(list, serviceUuid = Service.DoseParams2.uuid)
