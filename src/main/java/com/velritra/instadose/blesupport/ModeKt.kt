/*
 * Maps index 0–4 to Mode objects in order; anything else gives Unknown.
 */
@file:JvmName("ModeKt")

package com.velritra.instadose.blesupport

internal fun modeOf(index: Int) = when (index) {
    0 -> Mode.Diagnostic
    1 -> Mode.Calibration
    2 -> Mode.Initialization
    3 -> Mode.Operation
    4 -> Mode.Locator
    else -> Mode.Unknown
}
