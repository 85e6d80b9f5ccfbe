/*
 * Implements ReadPackageSender with a sender that ignores its input and returns no exception.
 */
package com.brinovan.cyrax.id3

import com.brinovan.cyrax.id3.models.ReadPackage

internal class DefaultReadPackageFetcher : ReadPackageSender {
    override suspend fun sendReadPackage(value: ReadPackage?): Exception? {
        return null
    }
}
