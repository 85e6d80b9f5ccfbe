package com.brinovan.cyrax.common

import android.bluetooth.le.ScanResult

/**
 * Items are tried in registration order and the first whose isValid matches handles the scan.
 */
internal class BadgeProcessor {

    /** Stores registered processing elements  */
    val items: MutableList<BadgeProcessorItem> = mutableListOf()

    /** Adds a new processing item
     * @param item The item to be added
     * @return the same badge processor mutated
     */
    fun register(item: BadgeProcessorItem): BadgeProcessor {
        this.items.add(item)

        return this
    }

    /** Removes a processing item
     * @param itemId The id of the item to be removed
     * @return the same badge processor mutated
     */
    fun unregister(itemId: String): BadgeProcessor {
        // Removes every item sharing itemId, since register never rejects duplicate ids.
        this.items.removeAll { it.id == itemId }

        return this
    }

    /** Evaluates and processes an incoming ScanResult
     * @param scanResult The advertising packet
     * @param onUpdate Callback block to post updates regarding the reading process
     * @param completion Callback block to notify finalization
     * @return a Boolean indicating if the [scanResult] has matched any of the registered items
     */
    suspend fun process(
        scanResult: ScanResult,
        onUpdate: suspend (ProcessPhaseData) -> Unit,
        completion: suspend (Exception?) -> Unit): Boolean {
        // Not synchronized; registering or unregistering while this loop runs may throw
        // ConcurrentModificationException.
        for (item in items) {
            if (item.isValid(scanResult)) {
                // Suspends until start returns; later items are never consulted for this scan.
                item.start(scanResult.device, onUpdate, completion)
                return true
            }
        }

        return false
    }
}
