/*
 * Picks a Family by substring of a name. DD and SD are tested before Normal because both of their
 * names contain Normal's name.
 */
package com.velritra.instadose.blesupport

internal fun familyWith(name: String) = when {
    name.contains(Family.DD.name) -> Family.DD
    name.contains(Family.SD.name) -> Family.SD
    name.contains(Family.Normal.name) -> Family.Normal
    else -> null
}

internal fun isValidDosimeter(name: String) = familyWith(name = name) != null
internal fun isNotValidDosimeter(name: String) = !isValidDosimeter(name = name)
