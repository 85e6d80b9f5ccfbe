package com.brinovan.cyrax.common

/**
 * Equality and hashing come from the MAC address alone, so duplicates collapse in sets.
 */
private data class InvalidBadge(val macAddress: String)
