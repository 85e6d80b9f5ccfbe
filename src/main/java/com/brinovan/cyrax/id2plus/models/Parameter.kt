/*
 * Lists device parameters, each with the one-byte selector that identifies it.
 */
package com.brinovan.cyrax.id2plus.models

enum class Parameter(val selector: Byte) {
    TIME(0x01),
    SYSTEM(0x07),
    COMMUNICATION(0x08),
    ADVERTISEMENT_TIME(0x09),
    CALENDAR(0x0A),
    MODE(0x0B),
    MEAS_PARAMS(0x0C),
    CHARGE_INFO(0x0D),
    RESET_CONNECTION_TIME(0x10),
    CALIBRATED(0x11),
    DISCONNECT_TIMER(0x15),
    CHECKSUM(0x63)
}
