/*
 * Record types are singleton objects with integer values zero through three.
 */
package com.brinovan.cyrax.id2plus.models

sealed class DoseRecord(val value: Int) {
    object Normal : DoseRecord(0)
    object Diagnostic : DoseRecord(1)
    object Exception : DoseRecord(2)
    object DacChange : DoseRecord(3)
}
