/*
 * Builds a queued coroutine task that turns the update flags set earlier on the processing item
 * into status fields on the read package. It then sends the package and checks the GATT
 * connection. An error flag always takes priority over a success flag. The send happens before the
 * connection checks, so a null or disconnected connection fails the task even after a successful
 * send. A send error is only reported while the connection is still up. All failures go to
 * onFinished and return false.
 */
package com.brinovan.cyrax.id2plus.processes

import com.brinovan.cyrax.common.CoroutineQueueTask
import com.brinovan.cyrax.common.LogLevel
import com.brinovan.cyrax.common.logger
import com.brinovan.cyrax.id2plus.BadgeProcessorItem
import com.brinovan.cyrax.id2plus.getReadPackageSender
import com.brinovan.cyrax.id2plus.models.UpdateStatus

fun BadgeProcessorItem.sendReadPackage() = object : CoroutineQueueTask {
    override suspend fun perform(): Boolean {
        logger?.writeConsole(LogLevel.INFO, "Will send read package")

        logger?.writeConsole(LogLevel.INFO, "isModeUpdated = ${isModeUpdated}")
        logger?.writeConsole(LogLevel.INFO, "isMeasParamsUpdated = ${isMeasParamsUpdated}")
        logger?.writeConsole(LogLevel.INFO, "isCommunicationUpdated = ${isCommunicationUpdated}")
        logger?.writeConsole(LogLevel.INFO, "hasParamsUpdateEncounteredError = $hasParamsUpdateEncounteredError")
        logger?.writeConsole(LogLevel.INFO, "hasCalendarUpdateEncounteredError = $hasCalendarUpdateEncounteredError")

        // An update to mode, measurement parameters or communication counts as a profile update.
        // For example, if only isCommunicationUpdated is set and there is no error, the status is
        // Successful.
        readPackage.updatedDeviceProfile = when {
            hasParamsUpdateEncounteredError -> UpdateStatus.Unsuccessful.value
            isModeUpdated || isMeasParamsUpdated || isCommunicationUpdated -> UpdateStatus.Successful.value
            else -> UpdateStatus.NotPerformed.value
        }

        // This uses the same precedence as the profile status: an error first, then success, and
        // otherwise NotPerformed.
        readPackage.updatedCalendar = when {
            hasCalendarUpdateEncounteredError -> UpdateStatus.Unsuccessful.value
            isCalendarUpdated -> UpdateStatus.Successful.value
            else -> UpdateStatus.NotPerformed.value
        }

        logger?.writeConsole(LogLevel.INFO, readPackage)
        // A null result means the send succeeded. A non-null result is later passed to onFinished
        // as the failure.
        val e = getReadPackageSender().sendReadPackage(readPackage)
        logger?.writeConsole(LogLevel.INFO, "Read package sender result = $e")

        val gattConnection = gattConnection
        if (gattConnection == null) {
            val exception = Exception("Unable to continue sendReadPackage process, gattConnection is NULL")
            logger?.writeConsole(LogLevel.ERROR, exception)
            onFinished?.invoke(exception)
            return false
        }

        // A dropped connection is reported in place of any send error, because this check runs
        // first.
        if (gattConnection.isConnected.not()) {
            val exception = Exception("Unable to continue sendReadPackage process, gattConnection is NOT connected")
            logger?.writeConsole(LogLevel.ERROR, exception)
            onFinished?.invoke(exception)
            return false
        }

        // This branch is reached only when the connection is still live.
        if (e == null) {
            logger?.writeConsole(LogLevel.INFO, "Successfully sent read package")
        } else {
            logger?.writeConsole(LogLevel.ERROR, "Unable to send read package, error=$e")
            onFinished?.invoke(e)
            return false
        }

        return true
    }
}
