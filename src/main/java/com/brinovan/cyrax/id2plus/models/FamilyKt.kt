/*
 * Maps a device name to its family by case-insensitive substring match.
 */
package com.brinovan.cyrax.id2plus.models

fun family(deviceName: String): Family? {
    val name = deviceName.lowercase()

    // The longer identifiers come first because they contain the plain one.
    return if (name.contains("instadose-2dd")) {
        Family.DD
    } else if (name.contains("instadose-2sd")) {
        Family.SD
    } else if (name.contains("instadose-2")) {
        Family.NORMAL
    } else {
        null
    }
}
