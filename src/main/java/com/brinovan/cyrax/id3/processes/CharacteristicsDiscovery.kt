/*
 * Builds a queue task that discovers the badge's GATT services, finds the one whose UUID matches
 * Service.ID3_DOSIMETER, and stores three of its characteristics in the processor's
 * devicePropertiesBgc, resultDataBgc and backpackDataBgc fields. perform returns true on success.
 * On each failure path it passes an exception to onFinished and returns false, so callers learn
 * the outcome both ways.
 */
package com.brinovan.cyrax.id3.processes

import android.bluetooth.BluetoothGattService
import com.brinovan.cyrax.common.CoroutineQueueTask
import com.brinovan.cyrax.common.LogLevel
import com.brinovan.cyrax.common.communicationTimeIntervals
import com.brinovan.cyrax.common.logger
import com.brinovan.cyrax.id3.BadgeProcessorItem
import com.brinovan.cyrax.id3.models.Characteristic
import com.brinovan.cyrax.id3.models.Service
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Each call creates a new task object, and no discovery happens until perform is called.
 */
fun BadgeProcessorItem.discoverNeededCharacteristics(): CoroutineQueueTask {
    return object : CoroutineQueueTask {
        override suspend fun perform(): Boolean {
            logger?.writeConsole(LogLevel.INFO, "Will discover needed characteristics")

            var services: List<BluetoothGattService> = listOf()

            var error: Exception? = null

            // On timeout the block is cancelled without setting error, so services stays empty and
            // the empty-list check below reports the failure.
            withTimeoutOrNull(communicationTimeIntervals.connectTimeout) {
                try {
                    // A null gattConnection also gives an empty list rather than an error.
                    services = gattConnection?.discoverServices() ?: listOf()
                } catch (e: Exception) {
                    error = e
                    logger?.writeConsole(LogLevel.ERROR, "Unable to discover needed characteristics, error = $e")
                }
            }

            // error is a var captured by the lambda, so the compiler cannot smart-cast it and the
            // !! is required.
            if (error != null) {
                onFinished?.invoke(error!!)
                return false
            }

            logger?.writeConsole(LogLevel.INFO, "List of services, ${services.map{it.uuid}}")

            if (services.isEmpty()) {
                val e = Exception("Services is empty")
                logger?.writeConsole(LogLevel.ERROR, e)
                onFinished?.invoke(e)
                return false
            }


            logger?.writeConsole(LogLevel.INFO, "Will find id3 dosimeter service")
            logger?.writeConsole(LogLevel.INFO, "id3 dosimeter = ${Service.ID3_DOSIMETER.parcelUuid}")

            val id3DosimeterService: BluetoothGattService?

            try {
                // Each service's uuid is compared with the raw UUID held inside the ParcelUuid.
                id3DosimeterService = services.firstOrNull { it.uuid == Service.ID3_DOSIMETER.parcelUuid.uuid }
            } catch (e: Exception) {
                logger?.writeConsole(LogLevel.ERROR, "Found an error while getting services, $e")
                onFinished?.invoke(e)
                return false
            }

            // firstOrNull yields null when no discovered service carries the dosimeter UUID, for
            // example when only generic services are exposed.
            if (id3DosimeterService == null) {
                val e = Exception("All needed services should not be NULL")
                onFinished?.invoke(e)
                return false
            }

            logger?.writeConsole(LogLevel.INFO, "Found id3 dosimeter service")
            logger?.writeConsole(LogLevel.INFO, "Will device properties, result data, and backpack data characteristics")
            logger?.writeConsole(LogLevel.INFO, "device properties = ${Characteristic.DEVICE_PROPERTIES.parcelUuid}")
            logger?.writeConsole(LogLevel.INFO, "result data = ${Characteristic.RESULT_DATA.parcelUuid}")
            logger?.writeConsole(LogLevel.INFO, "backpack data = ${Characteristic.BACKPACK_DATA.parcelUuid}")

            // BluetoothGattService.getCharacteristic returns null for an absent UUID instead of
            // throwing, so this catch covers only thrown exceptions and the fields may still be
            // null.
            try {
                devicePropertiesBgc =
                    id3DosimeterService.getCharacteristic(Characteristic.DEVICE_PROPERTIES.parcelUuid.uuid)
                resultDataBgc = id3DosimeterService.getCharacteristic(Characteristic.RESULT_DATA.parcelUuid.uuid)
                backpackDataBgc = id3DosimeterService.getCharacteristic(Characteristic.BACKPACK_DATA.parcelUuid.uuid)

            } catch (e: Exception) {
                logger?.writeConsole(LogLevel.ERROR, "Found an error while getting needed characteristics, $e")
                onFinished?.invoke(e)
                return false
            }


            // Reaching here means the dosimeter service was found and all three lookups ran
            // without throwing.
            logger?.writeConsole(LogLevel.INFO, "Successfully discovered needed characteristics")
            return true
        }
    }
}
