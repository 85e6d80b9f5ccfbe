/*
 * Default sender that reports success by returning null for any read package.
 */
package com.brinovan.cyrax.id2plus

import com.brinovan.cyrax.id2plus.models.ReadPackage

internal class DefaultReadPackageFetcher : ReadPackageSender {

    override suspend fun sendReadPackage(value: ReadPackage): Exception? {
        return null
    }
}
