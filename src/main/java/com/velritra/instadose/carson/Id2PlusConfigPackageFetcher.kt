/*
 * Adapts the Cameron id2plus config package fetch to the Cyrax ConfigPackageFetcher interface: a
 * success value is converted with asCyraxId2PlusConfigPackage, and a failure reason is passed
 * through unchanged.
 */
package com.velritra.instadose.carson

import com.brinovan.cameron.webservices.grpc.id2plus.fetchConfigPackage as fetchCameronConfigPackage
import com.brinovan.cyrax.common.NotOkay
import com.brinovan.cyrax.common.Okay
import com.brinovan.cyrax.common.Outcome
import com.brinovan.cyrax.id2plus.ConfigPackageFetcher
import com.brinovan.cyrax.id2plus.models.ConfigPackage
import java.time.Instant

class Id2PlusConfigPackageFetcher: ConfigPackageFetcher {


    override suspend fun fetchConfigPackage(serialNumber: String, deviceTime: Instant):
            Outcome<ConfigPackage, out Exception> {

        // Because the when is used as an expression, it must cover both Cameron outcome types.
        return when(val outcome = fetchCameronConfigPackage(serialNumber, deviceTime)) {
            is com.brinovan.cameron.models.Okay -> Okay(outcome.value.asCyraxId2PlusConfigPackage())
            is com.brinovan.cameron.models.NotOkay -> NotOkay(outcome.reason)
        }
    }
}
