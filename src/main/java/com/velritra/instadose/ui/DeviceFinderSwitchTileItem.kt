/*
 * Mutable per-tile state that defaults to SEARCHING, with the gif paused, the switch off and
 * switching allowed.
 */
package com.velritra.instadose.ui

data class DeviceFinderSwitchTileItem(
    var status: DeviceFinderSwitchTileStatus = DeviceFinderSwitchTileStatus.SEARCHING,
    var searchStatusText: String = "",
    var readingStatusText: String = "Status: N/A",
    var isGifPaused: Boolean = true,
    var isAllowedToSwitch: Boolean = true,
    var isSwitchOn: Boolean = false,
    var gifRaw: Int = 0
)
