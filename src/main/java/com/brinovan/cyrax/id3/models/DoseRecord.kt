/*
 * Parses badge result data into dose records. asListOfDoseRecordBytes uses each header's length
 * byte to cut whole records out of a buffer, and asDoseRecord decodes the header of one such slice
 * and copies its payload out.
 */
package com.brinovan.cyrax.id3.models

/**
 * One record of the result data: a header of [doseRecordHeaderSize] bytes (record type, sequence
 * number as 3 bytes little-endian, payload length) and the payload. Record type 1 is the signature.
 */
data class DoseRecord(val header: Header, val payload: ByteArray) {
    data class Header(val recordType: Byte, val sequenceNumber: Int, val payloadLength: Int)
}

internal const val doseRecordHeaderSize = 5

/**
 * The payload length is the fifth header byte read unsigned, so a payload holds 0 to 255 bytes.
 */
private fun ByteArray.payloadLengthAt(offset: Int) = this[offset + 4].toInt() and 0xff

/**
 * Null unless the bytes are exactly one record.
 */
fun ByteArray.asDoseRecord(): DoseRecord? {
    if (size < doseRecordHeaderSize || size != doseRecordHeaderSize + payloadLengthAt(0)) return null
    // Bytes 1 to 3, low byte first: 1, 2, 0 give 1 + 2 × 256 = 513.
    val sequenceNumber = (this[1].toInt() and 0xff) or
        ((this[2].toInt() and 0xff) shl 8) or
        ((this[3].toInt() and 0xff) shl 16)
    return DoseRecord(
        DoseRecord.Header(this[0], sequenceNumber, payloadLengthAt(0)),
        copyOfRange(doseRecordHeaderSize, size)
    )
}

/**
 * Splits the result data read in a row into whole records, header included; a cut-off record at
 * the end is dropped.
 */
fun ByteArray.asListOfDoseRecordBytes(): List<ByteArray> {
    val records = mutableListOf<ByteArray>()
    var offset = 0
    while (offset + doseRecordHeaderSize <= size) {
        // Example: a length byte of 3 at offset 0 gives end 8, where the next record starts.
        val end = offset + doseRecordHeaderSize + payloadLengthAt(offset)
        if (end > size) break
        records.add(copyOfRange(offset, end))
        offset = end
    }
    return records
}
