/*
 * Gives fixed integer codes for the steps of dose retrieval, plus a nested set of record sizes in
 * bytes that isRecordSizeValid checks incoming records against.
 */
package com.velritra.instadose.blesupport

/**
 * Data type used to indicate the current state of dose retrieval.
 */
sealed class DoseRead(val value: Int) {
    object FirstThenAcknowledge: DoseRead(0x00)
    object First: DoseRead(0x01)
    object Next: DoseRead(0x02)
    object More: DoseRead(0x03)
    object Restart: DoseRead(0x05)
    /**
     * Size is nested but is not a DoseRead subtype, so its value is its own field.
     */
    sealed class Size(val value: Int) {
        object Max: Size(50)
        object Hard: Size(48)
        object HardSDCompressed: Size(28)
        object HardDDCompressed: Size(46)
        object Soft: Size(0x15)
        object SoftCompressed: Size(20)
        object Exception: Size(0x10)
        object DacChange: Size(0x0E)
    }
}
