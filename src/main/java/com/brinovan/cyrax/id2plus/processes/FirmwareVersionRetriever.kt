/*
 * Builds a queue task that reads the firmware version characteristic over the badge's GATT
 * connection and stores the version string, cut at its first NUL byte, in readPackage. It then
 * sets capability from the family of the badge name and the version parsed from that string. If
 * there is no connection or the read throws, the task passes an exception to onFinished and
 * perform returns false. On success perform returns true and onFinished is not called.
 */
package com.brinovan.cyrax.id2plus.processes

import com.brinovan.cyrax.common.CoroutineQueueTask
import com.brinovan.cyrax.common.LogLevel
import com.brinovan.cyrax.common.logger
import com.brinovan.cyrax.common.versionFrom
import com.brinovan.cyrax.id2plus.BadgeProcessorItem
import com.brinovan.cyrax.id2plus.models.capabilitiesFor
import com.brinovan.cyrax.id2plus.models.family

fun BadgeProcessorItem.retrieveFirmwareVersion() = object: CoroutineQueueTask {
    override suspend fun perform() : Boolean {
        logger?.writeConsole(level = LogLevel.INFO, message = "Will retrieve firmware version")

        val gatt = gattConnection
        if (gatt == null) {
            val ex = Exception("Unable to retrieve firmware version, gattConnection is NULL")
            logger?.writeConsole(level = LogLevel.ERROR, message = ex)
            onFinished?.invoke(ex)
            return false
        }

        try {
            // The returned characteristic replaces the field, so the value and string read below
            // come from this read.
            firmwareVersionBgc = gatt.readCharacteristic(firmwareVersionBgc)
        } catch (e: Exception) {
            val ex = Exception("Unable to retrieve firmware version, error = $e")
            onFinished?.invoke(ex)
            return false
        }

        val array = firmwareVersionBgc.value
        // Cut the string at the first NUL byte, or keep it whole if there is none
        val trimEnd = array.indexOfFirst { it.toInt() == 0 }.let { if (it < 0) array.size else it }
        var fwVer = firmwareVersionBgc.getStringValue(0)
        fwVer = fwVer.substring(0, trimEnd)
        val badgeName = processPhaseData.badge?.name ?: ""
        val sitefamily = family(badgeName)!!
        val version = versionFrom(fwVer)
        // capability is assigned only after a successful read, because it depends on both the
        // badge name's family and the firmware string.
        readPackage.fwVer = fwVer
        capability = capabilitiesFor(sitefamily, version)
        logger?.writeConsole(LogLevel.INFO, "Successfully retrieved firmware version, fwVer = $fwVer, capability = $capability")
        return true
    }
}
