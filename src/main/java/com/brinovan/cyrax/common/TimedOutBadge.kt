package com.brinovan.cyrax.common

import java.time.Instant

/**
 * The expiry does not take part in equality, so a set holds at most one entry per MAC address.
 */
internal data class TimedOutBadge(val macAddress: String, val expiry: Instant) {
    // badges are equal by MAC address only, regardless of expiry
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match is required, so subclasses never compare equal.
        if (javaClass != other?.javaClass) return false

        other as TimedOutBadge

        if (macAddress != other.macAddress) return false

        return true
    }

    /**
     * Kept consistent with equals by hashing only the MAC address.
     */
    override fun hashCode(): Int = macAddress.hashCode()
}
