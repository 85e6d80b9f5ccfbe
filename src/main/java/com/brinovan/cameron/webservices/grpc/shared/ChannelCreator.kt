/*
 * Builds a gRPC channel to the configured address and port, taking TLS or plaintext and the retry
 * settings from the configuration; any exception from the builder comes back as NotOkay rather
 * than being thrown.
 */
package com.brinovan.cameron.webservices.grpc.shared

import com.brinovan.cameron.common.Configuration
import com.brinovan.cameron.models.NotOkay
import com.brinovan.cameron.models.Okay
import com.brinovan.cameron.models.Outcome
import io.grpc.ManagedChannel
import io.grpc.ManagedChannelBuilder

internal fun createManagedChannel(configuration: Configuration): Outcome<ManagedChannel, Exception> {
    return try {
        val builder = ManagedChannelBuilder.forAddress(configuration.address, configuration.port)

        if (configuration.hasTLS) {
            builder.useTransportSecurity()
        } else {
            builder.usePlaintext()
        }

        // retryCount is applied only in this branch; when shouldRetry is false it is ignored.
        if (configuration.shouldRetry) {
            builder.enableRetry().maxRetryAttempts(configuration.retryCount)
        } else {
            builder.disableRetry()
        }

        Okay(builder.build())
    } catch (error: Exception) {
        NotOkay(error)
    }
}
