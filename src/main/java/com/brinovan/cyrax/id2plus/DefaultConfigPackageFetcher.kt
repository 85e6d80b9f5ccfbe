/*
 * Default config fetcher: it ignores both arguments and always succeeds with a default
 * ConfigPackage, so callers get a result without any outside lookup.
 */
package com.brinovan.cyrax.id2plus

import com.brinovan.cyrax.common.Okay
import com.brinovan.cyrax.common.Outcome
import com.brinovan.cyrax.id2plus.models.ConfigPackage
import java.time.Instant

internal class DefaultConfigPackageFetcher : ConfigPackageFetcher {

    override suspend fun fetchConfigPackage(
        serialNumber: String,
        deviceTime: Instant,
    ): Outcome<ConfigPackage, Exception> {
        return Okay(ConfigPackage())
    }
}
