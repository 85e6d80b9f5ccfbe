/*
 * Mutable durations in milliseconds: scan one hour, rescan 2 s, connect 15 s, expiry 2 min.
 */
package com.brinovan.cyrax.common

data class CommunicationTimeIntervals(
    var scanTimeout: Long = 1000L * 60L * 60L,
    var rescanDelay: Long = 1000L * 2L,
    var connectTimeout: Long = 1000L * 15L,
    var timedOutExpiry: Long = 1000L * 60L * 2L,
)
