/*
 * Models a three-part numeric version and builds one from dotted text.
 */
package com.velritra.instadose.core.models

data class Version(
    val major: Int = 0,
    val minor: Int = 0,
    val patch: Int = 0
)

// Parses "major.minor.patch"; missing or non-numeric parts become 0.
fun versionFrom(string: String): Version {
    val versionInformation = string.split(".")

    if (versionInformation.isEmpty()) { return Version() }
    /**
     * For example, "1.2" gives Version(1, 2, 0) and "1.x.3" gives Version(1, 0, 3); parts after
     * the third are ignored.
     */
    val major = versionInformation.getOrNull(0)?.toIntOrNull() ?: 0
    val minor = versionInformation.getOrNull(1)?.toIntOrNull() ?: 0
    val patch = versionInformation.getOrNull(2)?.toIntOrNull() ?: 0
    return Version(major, minor, patch)
}
