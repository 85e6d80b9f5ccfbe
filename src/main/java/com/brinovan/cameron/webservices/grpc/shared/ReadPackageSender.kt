/*
 * Sends a caller-built read package to the ID service over a fresh gRPC channel and reports the
 * result as a nullable exception: null means the service answered SUCCESS, and anything else
 * describes why it did not. Failures to create the channel or stub, RPC exceptions and non-success
 * response codes are all returned rather than thrown. A channel that was created is always shut
 * down before returning, with shutdown errors logged and ignored.
 */
package com.brinovan.cameron.webservices.grpc.shared

import com.brinovan.cameron.common.Configuration
import com.brinovan.cameron.common.LogLevel
import com.brinovan.cameron.common.defaultConfiguration
import com.brinovan.cameron.common.logger
import com.brinovan.cameron.models.NotOkay
import com.brinovan.cameron.models.Okay
import com.brinovan.cameron.webservices.grpc.protos.GrpcIDServicesGrpc
import com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices
import io.grpc.ManagedChannel

/**
 * Errors come back as the return value, so callers must check it; desc only labels the log lines.
 */
fun sendReadPackage(
    request: Grpcdeviceservices.IDReadPackageMesg,
    config: Configuration? = null,
    desc: String
): Exception? {
    logger?.writeConsole(LogLevel.INFO, "Started sending ${desc} read package")

    val configuration = config ?: defaultConfiguration

    logger?.writeConsole(LogLevel.INFO, "Config to use = ${configuration}")

    logger?.writeConsole(LogLevel.INFO, "Request = ${request}")

    return when (val managedChannelOutcome = createManagedChannel(configuration)) {
        is Okay<ManagedChannel> -> {
            val managedChannel = managedChannelOutcome.value

            when (val stubOutcome = createBlockingStub(managedChannel, configuration)) {
                is Okay<GrpcIDServicesGrpc.GrpcIDServicesBlockingStub> -> {
                    val blockingStub = stubOutcome.value

                    val exception = try {
                        val response = blockingStub.setIDReadPackage(request)

                        logger?.writeConsole(LogLevel.INFO, "Response = ${response}")

                        // Because this when is used as an expression, it must list every enum
                        // constant, so adding a constant to IDReadPackageRespCodeEnum stops
                        // compilation until it is mapped here.
                        when (response.responseCode) {
                            null -> Exception("Response code is NULL")
                            // UNRECOGNIZED is what protobuf reports for a numeric code that this
                            // enum does not define, so such a code is treated as a failure.
                            Grpcdeviceservices.IDReadPackageRespCodeEnum.UNRECOGNIZED -> Exception("Response code is UNRECOGNIZED")
                            Grpcdeviceservices.IDReadPackageRespCodeEnum.ERROR -> Exception("Response code is ERROR")
                            Grpcdeviceservices.IDReadPackageRespCodeEnum.SUCCESS -> null
                        }
                    } catch (error: Exception) {
                        error
                    }

                    logger?.writeConsole(LogLevel.INFO, "Exception = ${exception}")

                    try {
                        managedChannel.shutdown()
                    } catch (error: Exception) {
                        logger?.writeConsole(LogLevel.ERROR, "On channel shutdown, an error occurred, ${error}")
                        logger?.writeConsole(LogLevel.ERROR, "Will disregard the error")
                    }

                    logger?.writeConsole(LogLevel.INFO, "Finished sending ${desc} read package")

                    exception
                }
                is NotOkay<Exception> -> {
                    logger?.writeConsole(LogLevel.ERROR, "Unable to create BlockingStub, ${stubOutcome.reason}")

                    try {
                        managedChannel.shutdown()
                    } catch (error: Exception) {
                        logger?.writeConsole(LogLevel.ERROR, "On channel shutdown, an error occurred, ${error}")
                        logger?.writeConsole(LogLevel.ERROR, "Will disregard the error")
                    }

                    logger?.writeConsole(LogLevel.INFO, "Finished sending ${desc} read package")

                    stubOutcome.reason
                }
            }
        }
        is NotOkay<Exception> -> {
            logger?.writeConsole(LogLevel.ERROR, "Unable to create ManagedChannel, ${managedChannelOutcome.reason}")

            logger?.writeConsole(LogLevel.INFO, "Finished sending ${desc} read package")

            // No channel exists on this path, so there is nothing to shut down.
            managedChannelOutcome.reason
        }
    }
}
