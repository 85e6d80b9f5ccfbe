/*
 * Record type codes that doseRecordWith reads from a dose record's first byte.
 */
package com.velritra.instadose.blesupport

sealed class DoseRecord(val value: Int) {
    object Normal: DoseRecord(0x00)
    object Diagnostic: DoseRecord(0x01)
    object Exception: DoseRecord(0x02)
    object DacChange: DoseRecord(0x03)
}
