package com.velritra.instadose.blesupport

import com.velritra.instadose.core.models.Version

/**
 * Finds what capabilities are associated with the [family] and [firmwareVersion].
 *
 * @param family
 * @param firmwareVersion
 *
 * @return the available capabilities for a device with the provided parameters
 */
fun capabilitiesFor(family: Family, firmwareVersion: Version): Long {
    // Every family starts at Normal; families other than SD and DD keep only that bit.
    var capabilities = Capability.Normal.value

    when (family) {
        Family.SD -> {
            // Major 0 builds gain capabilities by minor: 0.4 switches to Compressed, 0.5 adds both
            // checksums.
            if (firmwareVersion.major == 0) {
                if (firmwareVersion.minor > 3) {
                    // Compressed replaces Normal rather than adding to it, so the two bits are
                    // never set together.
                    capabilities = (capabilities and Capability.Normal.value.inv()) or
                            Capability.Compressed.value
                }
                if (firmwareVersion.minor > 4) {
                    capabilities = capabilities or Capability.DoseChecksum.value or
                            Capability.FirmwareChecksum.value
                }
                // Only 0.5.x builds from revision 5 up swap the plain firmware checksum for the
                // encoded one; 0.6 keeps the plain checksum.
                if (firmwareVersion.minor == 5 && firmwareVersion.patch > 4) {
                    capabilities = (capabilities and Capability.FirmwareChecksum.value.inv()) or
                            Capability.FirmwareEncodedChecksum.value
                }
            } else {
                // Any major above 0 gets the full set except the encoded checksum, whatever the
                // minor or revision.
                capabilities = (capabilities and Capability.Normal.value.inv()) or
                        Capability.Compressed.value or Capability.DoseChecksum.value or
                        Capability.FirmwareChecksum.value
            }
        }
        Family.DD -> {
            capabilities = (capabilities and Capability.Normal.value.inv()) or
                    Capability.Compressed.value or Capability.DoseChecksum.value or
                    Capability.FirmwareChecksum.value

            // Major is not checked here, so a DD at 1.5.5 also gets the encoded checksum; with DD
            // at 0.5.5 the result is 0x02 or 0x04 or 0x10 = 0x16.
            if (firmwareVersion.minor == 5 && firmwareVersion.patch > 4) {
                capabilities = (capabilities and Capability.FirmwareChecksum.value.inv()) or
                        Capability.FirmwareEncodedChecksum.value
            }
        }
        else -> {}
    }

    return capabilities
}

/**
 * Helps us determine if the [capabilities] given have a specific [Capability].
 *
 * @param capability
 * @param of
 *
 * @return true if has capability
 */
fun hasCapability(capability: Capability, of: Long): Boolean = (of and capability.value) != 0L

/**
 * Maps the bit to a flag byte of 1 or 0 for packing into badge data.
 */
fun byteOf(capability: Capability, of: Long): Byte {
    return if (hasCapability(capability, of)) {
        0x01
    } else {
        0x00
    }
}
