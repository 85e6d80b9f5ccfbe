/*
 * Turns a raw dose record from a dosimeter into a Dose after checking its size against the record
 * type, the family and the capability bits. doseWith first reads a fixed header. It then rewrites
 * the caller's array in place so that every record type, compressed or not, ends up in one shared
 * layout. Finally it decodes all dose fields from that layout. isRecordSizeValid gates the whole
 * path, and doseRecordWith supplies the type from byte 0. The array is changed in place, so after
 * the call it no longer holds the bytes as they were received.
 */
package com.velritra.instadose.blesupport

import com.velritra.instadose.core.models.Dose

import java.nio.ByteBuffer
import java.util.Calendar

/**
 * Byte 0 values outside 0..3 give null, which isRecordSizeValid rejects.
 */
internal fun doseRecordWith(value: Int) = when(value) {
    0x00 -> DoseRecord.Normal
    0x01 -> DoseRecord.Diagnostic
    0x02 -> DoseRecord.Exception
    0x03 -> DoseRecord.DacChange
    else -> null
}

/**
 * Returns null when the size check fails or when a diagnostic detail number is out of range.
 * Otherwise it reads and writes indexes up to 49, so bytes must hold at least 50 entries even when
 * recordSize is smaller.
 */
internal fun doseWith(bytes: ByteArray, recordSize: Int, family: Family, capabilities: Long): Dose? {
    // Step 1 check if data is available for the type and for the size.
    val recordType = doseRecordWith(bytes[0].toInt())
    if (!isRecordSizeValid(recordType, recordSize, family, capabilities)) {
        return null
    }

    val record = Dose()

    record.recType  = bytes[0].toInt()
    record.errFlag  =  bytes[1].toInt()
    // The sequence number is little-endian and unsigned: bytes 0x34 and 0x12 give 0x1234, which is
    // 4660.
    record.seqNumber  = (bytes[2].toInt() and 0xFF) + (bytes[3].toInt() and 0xFF) * 256

    // The year is stored as an offset from 2000 and the month as 1..12, hence the minus one for
    // Calendar's zero-based month.
    val year    = (bytes[6]  + 2000)
    val month   = (bytes[5])
    val day     = (bytes[4])
    val hours   = (bytes[7])
    val minutes = (bytes[8])
    val seconds = (bytes[9])

    run {
        val calendar = Calendar.getInstance()
        calendar.set(year, month.toInt() - 1, day.toInt(), hours.toInt(), minutes.toInt(), seconds.toInt())
        record.readDate = calendar.time
    }

    // Each branch below rewrites bytes 10..49 into one layout that the field reads after the
    // branches decode. That layout has three-byte little-endian values at 10..33 and 36..47,
    // four-bit values in the nibbles of 34 and 35, and the checksum at 48 and 49.
    if (recordType == DoseRecord.Normal) {
        if (hasCapability(Capability.Compressed, of = capabilities)) {
            if (family == Family.SD) {
                // The checksum byte from capabilities seeds both checksum slots. When it is
                // non-zero, the record's own checksum, carried at 28 in the compressed SD layout,
                // moves to 49 and 28 is cleared.
                val checksum = byteOf(Capability.DoseChecksum, of = capabilities)
                bytes[48] = checksum
                bytes[49] = checksum

                if (checksum.toInt() != 0) {
                    bytes[49] = bytes[28]
                    bytes[28] = (0).toByte()
                }
                // Moves the six bytes at 22..27 to 36..41 and clears the source, so they decode as
                // dlt1 and dht1 instead of sl and slt.
                for (i in 0..5) {
                    bytes[36 + i] = bytes[22 + i]
                }
                for (i in 0..5) {
                    bytes[22 + i] = (0).toByte()
                }

                for (i in 0..1) {
                    bytes[34 + i] = 0
                }
            } else if (family == Family.DD) {
                val checksum = byteOf(Capability.DoseChecksum, of = capabilities)
                bytes[48] = checksum
                bytes[49] = checksum

                // Byte 46 is read here, before the shift below overwrites it.
                if (checksum.toInt() != 0) {
                    bytes[49] = bytes[46]
                }

                // A temporary copy is needed because 34..45 and 36..47 overlap: copying upward in
                // place would overwrite 36..45 before they are read.
                val sixB = ByteBuffer.allocate(12)
                for (i in 0..11) {
                    sixB.array()[i] = bytes[34 + i]
                }
                for (i in 0..11) {
                    bytes[36 + i] = sixB.array()[i]
                }
                for (i in 0..1) {
                    bytes[34 + i] = 0
                }
            }
        }
    } else if (recordType == DoseRecord.Diagnostic) {
        var doseDetailNumber = 0
        var doseDetailDay: Byte

        var fourBAddr: Int
        var sixBAddr: Int
        var doseDetailDayStart: Int

        // With the Normal capability the diagnostic header holds a day value at 16 and the detail
        // number at 17. Without it, the number is at 16 and the detail bytes start at 17.
        if (hasCapability(Capability.Normal, capabilities)) {
            doseDetailDay = bytes[16]
            doseDetailNumber = bytes[17].toInt()
            if (doseDetailNumber !in 0..3) {
                return null
            }

            doseDetailDayStart = 0
            sixBAddr = 10
            fourBAddr = 34

            // The detail number picks the slot. For example, n=3 gives sixBAddr 28, fourBAddr 35
            // and a shift of 4, so the day lands in the high nibble of 35 (shd). The range check
            // above makes this condition always true.
            if (doseDetailNumber < 4) {
                sixBAddr += (doseDetailNumber * 6)
                fourBAddr += doseDetailNumber / 2
                doseDetailDayStart = (doseDetailNumber % 2) * 4
            }

            for (i in 0..11) {
                bytes[36 + i] = 0.toByte()
            }

            // These three bytes are copied before the six-byte move below, which for n=1 writes
            // 16..21 and would overwrite 18..20.
            for (j in 0..2) {
                bytes[doseDetailNumber * 3 + 36 + j] = bytes[18 + j]
            }

            for (k in 0..5) {
                bytes[sixBAddr + k] = bytes[10 + k]
            }

            bytes[35] = 0.toByte()
            bytes[34] = 0.toByte()
            // Written after 34 and 35 are cleared, so only the selected nibble is set.
            bytes[fourBAddr] = (doseDetailDay.toInt() shl doseDetailDayStart).toByte()
        } else {
            doseDetailNumber = bytes[16].toInt()
            if (doseDetailNumber !in 0..3) {
                return null
            }

            sixBAddr = 10

            if (doseDetailNumber < 4) {
                sixBAddr += (doseDetailNumber * 6)
            }

            val checksum = byteOf(Capability.DoseChecksum, of = capabilities)
            bytes[48] = checksum
            bytes[49] = checksum

            // Byte 20 is read before the move below, which for n=1 overwrites it.
            if (checksum.toInt() != 0) {
                bytes[49] = bytes[20]
            }

            for (i in 0..11) {
                bytes[36 + i] = 0.toByte()
            }

            for (j in 0..2) {
                bytes[doseDetailNumber * 3 + 36 + j] = bytes[17 + j]
            }

            for (k in 0..5) {
                bytes[sixBAddr + k] = bytes[10 + k]
            }
            bytes[35] = 0.toByte()
            bytes[34] = 0.toByte()
        }

        // Clears from 10 up to the moved block, then from its end up to index 33. For example, n=0
        // clears 16..33 and n=3 clears nothing. This leaves a single six-byte block in the
        // three-byte field area.
        if (sixBAddr > 10) {
            for (i in 0 until sixBAddr - 10) {
                bytes[10 + i] = 0.toByte()
            }
        }

        for (i in 0 until 28 - sixBAddr) {
            bytes[6 + sixBAddr + i] = 0.toByte()
        }
        record.info = doseDetailNumber
    } else if (recordType == DoseRecord.Exception) {
        run {
            // The error code is a 16-bit and info a 32-bit little-endian value. Clearing 10..47
            // afterwards makes every dose field decode as zero.
            record.errCode = (bytes[10].toInt() and 0xFF) + (bytes[11].toInt() and 0xFF) * 256
            record.info = (bytes[12].toInt() and 0xFF) + (bytes[13].toInt() and 0xFF) * 256 + (bytes[14].toInt() and 0xFF) * 256 * 256 + (bytes[15].toInt() and 0xFF) * 256 * 256 * 256
        }
        for (i in 0..37) {
            bytes[10 + i] = 0.toByte()
        }
    } else if (recordType == DoseRecord.DacChange) {
        val noByte = ByteArray(3)
        noByte[0] = bytes[10]
        noByte[1] = bytes[11]
        noByte[2] = bytes[12]
        // The three-byte value and the status are saved before 10..47 is cleared.
        val doseDacStatus = bytes[13]

        for (i in 0..37) {
            bytes[10 + i] = 0.toByte()
        }
        // The error flag picks one slot: 0x01 is dl with dld, 0x02 dh with dhd, 0x04 sl with sld,
        // and 0x08 sh with shd. Multiplying by 16 puts the status in the high nibble, so status 5
        // with flag 0x02 gives bytes[34] = 0x50. Any other flag leaves all fields zero.
        when (record.errFlag) {
            0x01 -> {
                bytes[34] = doseDacStatus
                bytes[10] = noByte[0]
                bytes[10 + 1] = noByte[1]
                bytes[10 + 2] = noByte[2]
            }
            0x02 -> {
                bytes[34] = (doseDacStatus * 16).toByte()
                bytes[16] = noByte[0]
                bytes[16 + 1] = noByte[1]
                bytes[16 + 2] = noByte[2]
            }
            0x04 -> {
                bytes[35] = doseDacStatus
                bytes[22] = noByte[0]
                bytes[22 + 1] = noByte[1]
                bytes[22 + 2] = noByte[2]
            }
            0x08 -> {
                bytes[35] = (doseDacStatus * 16).toByte()
                bytes[28] = noByte[0]
                bytes[28 + 1] = noByte[1]
                bytes[28 + 2] = noByte[2]
            }
        }
    }

    // dl
    record.dl = (bytes[10 + 0].toInt() and 0xFF) + (bytes[10 + 1].toInt() and 0xFF) * 256 + (bytes[10 + 2].toInt() and 0xFF) * 256 * 256
    // dlt
    record.dlt = (bytes[10 + 3].toInt() and 0xFF) + (bytes[10 + 4].toInt() and 0xFF) * 256 + (bytes[10 + 5].toInt() and 0xFF) * 256 * 256
    // dh
    record.dh = (bytes[10 + 6].toInt() and 0xFF) + (bytes[10 + 7].toInt() and 0xFF) * 256 + (bytes[10 + 8].toInt() and 0xFF) * 256 * 256
    // dht
    record.dht = (bytes[10 + 9].toInt() and 0xFF) + (bytes[10 + 10].toInt() and 0xFF) * 256 + (bytes[10 + 11].toInt() and 0xFF) * 256 * 256
    // sl
    record.sl = (bytes[10 + 12].toInt() and 0xFF) + (bytes[10 + 13].toInt() and 0xFF) * 256 + (bytes[10 + 14].toInt() and 0xFF) * 256 * 256
    // slt
    record.slt = (bytes[10 + 15].toInt() and 0xFF) + (bytes[10 + 16].toInt() and 0xFF) * 256 + (bytes[10 + 17].toInt() and 0xFF) * 256 * 256
    // sh
    record.sh = (bytes[10 + 18].toInt() and 0xFF) + (bytes[10 + 19].toInt() and 0xFF) * 256 + (bytes[10 + 20].toInt() and 0xFF) * 256 * 256
    // sht
    record.sht = (bytes[10 + 21].toInt() and 0xFF) + (bytes[10 + 22].toInt() and 0xFF) * 256 + (bytes[10 + 23].toInt() and 0xFF) * 256 * 256
    // dld
    record.dld = bytes[10 + 24].toInt() and 0x0F
    // dhd
    record.dhd = bytes[10 + 24].toInt().and(0xFF).shr(4)
    // sld
    record.sld = bytes[10 + 25].toInt().and(0x0F)
    // shd
    record.shd = bytes[10 + 25].toInt().and(0xFF).shr(4)
    // dlt1
    record.dlt1 = (bytes[10 + 26].toInt() and 0xFF) + (bytes[10 + 27].toInt() and 0xFF) * 256 + (bytes[10 + 28].toInt() and 0xFF) * 256 * 256
    // dht1
    record.dht1 = (bytes[10 + 29].toInt() and 0xFF) + (bytes[10 + 30].toInt() and 0xFF) * 256 + (bytes[10 + 31].toInt() and 0xFF) * 256 * 256
    // slt1
    record.slt1 = (bytes[10 + 32].toInt() and 0xFF) + (bytes[10 + 33].toInt() and 0xFF) * 256 + (bytes[10 + 34].toInt() and 0xFF) * 256 * 256
    // sht1
    record.sht1 = (bytes[10 + 35].toInt() and 0xFF) + (bytes[10 + 36].toInt() and 0xFF) * 256 + (bytes[10 + 37].toInt() and 0xFF) * 256 * 256

    // Without the checksum capability, both checksum bytes decode as zero whatever the branches
    // left there.
    if (!hasCapability(Capability.DoseChecksum, of = capabilities)) {
        bytes[49] = 0.toByte()
        bytes[48] = 0.toByte()
    }

    record.csf = (bytes[48].toInt() and 0xFF).toByte()
    record.csv = (bytes[49].toInt() and 0xFF).toByte()

    return record
}

// Confirm record size.
private fun isRecordSizeValid(recordType: DoseRecord?, recordSize: Int, family: Family, capabilities: Long): Boolean {
    // A null type means byte 0 was not a known record type.
    if (recordType == null) {
        return false
    }

    // Normal records must match exactly: 48, or 28 for compressed SD and 46 for compressed DD,
    // plus the checksum byte from capabilities. A compressed record of any other family gets -1
    // and never matches.
    if (recordType == DoseRecord.Normal) {
        val maxRecordSize: Int
        if (hasCapability(Capability.Compressed, of = capabilities)) {
            if (family === Family.SD) {
                maxRecordSize = DoseRead.Size.HardSDCompressed.value + byteOf(Capability.DoseChecksum, of = capabilities)
            } else if (family === Family.DD) {
                maxRecordSize = DoseRead.Size.HardDDCompressed.value + byteOf(Capability.DoseChecksum, of = capabilities)
            } else {
                maxRecordSize = -1
            }
        } else {
            maxRecordSize = DoseRead.Size.Hard.value + byteOf(Capability.DoseChecksum, of = capabilities)
        }
        if (recordSize != maxRecordSize) {
            return false
        }
    } else if (recordType == DoseRecord.Diagnostic) {
        // Diagnostic records must be exactly 21, or 20 when compressed, plus the checksum byte.
        val maxRecordSize = DoseRead.Size.Soft.value + byteOf(Capability.DoseChecksum, capabilities)
        val verifyRecordSize = if (hasCapability(Capability.Compressed, capabilities)) DoseRead.Size.SoftCompressed.value + byteOf(Capability.DoseChecksum, capabilities) else maxRecordSize
        if (recordSize != verifyRecordSize) {
            return false
        }
    } else if (recordType == DoseRecord.Exception) {
        // Exception and DacChange records only need a minimum size, 16 and 14 bytes respectively.
        val verifyRecordSize = DoseRead.Size.Exception.value
        if (recordSize < verifyRecordSize) {
            return false
        }
    } else if (recordType == DoseRecord.DacChange) {
        val verifyRecordSize = DoseRead.Size.DacChange.value
        if (recordSize < verifyRecordSize) {
            return false
        }
    }
    return true
}
