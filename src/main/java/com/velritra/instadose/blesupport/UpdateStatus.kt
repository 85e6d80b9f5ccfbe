/*
 * Numeric update outcome codes: 0 not performed, 1 successful, 2 unsuccessful.
 */
package com.velritra.instadose.blesupport

internal sealed class UpdateStatus(val value: Int) {
    object NotPerformed : UpdateStatus(value = 0)
    object Successful : UpdateStatus(value = 1)
    object Unsuccessful : UpdateStatus(value = 2)
}
