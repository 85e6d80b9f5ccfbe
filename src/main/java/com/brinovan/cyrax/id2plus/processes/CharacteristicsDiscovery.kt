/*
 * Builds a queued coroutine task that runs GATT service discovery on the badge connection within
 * the connect timeout. It then picks the device-info service and one of two dose-params services
 * by UUID, and stores four characteristics from them on the BadgeProcessorItem. Every failure path
 * passes an exception to onFinished and returns false. Success returns true without calling
 * onFinished. A null gattConnection is treated as "no services" and fails the task.
 */
package com.brinovan.cyrax.id2plus.processes

import android.bluetooth.BluetoothGattService
import com.brinovan.cyrax.common.CoroutineQueueTask
import com.brinovan.cyrax.common.LogLevel
import com.brinovan.cyrax.common.communicationTimeIntervals
import com.brinovan.cyrax.common.logger
import com.brinovan.cyrax.id2plus.BadgeProcessorItem
import com.brinovan.cyrax.id2plus.models.Characteristic
import com.brinovan.cyrax.id2plus.models.Service
import kotlinx.coroutines.withTimeoutOrNull

/**
 * This is used to discover the necessary services
 * and characteristics needed and set them to their
 * respective property
 */
fun BadgeProcessorItem.discoverNeededCharacteristics() =
    object : CoroutineQueueTask {
        override suspend fun perform(): Boolean {
            logger?.writeConsole(LogLevel.INFO, "Will discover needed characteristics")

            var error: Exception? = null

            var services: List<BluetoothGattService> = emptyList()

            // This bounds only the discovery call; the UUID lookups that follow run with no time
            // limit.
            val connectTimeout =
                communicationTimeIntervals.connectTimeout

            // withTimeoutOrNull returns null instead of throwing, so a timeout leaves services
            // empty and error null. That case is then reported by the empty-list check, not the
            // error branch.
            withTimeoutOrNull(connectTimeout) {
                try {
                    services = gattConnection?.discoverServices() ?: emptyList()
                } catch (e: Exception) {
                    // The exception is recorded here and acted on after the timeout block, so the
                    // task can return false from perform itself.
                    error = e
                    logger?.writeConsole(
                        LogLevel.ERROR,
                        "Unable to discover needed characteristics, error = $e",
                    )
                }
            }

            // Returning here keeps a discovery exception from also being reported as "Services is
            // empty".
            error?.let {
                onFinished?.invoke(it)
                return false
            }

            logger?.writeConsole(LogLevel.INFO, "List of services, ${services.map { it.uuid }}")

            // Covers a timeout, a null gattConnection and a device that lists no services.
            if (services.isEmpty()) {
                val e = Exception("Services is empty")
                logger?.writeConsole(LogLevel.ERROR, e)
                onFinished?.invoke(e)
                return false
            }

            logger?.writeConsole(LogLevel.INFO, "Will find device info and dose params services")
            // Logging the expected UUIDs next to the discovered list from above lets a mismatch be
            // spotted in the console.
            logger?.writeConsole(LogLevel.INFO, "device info = ${Service.DEVICE_INFO.parcelUuid}")
            logger?.writeConsole(LogLevel.INFO, "dose params 1 = ${Service.DOSE_PARAMS_1.parcelUuid}")
            logger?.writeConsole(LogLevel.INFO, "dose params 2 = ${Service.DOSE_PARAMS_2.parcelUuid}")

            // Find services
            var deviceInfoService: BluetoothGattService? = null
            var doseParamsService: BluetoothGattService? = null
            try {
                deviceInfoService = services.find {
                    it.uuid == Service.DEVICE_INFO.parcelUuid.uuid
                }

                // DOSE_PARAMS_1 takes priority, and DOSE_PARAMS_2 is searched only when no service
                // has the first UUID. Because find returns the first match, duplicate UUIDs
                // resolve to the earliest one in the list.
                doseParamsService = services.find {
                    it.uuid == Service.DOSE_PARAMS_1.parcelUuid.uuid
                } ?: services.find {
                    it.uuid == Service.DOSE_PARAMS_2.parcelUuid.uuid
                }
            } catch (e: Exception) {
                logger?.writeConsole(
                    LogLevel.ERROR,
                    "Found an error while getting services, $e",
                )
                onFinished?.invoke(e)
                return false
            }

            // If either service is missing, the whole task fails before any characteristic field
            // is touched.
            if (deviceInfoService == null || doseParamsService == null) {
                val e = Exception("All needed services should not be NULL")
                onFinished?.invoke(e)
                return false
            }

            logger?.writeConsole(LogLevel.INFO, "Found device info and dose params services")
            logger?.writeConsole(
                LogLevel.INFO,
                "Will find serial number, firmware version, device params, and dose reads characteristics"
            )
            logger?.writeConsole(
                LogLevel.INFO,
                "serial number = ${Characteristic.SERIAL_NUMBER.parcelUuid}"
            )
            logger?.writeConsole(
                LogLevel.INFO,
                "firmware version = ${Characteristic.FIRMWARE_VERSION.parcelUuid}"
            )
            logger?.writeConsole(
                LogLevel.INFO,
                "device params = ${Characteristic.DEVICE_PARAMS.parcelUuid}"
            )
            logger?.writeConsole(LogLevel.INFO, "dose reads = ${Characteristic.DOSE_READS.parcelUuid}")

            // Find all needed characteristics
            try {
                // The four fields are assigned in order, so an exception partway through leaves
                // the earlier ones already set.
                serialNumberBgc = deviceInfoService
                    .getCharacteristic(Characteristic.SERIAL_NUMBER.parcelUuid.uuid)

                firmwareVersionBgc = deviceInfoService
                    .getCharacteristic(Characteristic.FIRMWARE_VERSION.parcelUuid.uuid)

                deviceParamsBgc = doseParamsService
                    .getCharacteristic(Characteristic.DEVICE_PARAMS.parcelUuid.uuid)

                doseReadsBgc = doseParamsService
                    .getCharacteristic(Characteristic.DOSE_READS.parcelUuid.uuid)
            } catch (e: Exception) {
                logger?.writeConsole(
                    LogLevel.ERROR,
                    "Found an error while getting needed characteristics, $e",
                )
                onFinished?.invoke(e)
                return false
            }

            logger?.writeConsole(LogLevel.INFO, "Successfully discovered needed characteristics")

            // True tells the queue this step succeeded; onFinished is left for a later step or
            // caller.
            return true
        }
    }
