package com.brinovan.cyrax.id2plus

import com.brinovan.cyrax.id2plus.models.ReadPackage

/**
 * A null return means the read package was sent successfully.
 */
interface ReadPackageSender {

    /**
     * @return an Exception if anything goes wrong, null otherwise
     */
    suspend fun sendReadPackage(value: ReadPackage): Exception?
}
