/*
 * Declares a suspending send of a read package that returns an exception or null.
 */
package com.brinovan.cyrax.id3

import com.brinovan.cyrax.id3.models.ReadPackage

interface ReadPackageSender {
    suspend fun sendReadPackage(value: ReadPackage?): Exception?
}
