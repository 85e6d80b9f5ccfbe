/*
 * Read commands are singleton objects, each carrying an integer code, with nested Size singletons
 * carrying separate integers.
 */
package com.brinovan.cyrax.id2plus.models

sealed class DoseRead(val value: Int) {
    object FirstThenAcknowledge: DoseRead(0x00)
    object First: DoseRead(0x01)
    object Next: DoseRead(0x02)
    object More: DoseRead(0x03)
    object Restart: DoseRead(0x05)

    /**
     * Size is nested but does not extend DoseRead, so its value is independent of the outer value.
     */
    sealed class Size(val value: Int) {
        object Max: Size(0x32)
        object Hard: Size(0x30)
        object HardSDCompressed: Size(0x1C)
        object HardDDCompressed: Size(0x2E)
        object Soft: Size(0x15)
        object SoftCompressed: Size(0x14)
        object Exception: Size(0x10)
        object DacChange: Size(0x0E)
    }
}
