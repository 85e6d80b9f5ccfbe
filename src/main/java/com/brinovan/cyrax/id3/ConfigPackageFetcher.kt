/*
 * Declares a suspending lookup of a config package from a nullable serial number, device time and
 * salt, giving an Outcome.
 */
package com.brinovan.cyrax.id3

import com.brinovan.cyrax.common.Outcome
import com.brinovan.cyrax.id3.models.ConfigPackage
import java.time.Instant

interface ConfigPackageFetcher {
    suspend fun fetchConfigPackage(
        serialNumber: String?,
        deviceTime: Instant?,
        salt: ByteArray?
    ): Outcome<ConfigPackage, Exception>
}
