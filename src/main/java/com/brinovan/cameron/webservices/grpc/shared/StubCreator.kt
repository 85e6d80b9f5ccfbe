/*
 * Wraps a channel in a blocking stub for the ID service with a deadline of connectionTimeout
 * milliseconds, returning any exception as NotOkay.
 */
package com.brinovan.cameron.webservices.grpc.shared

import com.brinovan.cameron.common.Configuration
import com.brinovan.cameron.models.NotOkay
import com.brinovan.cameron.models.Okay
import com.brinovan.cameron.models.Outcome
import com.brinovan.cameron.webservices.grpc.protos.GrpcIDServicesGrpc
import io.grpc.ManagedChannel
import java.util.concurrent.TimeUnit

internal fun createBlockingStub(managedChannel: ManagedChannel, configuration: Configuration): Outcome<GrpcIDServicesGrpc.GrpcIDServicesBlockingStub, Exception> {
    return try {
        // The deadline is fixed when this line runs, so any delay before the call uses up the
        // budget; e.g. 3000 gives three seconds from stub creation.
        val stub = GrpcIDServicesGrpc
            .newBlockingStub(managedChannel)
            .withDeadlineAfter(configuration.connectionTimeout.toLong(), TimeUnit.MILLISECONDS)
        Okay(stub)
    } catch (error: Exception) {
        NotOkay(error)
    }
}
