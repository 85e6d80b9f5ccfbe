/*
 * Byte and bit helpers for debug logging, trimming trailing zero bytes, UTF-8 decoding, taking the
 * last n bytes, and splitting a byte or int into eight bit values; every array result is a new
 * array.
 */
package com.brinovan.cyrax.common

import java.nio.ByteBuffer
import java.util.Locale

fun ByteArray.debugString(): String {

    // Masking gives 0..255, so -1 shows as 255.
    val unsigned = this.map { it.toInt() and 0xff }
    val hex = unsigned.joinToString("") { it.toString(16).padStart(2, '0') }.uppercase(Locale.ROOT)

    return "signed = ${this.contentToString()}\nunsigned = $unsigned\nhex = $hex"
}

fun ByteArray.removeTrailingZeros(): ByteArray {

    if (this.isNotEmpty()) {

        var lastNonZeroIndex = -1
        // Scans from the end and keeps only the first nonzero index found; [1,0,2,0,0] gives index
        // 2 and result [1,0,2].
        this.indices.reversed().forEach { index ->

            if (lastNonZeroIndex < 0 && this[index] != (0).toUByte().toByte()) {
                lastNonZeroIndex = index
            }
        }

        if (lastNonZeroIndex >= 0 && lastNonZeroIndex != this.size - 1) {

            // The copy range excludes its end, so the last nonzero byte is appended.
            return this.copyOfRange(0, lastNonZeroIndex) + byteArrayOf(this[lastNonZeroIndex])
        }
    }

    // Empty, all-zero, or arrays already ending nonzero return an unchanged copy.
    return this.copyOf()
}

fun ByteArray.asUtf8String(): String = String(this, Charsets.UTF_8)

fun ByteArray.suffix(n: Int): ByteArray {

    // An n of zero, negative or above size returns the whole array.
    if (isNotEmpty() && n > 0 && n <= size) {

        return toList().subList(size - n, size).toByteArray()
    }

    return copyOf()
}

/**
 * Masking first makes -1 give eight 1 bits.
 */
fun Byte.asBits(): ByteArray = (this.toInt() and 0xff).asBits()

// Lowest 8 bits, most significant bit first, one byte (0 or 1) per bit
fun Int.asBits(): ByteArray {

    val bits = ByteBuffer.allocate(8).array()
    var value = this

    for (index in (0 until 8).reversed()) {

        if (value and 1 != 0) {
            bits[index] = 1
        }

        value = value shr 1
    }

    return bits
}
