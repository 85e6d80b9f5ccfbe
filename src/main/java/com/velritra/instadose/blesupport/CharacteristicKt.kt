package com.velritra.instadose.blesupport

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import com.velritra.logger.Log
import java.util.UUID

/**
 * Checks whether the given uuid is one of the known [Characteristic] UUIDs.
 *
 * @param uuid the uuid we are looking for in the characteristic
 */
fun hasCharacteristic(uuid: UUID): Boolean = when (uuid) {
    Characteristic.DoseReads.uuid,
    Characteristic.DeviceParams.uuid,
    Characteristic.SerialNumber.uuid,
    Characteristic.FirmwareVersion.uuid -> true
    else -> false
}

/**
 * Retrieves the first [BluetoothGattCharacteristic] in [list] whose UUID is [characteristicUuuid].
 *
 * @param list the characteristics to search
 * @param characteristicUuuid the [BluetoothGattCharacteristic]'s UUID
 */
fun gattCharacteristicFrom(list: List<BluetoothGattCharacteristic>, characteristicUuuid: UUID): BluetoothGattCharacteristic? {
    // Returns the first match, or null when the list is empty or holds no matching UUID.
    return list.find { it.uuid == characteristicUuuid }
}

/**
 * Checks if the given [BluetoothGattService]s have all the characteristics required to read data from the BLE device.
 *
 * @return true if has all needed characteristics to read from the BLE device.
 */
fun hasNeededCharacteristicsIn(list: List<BluetoothGattService>): Boolean {
    // Both flags start true, so a list missing either service still passes; only a matching
    // service lacking its characteristics fails the check.
    var isDeviceInfoOK = true
    var isDoseParamsOK = true
    list.forEach { service ->
        val characteristicUuids = service.characteristics.map { it.uuid }

        if (service.uuid == Service.DeviceInfo.uuid) {
            val deviceInfoCharacteristicUuids = setOf(
                    Characteristic.SerialNumber.uuid,
                    Characteristic.FirmwareVersion.uuid)
            isDeviceInfoOK = characteristicUuids.containsAll(deviceInfoCharacteristicUuids)
        } else if (service.uuid == Service.DoseParams1.uuid || service.uuid == Service.DoseParams2.uuid) {
            val doseParamsCharacteristicUuids = setOf(
                    Characteristic.DoseReads.uuid,
                    Characteristic.DeviceParams.uuid)
            isDoseParamsOK = characteristicUuids.containsAll(doseParamsCharacteristicUuids)
        }
    }
    if (isDebug()) {
        Log.debug(newLogMessage("hasNeededCharacteristicsIn: isDeviceInfoOK -> $isDeviceInfoOK"))
        Log.debug(newLogMessage("hasNeededCharacteristicsIn: isDoseParamsOK -> $isDoseParamsOK"))
    }
    return (isDeviceInfoOK && isDoseParamsOK)
}

/**
* [BluetoothGattService]'s characteristic of serial number of dosimeter
*/
fun serialNumberCharacteristicIn(service: BluetoothGattService): BluetoothGattCharacteristic? =
    gattCharacteristicFrom(service.characteristics, Characteristic.SerialNumber.uuid)

/**
* [BluetoothGattService]'s characteristic of firmware version of dosimeter
*/
fun firmwareVersionCharacteristicIn(service: BluetoothGattService): BluetoothGattCharacteristic? =
    gattCharacteristicFrom(service.characteristics, Characteristic.FirmwareVersion.uuid)

/**
* [BluetoothGattService]'s characteristic of device parameters
*/
fun deviceParamsCharacteristicIn(service: BluetoothGattService): BluetoothGattCharacteristic? =
    gattCharacteristicFrom(service.characteristics, Characteristic.DeviceParams.uuid)

/**
* [BluetoothGattService]'s characteristic of dose read
*/
fun doseReadsCharacteristicIn(service: BluetoothGattService): BluetoothGattCharacteristic? =
    gattCharacteristicFrom(service.characteristics, Characteristic.DoseReads.uuid)
