/*
 * Holds one badge's read results in mutable fields, each defaulting to empty, null or false.
 */
package com.brinovan.cyrax.id3

import java.time.Instant

data class Badge(
    var deviceId: String = "",
    var serialNumber: String = "",
    var deviceTime: Instant? = null,
    var name: String = "",
    var isReadingSuccessful: Boolean = false,
    var macAddress: String = ""
)
