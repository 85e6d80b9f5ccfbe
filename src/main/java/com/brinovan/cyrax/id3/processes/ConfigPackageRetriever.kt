/*
 * Builds a queue task that asks the config package fetcher for the badge's config package and, on
 * success, stores the package, the badge's device id and the read package's dTime on this
 * BadgeProcessorItem. The fetch runs first; the GATT connection is checked only after it returns.
 * On every failure path, the task reports an exception or reason through onFinished and returns
 * false, while success returns true without calling onFinished.
 */
package com.brinovan.cyrax.id3.processes

import com.brinovan.cyrax.common.CoroutineQueueTask
import com.brinovan.cyrax.common.LogLevel
import com.brinovan.cyrax.common.NotOkay
import com.brinovan.cyrax.common.Okay
import com.brinovan.cyrax.common.debugString
import com.brinovan.cyrax.common.logger
import com.brinovan.cyrax.id3.BadgeProcessorItem
import com.brinovan.cyrax.id3.getConfigPackageFetcher
import java.time.Instant
import java.time.ZoneId

/**
 * 1. Fetch configPackage for the badge serial number, the current time and the salt
 * 2. Check if the GATT connection is still connected
 * 3. If connected and the device is registered, store the config package, device id and dTime
 */
fun BadgeProcessorItem.retrieveConfigPackage(): CoroutineQueueTask {
    // Nothing runs when the task is built; all the work happens when the queue calls perform.
    return object : CoroutineQueueTask {
        @OptIn(ExperimentalStdlibApi::class, ExperimentalUnsignedTypes::class)
        override suspend fun perform(): Boolean {
            logger?.writeConsole(
                LogLevel.INFO,
                "Will retrieve config package"
            )

            logger?.writeConsole(
                LogLevel.INFO,
                "serialNumber = ${processPhaseData.badge?.serialNumber}"
            )
            // The local-zone conversion is only for logging; the UTC value is logged as stored.
            val deviceTimeLocal =
                processPhaseData.badge?.deviceTime?.atZone(ZoneId.systemDefault())
            logger?.writeConsole(
                LogLevel.INFO,
                "deviceTime Local = $deviceTimeLocal"
            )
            logger?.writeConsole(
                LogLevel.INFO,
                "deviceTime UTC = ${processPhaseData.badge?.deviceTime}"
            )
            logger?.writeConsole(
                LogLevel.VERBOSE,
                "salt = ${salt.debugString()}"
            )

            // The request uses the phone's current time from Instant.now(), not the badge's
            // deviceTime, and falls back to an empty serial when the badge or its serial is null.
            val fetchResult =
                getConfigPackageFetcher().fetchConfigPackage(
                    processPhaseData.badge?.serialNumber ?: "",
                    Instant.now(),
                    salt,
                )

            // Checking the connection after the fetch catches a link that dropped while the fetch
            // was in progress; the fetched result is then discarded.
            if (gattConnection == null) {
                val msg =
                    "Unable to continue retrieveConfigPackage process, gattConnection is NULL"
                val error = Exception(msg)
                logger?.writeConsole(LogLevel.ERROR, error)
                onFinished?.invoke(error)
                return false
            } else {
                // Comparing to true treats a null isConnected as not connected.
                if (gattConnection?.isConnected != true) {
                    val msg =
                        "Unable to continue retrieveConfigPackage process, gattConnection is NOT connected"
                    val error = Exception(msg)
                    logger?.writeConsole(LogLevel.ERROR, error)
                    onFinished?.invoke(error)
                    return false
                }
            }

            when (fetchResult) {
                is Okay -> {
                    val configPackage = fetchResult.value

                    // Unlike the other failures, this path is not logged, and nothing is stored.
                    if (configPackage.isDNR) {
                        val msg = "Successfully retrieved config package but device is NOT registered"
                        val error = Exception(msg)
                        onFinished?.invoke(error)
                        return false
                    }

                    // The label is needed because the local configPackage shadows the receiver's
                    // property of the same name.
                    this@retrieveConfigPackage.configPackage = configPackage
                    processPhaseData.badge?.deviceId = configPackage.deviceID
                    readPackage.dTime = configPackage.dTime
                    logger?.writeConsole(LogLevel.INFO, configPackage)

                    return true
                }
                is NotOkay -> {
                    logger?.writeConsole(
                        LogLevel.ERROR,
                        "Failed to retrieve config package, error = ${fetchResult.reason}"
                    )
                    // The fetcher's failure reason is passed on unchanged rather than wrapped in a
                    // new exception.
                    onFinished?.invoke(fetchResult.reason)
                    return false
                }
            }
        }
    }
}
