/*
 * Builds a queued coroutine task that reads a salt from the badge over GATT and keeps a copy in
 * the item's salt field. It follows the same sequence as the firmware-version task, with a
 * different selector. The task puts the selector in devicePropertiesBgc, writes it, reads the
 * characteristic back and takes the returned bytes unchanged. Each failure logs, passes the
 * exception to onFinished and returns false. Success returns true.
 */
package com.brinovan.cyrax.id3.processes

import com.brinovan.cyrax.common.CoroutineQueueTask
import com.brinovan.cyrax.common.LogLevel
import com.brinovan.cyrax.common.debugString
import com.brinovan.cyrax.common.logger
import com.brinovan.cyrax.id3.BadgeProcessorItem
import com.brinovan.cyrax.id3.models.DeviceProperty

fun BadgeProcessorItem.retrieveRandomSalt(): CoroutineQueueTask
{
    return object : CoroutineQueueTask
    {
        override suspend fun perform(): Boolean
        {
            logger?.writeConsole(LogLevel.INFO, "Will retrieve random salt")

            val gattConnection = this@retrieveRandomSalt.gattConnection

            if (gattConnection == null)
            {
                val e = Exception("Unable to retrieve random salt, gattConnection is NULL")
                logger?.writeConsole(LogLevel.ERROR, e)
                this@retrieveRandomSalt.onFinished?.invoke(e)
                return@perform false
            }

            // This selector is WRITE_AUTHORIZATION, so the read that follows returns the bytes
            // stored as the salt.
            val bytes = byteArrayOf(DeviceProperty.WRITE_AUTHORIZATION.selector)

            logger?.writeConsole(LogLevel.VERBOSE, "bytes ${bytes.debugString()}")

            this@retrieveRandomSalt.devicePropertiesBgc.value = bytes

            try
            {
                // Write the property selector, then read the selected property back
                this@retrieveRandomSalt.devicePropertiesBgc = gattConnection.writeCharacteristic(this@retrieveRandomSalt.devicePropertiesBgc)
                // The characteristic returned by the read replaces the field, so data below holds
                // the device's reply, not the selector byte.
                this@retrieveRandomSalt.devicePropertiesBgc = gattConnection.readCharacteristic(this@retrieveRandomSalt.devicePropertiesBgc)
            }
            catch (e: Exception)
            {
                logger?.writeConsole(LogLevel.ERROR, "Unable to retrieve random salt, error = $e")
                this@retrieveRandomSalt.onFinished?.invoke(e)
                return@perform false
            }

            val data = this@retrieveRandomSalt.devicePropertiesBgc.value

            logger?.writeConsole(LogLevel.VERBOSE, "data ${data?.debugString()}")

            // Only null is rejected. An empty array passes this check and becomes an empty salt.
            if (data == null)
            {
                val e = Exception("Unable to retrieve random salt, data should not be null")
                logger?.writeConsole(LogLevel.ERROR, e)
                this@retrieveRandomSalt.onFinished?.invoke(e)
                return@perform false
            }

            // copyOf gives salt its own array, so later reuse of the characteristic's value cannot
            // change the stored salt.
            this@retrieveRandomSalt.salt = data.copyOf()

            logger?.writeConsole(LogLevel.INFO, "Successfully retrieved random salt")
            return@perform true
        }
    }
}
