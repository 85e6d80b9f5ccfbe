/*
 * Converts a Cyrax id2plus read package and sends it through the Cameron service, returning null
 * on success or the exception on failure.
 */
package com.velritra.instadose.carson

import com.brinovan.cameron.webservices.grpc.id2plus.sendReadPackage as sendCameronReadPackage
import com.brinovan.cyrax.id2plus.ReadPackageSender
import com.brinovan.cyrax.id2plus.models.ReadPackage

class Id2PlusReadPackageSender: ReadPackageSender {

    override suspend fun sendReadPackage(value: ReadPackage): Exception? {

        val exception = sendCameronReadPackage(value.asCameronId2PlusReadPackage())
        if(exception != null) {
            // A "deadline exceeded" text is matched case-insensitively in either message; a match
            // returns null and posts an update that ForegroundService turns into a local
            // notification.
            val deadlineEncountered = { message: String? ->
                message?.lowercase()?.contains("deadline exceeded") == true
            }

            // a deadline exceeded error is not reported, a read package computation update is posted instead
            if(deadlineEncountered(exception.message) || deadlineEncountered(exception.localizedMessage)) {
                CarsonCommonBroadcastCenter.postOnReadPackageComputationUpdate()
                return null
            }
        }
        return exception
    }
}
