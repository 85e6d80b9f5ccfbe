package com.velritra.instadose.blesupport

/**
 * Defines what capabilities a badge [Family] will have.
 *
 */
sealed class Capability(val value: Long) {
    /**
     * Signals that this badge will read in a standard format.
     */
    object Normal : Capability(0x00000001)
    /**
     * Signals that this badge will read in a compressed format.
     */
    object Compressed : Capability(0x00000002)
    /**
     * Signals that this badge DoseValues will return a 16 bit checksum value.
     */
    object DoseChecksum : Capability(0x00000004)
    /**
     * Signals that this badge will return a 32 bit checksum value when reading the firmware.
     */
    object FirmwareChecksum : Capability(0x00000008)
    /**
     * Signals that this badge will return an encoded checksum value when reading the firmware.
     */
    object FirmwareEncodedChecksum : Capability(0x00000010)
}
