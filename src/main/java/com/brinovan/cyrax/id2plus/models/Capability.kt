/*
 * Capability flags, each a distinct power-of-two bit, so several can be combined in one Long mask.
 */
package com.brinovan.cyrax.id2plus.models

sealed class Capability(val value: Long) {
    object Normal : Capability(1)
    object Compressed : Capability(2)
    object DoseChecksum : Capability(4)
    object FirmwareChecksum : Capability(8)
    object FirmwareEncodedChecksum : Capability(16)
}
