/*
 * Builds a queue task that fetches this badge's config package by serial number and device time,
 * then checks the GATT connection before it uses the result. A package that is not DNR is stored
 * in configPackage, and its deviceID and utcTime are copied onto the badge and readPackage. Every
 * failure path hands an exception to onFinished and returns false.
 */
package com.brinovan.cyrax.id2plus.processes

import com.brinovan.cyrax.common.CoroutineQueueTask
import com.brinovan.cyrax.common.LogLevel
import com.brinovan.cyrax.common.NotOkay
import com.brinovan.cyrax.common.Okay
import com.brinovan.cyrax.common.logger
import com.brinovan.cyrax.id2plus.BadgeProcessorItem
import com.brinovan.cyrax.id2plus.getConfigPackageFetcher
import java.time.Instant

/**
 * an extension method which creates a task retrieving the config package for this badge
 */
fun BadgeProcessorItem.retrieveConfigPackage(): CoroutineQueueTask = object : CoroutineQueueTask{
    override suspend fun perform(): Boolean {
        logger?.writeConsole(LogLevel.INFO, "Will retrieve config package")
        // The fetch runs before the connection checks, so a missing or disconnected connection
        // discards a completed fetch. A missing badge falls back to an empty serial and the
        // current time.
        val configResult = getConfigPackageFetcher().fetchConfigPackage(
            processPhaseData.badge?.serialNumber ?: "",
            processPhaseData.badge?.deviceTime ?: Instant.now())

        // Copying the property to a local val lets the null check smart-cast it for the
        // isConnected test.
        val connection = gattConnection
        if(connection == null){
            val err = Exception("Unable to continue retrieveConfigPackage process, gattConnection is NULL")
            logger?.writeConsole(LogLevel.ERROR, err)
            onFinished?.invoke(err)
            return false
        }

        if(!connection.isConnected){
            val err = Exception("Unable to continue retrieveConfigPackage process, gattConnection is NOT connected")
            logger?.writeConsole(LogLevel.ERROR, err)
            onFinished?.invoke(err)
            return false
        }

        when(configResult){
            is Okay -> {
                // A DNR package counts as a failure even though the fetch succeeded. Unlike the
                // other failures, this path writes nothing to the log.
                if(!configResult.value.isDNR) {
                    configPackage = configResult.value
                    processPhaseData.badge?.deviceId = configPackage.deviceID

                    readPackage.dTime = configPackage.utcTime

                    logger?.writeConsole(LogLevel.INFO, "Successfully retrieved config package")
                    return true
                } else {
                    val err = Exception("Successfully retrieved config package but device is NOT registered")
                    onFinished?.invoke(err)
                    return false
                }

            }
            is NotOkay -> {
                logger?.writeConsole(LogLevel.ERROR, "Failed to retrieve config package, error = ${configResult.reason}")

                // The fetcher's own reason is passed on as is, rather than being wrapped in a new
                // exception.
                onFinished?.invoke(configResult.reason)
                return false
            }
        }
    }
}
