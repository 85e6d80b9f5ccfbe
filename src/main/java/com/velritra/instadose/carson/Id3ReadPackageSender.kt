/*
 * Sends a read package through the imported sendReadPackage call after converting it, and returns
 * that call's error. A deadline-exceeded error is swallowed and turned into a computation-update
 * broadcast.
 */
package com.velritra.instadose.carson

import com.brinovan.cameron.webservices.grpc.id3.sendReadPackage
import com.brinovan.cyrax.id3.ReadPackageSender
import com.brinovan.cyrax.id3.models.ReadPackage

class Id3ReadPackageSender : ReadPackageSender {

    override suspend fun sendReadPackage(value: ReadPackage?): Exception? {
        // The !! throws NullPointerException on a null package, so callers must pass a value.
        return sendReadPackage(value!!.asCameronId3ReadPackage()).let {
            //NOTE: Deadline exceeded errors are not returned; a computation update is posted instead
            val deadlineEncountered: (String?) -> Boolean = {
                it?.lowercase()?.contains("deadline exceeded") == true
            }
            // Matching ignores case and checks both messages, so "Deadline Exceeded after 5s"
            // counts.
            if (it != null && (deadlineEncountered(it.message) || deadlineEncountered(it.localizedMessage))) {
                CarsonCommonBroadcastCenter.postOnReadPackageComputationUpdate()
                null
            } else {
                it
            }
        }
    }
}
