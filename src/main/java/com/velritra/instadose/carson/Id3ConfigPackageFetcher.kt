/*
 * Adapts the Cameron id3 config package fetch to the Cyrax id3 ConfigPackageFetcher interface,
 * converting a success value and passing a failure reason through unchanged.
 */
package com.velritra.instadose.carson

import com.brinovan.cameron.webservices.grpc.id3.fetchConfigPackage as fetchCameronConfigPackage
import com.brinovan.cyrax.common.NotOkay
import com.brinovan.cyrax.common.Okay
import com.brinovan.cyrax.common.Outcome
import com.brinovan.cyrax.id3.ConfigPackageFetcher
import com.brinovan.cyrax.id3.models.ConfigPackage
import java.time.Instant

class Id3ConfigPackageFetcher: ConfigPackageFetcher {


    override suspend fun fetchConfigPackage(serialNumber: String?, deviceTime: Instant?, salt: ByteArray?):
            Outcome<ConfigPackage, Exception> {

        // The non-null assertions throw NullPointerException for a null serial number, device time
        // or salt; the salt is passed as a copy of the caller's array.
        return when(val outcome = fetchCameronConfigPackage(serialNumber!!, deviceTime!!, salt!!.copyOf())) {
            is com.brinovan.cameron.models.Okay -> Okay(outcome.value.asCyraxId3ConfigPackage())
            is com.brinovan.cameron.models.NotOkay -> NotOkay(outcome.reason)
        }
    }
}
