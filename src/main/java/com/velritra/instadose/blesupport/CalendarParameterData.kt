package com.velritra.instadose.blesupport

/**
 * Sizes and counts used for calendar parameter records.
 */
object CalendarParameterData {
    /**
     * Write records are 15 bytes and reads 20, while the index counters are swapped, 20 for writes
     * and 15 for reads.
     */
    val writeRecordSize get() = 15
    val readRecordSize get() = 20

    val writeIndexCounter get() = 20
    val readIndexCounter get() = 15

    /**
     * elements are the amount of currently running calendar parameters in our badge
     */
    const val elements = 60

    /**
     * dataSize holds the amount of bytes needed to read the number of elements
     */
    const val dataSize = 5

    /**
     * writeEntries holds a constant value for the number of 32 bit y counters
     */
    const val writeEntries = 3

    /**
     * readEntries holds a constant value for the number of 32 bit y counters
     */
    private const val readEntries = 4
}
