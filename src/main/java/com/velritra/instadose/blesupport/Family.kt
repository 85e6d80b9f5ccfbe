/*
 * Dosimeter families, each pairing a name string that familyWith matches with an integer value.
 */
package com.velritra.instadose.blesupport

/**
 * Family represents the type and functionality of a dosimeter.
 */
sealed class Family(val name: String, val value: Int) {
    object DD: Family("Instadose-2dd", 2)
    object SD: Family("Instadose-2sd", 1)
    object Normal: Family("Instadose-2", 0)
}
