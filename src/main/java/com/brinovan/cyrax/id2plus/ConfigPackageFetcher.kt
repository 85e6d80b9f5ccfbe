/*
 * Defines a suspending lookup of a config package by serial number and device time, returning
 * either the package or an exception.
 */
package com.brinovan.cyrax.id2plus

import com.brinovan.cyrax.common.Outcome
import com.brinovan.cyrax.id2plus.models.ConfigPackage
import java.time.Instant

interface ConfigPackageFetcher {

    suspend fun fetchConfigPackage(
        serialNumber: String,
        deviceTime: Instant,
    ): Outcome<ConfigPackage, Exception>
}
