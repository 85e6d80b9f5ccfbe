/*
 * Decodes a 50-byte dose record into a Dose after checking the declared record size against the
 * record type, device family and capability bits. Compressed Normal, Diagnostic, DacChange and
 * Exception records are first rewritten in place into the regular layout, so one set of reads at
 * the end fills every field. Because of this, the caller's array is modified. doseRecordWith maps
 * the type byte, and isRecordSizeValid rejects unknown types or wrong sizes before any byte is
 * changed.
 */
package com.brinovan.cyrax.id2plus.models

import java.nio.ByteBuffer
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlin.experimental.and

/**
 * Returns null for arrays shorter than 50 bytes, for unknown type bytes and for a failed size
 * check. ZonedDateTime.of throws, rather than returning null, if bytes 4 to 9 do not form a valid
 * date and time.
 */
fun doseWith(bytes: ByteArray, recordSize: Int, family: Family, capabilities: Long): Dose? {
    if (bytes.size < 50) return null
    val record = doseRecordWith(bytes[0].toInt())
    if (!isRecordSizeValid(record, recordSize, family, capabilities)) return null

    val dose = Dose()

    dose.recType = bytes[0].toInt()
    dose.errFlag = bytes[1].toInt()
    dose.seqNumber = (bytes[2].toUByte() + 256u * bytes[3].toUByte()).toInt()
    // The timestamp bytes run day, month, years after 2000, hour, minute and second, and are read
    // as UTC.
    dose.readDate = (ZonedDateTime.of(
        2000 + bytes[6],
        bytes[5].toInt(),
        bytes[4].toInt(),
        bytes[7].toInt(),
        bytes[8].toInt(),
        bytes[9].toInt(),
        0,
        ZoneId.of("UTC")
    )) .toInstant()

    /* If record is compressed */
    if (record == DoseRecord.Normal && hasCapability(Capability.Compressed, capabilities)) {
        // The checksum byte from the capabilities seeds both trailer bytes 48 and 49. When it is
        // nonzero, byte 49 instead takes the checksum carried inside the compressed payload.
        var checksum = byteOf(Capability.DoseChecksum, capabilities)
        when (family) {
            Family.SD -> {
                bytes[48] = checksum
                bytes[49] = checksum /* For Compressed data checksum is normal in prev field and it is repeated */
                // Byte 28 is copied into the trailer before it is cleared, so SH decodes without
                // it.
                if (checksum != 0.toByte()) {
                    bytes[49] = bytes[28]
                    bytes[28] = 0x00.toByte()
                }
                // Moves bytes 22..27 up to 36..41, the DLT1 and DHT1 positions, then zeroes the
                // source bytes and the nibble bytes 34..35.
                for (i in 0..5) {
                    bytes[36 + i] = bytes[22 + i]
                }
                for (i in 0..5) {
                    bytes[22 + i] = 0.toByte()
                }
                for (i in 0..1) {
                    bytes[34 + i] = 0.toByte()
                }
            }
            Family.DD -> {
                bytes[48] = checksum
                bytes[49] = checksum
                if (checksum != 0.toByte()) {
                    // This read happens before the shift below overwrites byte 46.
                    bytes[49] = bytes[46]
                }
                // A separate buffer is needed because 34..45 and 36..47 overlap, and a forward
                // copy in place would overwrite bytes 36..45 before reading them. The net effect
                // moves every byte up by two and frees 34..35.
                val buffer = ByteBuffer.allocate(12)
                for (i in 0..11) {
                    buffer.array()[i] = bytes[34 + i]
                }
                for (i in 0..11) {
                    bytes[36 + i] = buffer.array()[i]
                }
                for (i in 0..1) {
                    bytes[34 + i] = 0.toByte()
                }
            }
            else -> {}
        }
    }

    // Every branch leaves the regular layout: 3-byte little-endian unsigned values at 10..33 and
    // 36..47, four 4-bit fields in bytes 34 and 35, and the trailer at 48..49. For example, 0x01
    // 0x02 0x00 reads as 1 + 2*256 = 513.
    when (record) {
        DoseRecord.Diagnostic -> {
            // Captured here because the DL copy below overwrites byte 16 when infoValue is 1.
            val subtype = bytes[16]
            val infoValue: Byte
            var Diag_index_DL: Int

            // Move the diagnostic values into the positions of a regular dose record
            if (hasCapability(Capability.Normal, capabilities)) {
                infoValue = bytes[17]
                var Diag_index_start_SL: Int
                var Diag_index_SL: Int

                // infoValue 0..3 selects the DL, DH, SL or SH slot. For example, 2 gives DL index
                // 22, byte 35 and shift 0 (SLD), while 3 gives 28, byte 35 and shift 4 (SHD). Any
                // other value falls back to slot 0 positions and skips the 36..47 copy.
                if (infoValue in 0..3) {
                    Diag_index_DL = (10 + (6 * infoValue))
                    Diag_index_start_SL = (34 + (infoValue / 2))
                    Diag_index_SL = (4 * (infoValue % 2))
                } else {
                    Diag_index_DL = 10
                    Diag_index_start_SL = 34
                    Diag_index_SL = 0
                }
                for (i in 36..47) {
                    bytes[i] = 0x00.toByte()
                }
                // Bytes 18..20 go into the matching third of 36..47 (DLT1, DHT1, SLT1 or SHT1).
                // This must run before the DL copy, which rewrites 16..21 when infoValue is 1.
                if (infoValue in 0..3) {
                    for (i in 0..2) {
                        bytes[36 + (3 * infoValue) + i] = bytes[i + 18]
                    }
                }
                for (i in 0..5) {
                    bytes[Diag_index_DL + i] = bytes[i + 10]
                }
                bytes[35] = 0x00.toByte()
                bytes[34] = 0x00.toByte()
                // Puts the subtype into the low or high nibble of byte 34 or 35, which later
                // decode as DLD, DHD, SLD or SHD. Bits shifted past 8 are dropped by toByte.
                bytes[Diag_index_start_SL] = (subtype.toInt() shl Diag_index_SL).toByte()
            } else {
                // Without the Normal capability, the info byte sits at 16 and the copied bytes
                // start at 17, and no subtype nibble is written. The trailer is rebuilt from the
                // capabilities and takes byte 20 when the checksum byte is nonzero.
                infoValue = bytes[16]
                if (infoValue in 0..3) {
                    Diag_index_DL = (10 + (6 * infoValue))
                } else {
                    Diag_index_DL = 10
                }
                val checksum_diag = byteOf(Capability.DoseChecksum, capabilities)
                bytes[48] = checksum_diag
                bytes[49] = checksum_diag
                if(checksum_diag != 0x00.toByte()) bytes[49] = bytes[20]
                for (i in 36..47) {
                    bytes[i] = 0x00.toByte()
                }
                if (infoValue in 0..3) {
                    for (i in 0..2) {
                        bytes[36 + (3 * infoValue) + i] = bytes[i + 17]
                    }
                }
                for (i in 0..5) {
                    bytes[i + Diag_index_DL] = bytes[i + 10]
                }
                bytes[35] = 0x00.toByte()
                bytes[34] = 0x00.toByte()
            }
            // Clears all of 10..33 except the chosen six-byte slot. For DL index 22 this clears
            // 10..21 here and 28..33 below. Index 10 clears only 16..33, and index 28 clears
            // 10..27 and nothing after.
            var dlt = Diag_index_DL
            if(dlt > 10) {
                dlt -= 10
                for (i in 0..dlt - 1 ) {
                    bytes[10+i] = 0x00.toByte()
                }
            }
            var pre_SL = 28 - Diag_index_DL
            for (i in 0..pre_SL - 1){
                bytes[Diag_index_DL + 6 + i] = 0x00.toByte()
            }
            dose.info = infoValue.toInt()
        }
        DoseRecord.DacChange -> {
            // The DAC value and Info are saved before bytes 10..47 are zeroed.
            val DAC = byteArrayOf(0x00.toByte(),0x00.toByte(),0x00.toByte())
            DAC[0] = bytes[10]
            DAC[1] = bytes[11]
            DAC[2] = bytes[12]
            val Info = bytes[13]

            for (i in 0..37) {
                bytes[10+i] = 0x00.toByte()
            }
            // errFlag 1, 2, 4 or 8 places the DAC value in DL, DH, SL or SH and Info in the
            // matching nibble. Multiplying by 16 moves Info to the high nibble, so 0x03 becomes
            // 0x30. Any other errFlag leaves every field zero.
            when(dose.errFlag.toInt()){
                0x01 -> {
                    bytes[34] = Info
                    bytes[10] = DAC[0]
                    bytes[11] = DAC[1]
                    bytes[12] = DAC[2]
                }
                0x02 -> {
                    bytes[34] = (Info * 16).toByte()
                    bytes[16] = DAC[0]
                    bytes[17] = DAC[1]
                    bytes[18] = DAC[2]
                }
                0x04 -> {
                    bytes[35] = Info
                    bytes[22] = DAC[0]
                    bytes[23] = DAC[1]
                    bytes[24] = DAC[2]
                }
                0x08 -> {
                    bytes[35] = (Info * 16).toByte()
                    bytes[28] = DAC[0]
                    bytes[29] = DAC[1]
                    bytes[30] = DAC[2]
                }
            }
        }
        DoseRecord.Exception -> {
            /* Parse error code 2 bytes, error information 4 bytes */
            val code = (bytes[10].toUByte() + 256u * (bytes[11]).toUByte()).toInt()
            dose.errCode = code

            // A little-endian 32-bit value. toInt wraps values of 2^31 and above to negative
            // numbers.
            val information = (
                    bytes[12].toUByte() +
                            (256u * (bytes[13]).toUByte()) +
                            (65536u * (bytes[14]).toUByte()) +
                            (16777216u * (bytes[15]).toUByte())
                        ).toInt()

            dose.info = information
            /* Clear remaining bytes */
            for (i in 0..37) { bytes[10+i] = 0x00.toByte() }
        }
        else -> {}
    }
    /* 10 - 49 byte field */
    /* DL */
    dose.dl = (bytes[10].toUByte() + 256u * bytes[11].toUByte() + 65536u * bytes[12].toUByte()).toInt()

    /* DLT */
    dose.dlt = (bytes[13].toUByte() + 256u * bytes[14].toUByte() + 65536u * bytes[15].toUByte()).toInt()

    /* DH */
    dose.dh = (bytes[16].toUByte() + 256u * bytes[17].toUByte() + 65536u * bytes[18].toUByte()).toInt()

    /* DHT */
    dose.dht = (bytes[19].toUByte() + 256u * bytes[20].toUByte() + 65536u * bytes[21].toUByte()).toInt()

    /* SL */
    dose.sl = (bytes[22].toUByte() + 256u * bytes[23].toUByte() + 65536u *bytes[24].toUByte()).toInt()

    /* SLT */
    dose.slt = (bytes[25].toUByte() + 256u * bytes[26].toUByte() + 65536u * bytes[27].toUByte()).toInt()

    /* SH */
    dose.sh = (bytes[28].toUByte() + 256u * bytes[29].toUByte() + 65536u * bytes[30].toUByte()).toInt()

    /* SHT */
    dose.sht = (bytes[31].toUByte() + 256u * bytes[32].toUByte() + 65536u * bytes[33].toUByte()).toInt()

    /* DLD */
    dose.dld = (bytes[34] and 0x0F).toInt()

    /* DHD */
    dose.dhd = (bytes[34].toInt() and 0xFF) shr 4

    /* SLD */
    dose.sld = (bytes[35] and 0x0F).toInt()

    /* SHD */
    dose.shd = (bytes[35].toInt() and 0xFF) shr 4

    /* DLT1 */
    dose.dlt1 = (bytes[36].toUByte() + 256u * bytes[37].toUByte() + 65536u * bytes[38].toUByte()).toInt()
    /* DHT1 */
    dose.dht1 = (bytes[39].toUByte() + 256u * bytes[40].toUByte() + 65536u * bytes[41].toUByte()).toInt()
    /* SLT1 */
    dose.slt1 = (bytes[42].toUByte() + 256u * bytes[43].toUByte() + 65536u * bytes[44].toUByte()).toInt()
    /* SHT1 */
    dose.sht1 = (bytes[45].toUByte() + 256u * bytes[46].toUByte() + 65536u * bytes[47].toUByte()).toInt()

    // Without the DoseChecksum capability, both trailer bytes are forced to zero, overriding
    // whatever the rewrites above stored.
    if (!hasCapability(Capability.DoseChecksum, capabilities)) {
        bytes[49] = 0.toByte()
        bytes[48] = bytes[49]
    }

    /* Checksum */
    dose.csf = bytes[48]
    dose.csv = bytes[49]

    return dose
}

/**
 * Any value outside 0..3 yields null, which isRecordSizeValid rejects.
 */
fun doseRecordWith(value: Int): DoseRecord? {
    return when (value) {
        0 -> DoseRecord.Normal
        1 -> DoseRecord.Diagnostic
        2 -> DoseRecord.Exception
        3 -> DoseRecord.DacChange
        else -> null
    }
}

/**
 * Normal and Diagnostic sizes must match exactly: a fixed DoseRead.Size value plus the
 * DoseChecksum capability byte. Compressed Normal records use a per-family size, and for NORMAL
 * this is -1, so no non-negative size passes. Exception and DacChange records only need a minimum
 * size.
 */
private fun isRecordSizeValid(record: DoseRecord?, recordSize: Int, family: Family, capabilities: Long): Boolean {
    if (record == null) return false

    when (record) {
        DoseRecord.Normal -> {
            val expectedSize =
                if (hasCapability(Capability.Compressed, capabilities)){ /* Each compressed dose */
                    when (family) {
                        Family.NORMAL -> -1
                        Family.SD -> byteOf(Capability.DoseChecksum, capabilities) +
                                DoseRead.Size.HardSDCompressed.value
                        Family.DD -> byteOf(Capability.DoseChecksum, capabilities) +
                                DoseRead.Size.HardDDCompressed.value
                    }
                } else { /* Each normal dose */
                    byteOf(Capability.DoseChecksum, capabilities) +
                            DoseRead.Size.Hard.value
                }

            if (recordSize != expectedSize) return false
        }
        DoseRecord.Diagnostic -> {
            val expectedSize = byteOf(Capability.DoseChecksum, capabilities) +
                    (if (hasCapability(Capability.Compressed, capabilities)) {
                        DoseRead.Size.SoftCompressed
                    } else {
                        DoseRead.Size.Soft
                    }).value

            if (recordSize != expectedSize) return false
        }

        DoseRecord.Exception -> {
            if (recordSize < DoseRead.Size.Exception.value) return false
        }

        DoseRecord.DacChange -> {
            if (recordSize < DoseRead.Size.DacChange.value) return false
        }
    }

    return true
}
