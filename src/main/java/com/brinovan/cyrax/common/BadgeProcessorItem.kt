package com.brinovan.cyrax.common

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult

/**
 * The id is the key for unregistering, so items that share it are removed together.
 */
interface BadgeProcessorItem {

    val id: String

    /** Determines if the [scanResult] matches this handling item's requirements
     * @param scanResult The advertising packet
     * @return true if this handling item should process [scanResult]
     */
    fun isValid(scanResult: ScanResult): Boolean

    /** Handles processing the new [BluetoothDevice]
     * @param device The newly discovered device
     * @param onUpdate Callback block to post updates regarding the reading process
     * @param completion Callback block to notify finalization */
    suspend fun start(device: BluetoothDevice,
              onUpdate: suspend (ProcessPhaseData) -> Unit,
              completion: suspend (Exception?) -> Unit)
}
