/*
 * Record of a failed badge read: when it happened, its cause and the badge serial.
 */
package com.brinovan.cyrax.common

import java.time.Instant

data class BadgeReadingError(
    val date:Instant,
    val detail:Throwable,
    val serialNumber:String
)
