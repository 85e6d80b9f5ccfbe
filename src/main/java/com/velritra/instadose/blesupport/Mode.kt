/*
 * Fixed set of named device modes, each carrying a display description; ModeKt maps numbers to
 * them.
 */
package com.velritra.instadose.blesupport

internal sealed class Mode(val description: String) {
    object Diagnostic : Mode("Diagnostic")
    object Calibration : Mode("Calibration")
    object Initialization : Mode("Initialization")
    object Operation : Mode("Operation")
    object Locator : Mode("Locator")
    object Unknown : Mode("Unknown")
}
