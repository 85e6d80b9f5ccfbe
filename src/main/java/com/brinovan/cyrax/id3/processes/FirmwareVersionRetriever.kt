/*
 * Builds a queued coroutine task that asks the badge for its firmware version over GATT and stores
 * it as text in readPackage.fwVer. When perform runs, it puts a one-byte property selector into
 * the shared devicePropertiesBgc characteristic, writes it, reads the characteristic back and
 * turns the returned bytes into a UTF-8 string. Each failure logs, passes the exception to
 * onFinished and returns false. Success returns true without calling onFinished.
 */
package com.brinovan.cyrax.id3.processes

import com.brinovan.cyrax.common.CoroutineQueueTask
import com.brinovan.cyrax.common.LogLevel
import com.brinovan.cyrax.common.asUtf8String
import com.brinovan.cyrax.common.debugString
import com.brinovan.cyrax.common.logger
import com.brinovan.cyrax.common.removeTrailingZeros
import com.brinovan.cyrax.id3.BadgeProcessorItem
import com.brinovan.cyrax.id3.models.DeviceProperty

/**
 * Creating the task has no effect. gattConnection and devicePropertiesBgc are read only when the
 * queue calls perform.
 */
fun BadgeProcessorItem.retrieveFirmwareVersion(): CoroutineQueueTask
{
    return object : CoroutineQueueTask
    {
        override suspend fun perform(): Boolean
        {
            logger?.writeConsole(LogLevel.INFO, "Will retrieve firmware version")

            val gattConnection = this@retrieveFirmwareVersion.gattConnection

            // Failing here, before devicePropertiesBgc is touched, leaves the characteristic's
            // value unchanged.
            if (gattConnection == null)
            {
                val e = Exception("Unable to retrieve firmware version, gattConnection is NULL")
                logger?.writeConsole(LogLevel.ERROR, e)
                this@retrieveFirmwareVersion.onFinished?.invoke(e)
                return@perform false
            }

            // The payload is just the selector byte, which picks the property the following read
            // returns.
            val bytes = byteArrayOf(DeviceProperty.FIRMWARE_VERSION.selector)

            logger?.writeConsole(LogLevel.VERBOSE, "bytes ${bytes.debugString()}")

            // The value must be set before the write, since writeCharacteristic sends whatever the
            // characteristic holds.
            this@retrieveFirmwareVersion.devicePropertiesBgc.value = bytes

            try
            {
                // Write the property selector, then read the selected property back
                this@retrieveFirmwareVersion.devicePropertiesBgc = gattConnection.writeCharacteristic(this@retrieveFirmwareVersion.devicePropertiesBgc)
                // Both calls store their returned characteristic back into the field, so the value
                // used below is the one from the read, not the selector that was sent.
                this@retrieveFirmwareVersion.devicePropertiesBgc = gattConnection.readCharacteristic(this@retrieveFirmwareVersion.devicePropertiesBgc)
            }
            catch (e: Exception)
            {
                logger?.writeConsole(LogLevel.ERROR, "Unable to retrieve firmware version, error = $e")
                this@retrieveFirmwareVersion.onFinished?.invoke(e)
                return@perform false
            }

            val data = this@retrieveFirmwareVersion.devicePropertiesBgc.value

            logger?.writeConsole(LogLevel.VERBOSE, "data ${data?.debugString()}")

            // A null value and a failed conversion both give null here and are reported as the
            // same error.
            val firmwareVersion = data?.removeTrailingZeros()?.asUtf8String()

            if (firmwareVersion == null)
            {
                val e = Exception("Unable to retrieve firmware version, cannot be converted to UTF8 string")
                logger?.writeConsole(LogLevel.ERROR, e)
                this@retrieveFirmwareVersion.onFinished?.invoke(e)
                return@perform false
            }

            // The version is stored only after every check has passed, so a failed run leaves
            // fwVer as it was.
            this@retrieveFirmwareVersion.readPackage.fwVer = firmwareVersion

            logger?.writeConsole(LogLevel.INFO, "firmware version = $firmwareVersion")
            logger?.writeConsole(LogLevel.INFO, "Successfully retrieved firmware version")
            return@perform true
        }
    }
}
