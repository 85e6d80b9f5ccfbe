/*
 * Pairs an integer with a byte payload. Two commands are equal, and hash alike, only when the
 * integer and every payload byte match, which lets command lists compare by content.
 */
package com.brinovan.cameron.models.grpc.id3

data class RawDeviceCommand(
    var writeChar : Int,
    var data : ByteArray
) {
    // The byte array is compared and hashed by content.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RawDeviceCommand

        if (writeChar != other.writeChar) return false
        if (!data.contentEquals(other.data)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = writeChar
        result = 31 * result + data.contentHashCode()
        return result
    }
}
