/*
 * Builds a capability bit mask from a device family and firmware version, and tests single bits of
 * such a mask. hasCapability and byteOf read the Long that capabilitiesFor returns, and byteOf
 * turns one bit into a byte of 1 or 0.
 */
@file:JvmName("CapabilityKt")

package com.brinovan.cyrax.id2plus.models

import com.brinovan.cyrax.common.Version

fun capabilitiesFor(family: Family, firmwareVersion: Version): Long {
    var capabilities = Capability.Normal.value

    // Families other than SD and DD skip both branches and return 1, the Normal bit alone.
    when (family) {
        Family.SD -> when {
            // Any nonzero major version clears Normal and sets Compressed, DoseChecksum and
            // FirmwareChecksum, giving 2|4|8 = 14.
            firmwareVersion.major != 0 -> {
                capabilities = capabilities and Capability.Normal.value.inv()
                capabilities = capabilities or Capability.Compressed.value
                capabilities = capabilities or
                    Capability.DoseChecksum.value or
                    Capability.FirmwareChecksum.value
            }
            else -> {
                // These checks stack for major 0: minor 4 gives 2, minor 6 gives 14, and minor 5
                // gives 14 up to revision 4 but 2|4|16 = 22 above it.
                if (firmwareVersion.minor > 3) {
                    capabilities = capabilities and Capability.Normal.value.inv()
                    capabilities = capabilities or Capability.Compressed.value
                }

                if (firmwareVersion.minor > 4) {
                    capabilities = capabilities or Capability.DoseChecksum.value
                    capabilities = capabilities or Capability.FirmwareChecksum.value
                }

                if (firmwareVersion.minor == 5 && firmwareVersion.revision > 4) {
                    capabilities = capabilities and Capability.FirmwareChecksum.value.inv()
                    capabilities = capabilities or Capability.FirmwareEncodedChecksum.value
                }
            }
        }
        // DD ignores the major version and starts from 14; only minor 5 with a revision above 4
        // turns this into 22.
        Family.DD -> {
            var temp = capabilities and Capability.Normal.value.inv()
            temp = temp or Capability.Compressed.value
            temp = temp or Capability.DoseChecksum.value or Capability.FirmwareChecksum.value

            if (firmwareVersion.minor == 5 && firmwareVersion.revision > 4) {
                temp = temp and Capability.FirmwareChecksum.value.inv()
                temp = temp or Capability.FirmwareEncodedChecksum.value
            }
            capabilities = temp
        }
        else -> Unit
    }
    return capabilities
}

/**
 * Returns true when the mask shares any bit with the capability's single-bit value.
 */
fun hasCapability(capability: Capability, capabilities: Long): Boolean =
    capabilities and capability.value != 0L

fun byteOf(capability: Capability, capabilities: Long) = if (hasCapability(capability, capabilities)) 1.toByte() else 0.toByte()
