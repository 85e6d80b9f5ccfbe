/*
 * Tile statuses, each with a rank: five share rank 0, and the other five rank 1 through 5 in
 * declaration order.
 */
package com.velritra.instadose.ui

enum class DeviceFinderSwitchTileStatus(val rank: Int) {
    DONE(0),
    TURNED_OFF(0),
    SEARCHING(0),
    CONNECTING(1),
    CONNECTING_TIMED_OUT(0),
    READING(2),
    READING_FAILED(0),
    QUERYING_CONFIG(3),
    GETTING_DOSES(4),
    SENDING_READ_PACKAGE(5)
}
