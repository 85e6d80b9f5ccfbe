package com.velritra.instadose.blesupport

import java.util.UUID

/**
 * Holds the sealed classes defining UUIDs for the different characteristics
 *
 */
sealed class Characteristic(val uuid: UUID) {
    /**
     * Used to acquire badge readings
     */
    object DoseReads : Characteristic(UUID.fromString("00002a1c-0000-1000-8000-00805f9b34fb"))

    /**
     * Used to acquire badge configuration
     */
    object DeviceParams : Characteristic(UUID.fromString("00002a1e-0000-1000-8000-00805f9b34fb"))

    /**
     * Used to contain the serialNumber of a dosimeter
     */
    object SerialNumber : Characteristic(UUID.fromString("00002a25-0000-1000-8000-00805f9b34fb"))

    /**
     * Used to contain the firmware version of a dosimeter
     */
    object FirmwareVersion : Characteristic(UUID.fromString("00002a28-0000-1000-8000-00805f9b34fb"))
}
