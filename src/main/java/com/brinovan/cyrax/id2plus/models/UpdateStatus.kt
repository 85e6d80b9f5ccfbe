/*
 * Maps each update outcome to a fixed integer code: 0, 1 or 2.
 */
package com.brinovan.cyrax.id2plus.models

sealed class UpdateStatus(val value: Int) {
    object NotPerformed: UpdateStatus(0)
    object Successful: UpdateStatus(1)
    object Unsuccessful: UpdateStatus(2)
}
