package com.velritra.instadose.readhistory

import com.velritra.instadose.ui.ReadHistoryContentTileItem

// In-memory cache of read history items.
val inMemoryReadHistoryItems: MutableMap<String, List<ReadHistoryContentTileItem>> = mutableMapOf()

/**
 * Empties the shared cache for every key.
 */
fun clearReadHistoryInMemoryData() {
    inMemoryReadHistoryItems.clear()
}
