package com.velritra.instadose.account

import com.velritra.instadose.core.models.initialLocationId
import com.velritra.instadose.core.models.initialLocationName
import com.velritra.instadose.ui.MultipleAccountsTileItem

/**
 * Internal use only
 */
internal var selectedLocationId = ""

/**
 * Internal use only
 */
internal var selectedLocationName = ""

/**
 * Internal use only
 */
internal val inMemoryItems = mutableListOf<MultipleAccountsTileItem>()

/**
 * Resets the selection to empty, so selectedLocationName falls back to the default until a new one
 * is set.
 */
fun clearAccountInMemoryData() {
    selectedLocationId = ""
    selectedLocationName = ""
    inMemoryItems.clear()
}

/**
 * Selected location name, or the default one when none is selected
 */
fun selectedLocationName() = if (selectedLocationName.isEmpty()) {
    defaultSelectedLocationName()
} else {
    selectedLocationName
}

fun defaultSelectedLocationID() = initialLocationId()

fun defaultSelectedLocationName() = initialLocationName()
