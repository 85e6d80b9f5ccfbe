/*
 * Holds mutable details read from one badge; every field starts empty, null or false until filled
 * in.
 */
package com.brinovan.cyrax.id2plus

import java.time.Instant

data class Badge(
    var deviceId: String = "",
    var serialNumber: String = "",
    var deviceTime: Instant? = null,
    var name: String = "",
    var family: String = "",
    var isReadingSuccessful: Boolean = false,
    var macAddress: String = ""
)
