/*
 * Supplies the fallback config fetcher set up in Id3WebServices, which ignores all of its
 * arguments.
 */
package com.brinovan.cyrax.id3

import com.brinovan.cyrax.common.Okay
import com.brinovan.cyrax.common.Outcome
import com.brinovan.cyrax.id3.models.ConfigPackage
import java.time.Instant

internal class DefaultConfigPackageFetcher : ConfigPackageFetcher {
    override suspend fun fetchConfigPackage(serialNumber: String?, deviceTime: Instant?, salt: ByteArray?): Outcome<ConfigPackage, Exception> {
        // Always returns Okay with a freshly built ConfigPackage, so this fetcher never produces
        // the error branch.
        return Okay(ConfigPackage())
    }
}
