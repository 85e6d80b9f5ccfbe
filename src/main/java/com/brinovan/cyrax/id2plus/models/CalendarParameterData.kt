/*
 * Fixed sizing constants; writeIndexCounter is derived on each read as 60 / 3 = 20.
 */
package com.brinovan.cyrax.id2plus.models

object CalendarParameterData {
    const val writeEntries = 3
    val writeIndexCounter: Int get() = elements / writeEntries
    const val dataSize = 5
    const val elements = 60
}
