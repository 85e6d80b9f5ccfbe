/*
 * Parses a dotted version string into a three-part Version, setting any missing or non-numeric
 * part to zero.
 */
package com.brinovan.cyrax.common

fun versionFrom(string: String): Version {
    val segments = string.split(".")
    if (segments.isEmpty()) return Version()

    // For example, "1.x" gives Version(1, 0, 0), and any segments past the third are ignored.
    val major = segments.getOrNull(0)?.toIntOrNull() ?: 0
    val minor = segments.getOrNull(1)?.toIntOrNull() ?: 0
    val patch = segments.getOrNull(2)?.toIntOrNull() ?: 0

    return Version(major, minor, patch)
}

data class Version(val major: Int = 0, val minor: Int = 0, val revision: Int = 0)
