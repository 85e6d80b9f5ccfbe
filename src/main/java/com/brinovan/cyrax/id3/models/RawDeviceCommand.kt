package com.brinovan.cyrax.id3.models

/**
 * One command of the config package: the bytes to write and the characteristic to write them to
 * (writeChar 0 = device properties, 1 = result data, 2 = backpack data).
 */
data class RawDeviceCommand(
    var writeChar: Int,
    var data: ByteArray
)
