/*
 * Fetches a device config package over gRPC in one blocking round trip. It opens a channel, wraps
 * it in a stub, sends the serial number, device time and optional salt, and hands the response to
 * the caller's block. Failures to create the channel or stub, transport errors, a response code of
 * -1 and exceptions thrown by block all come back as NotOkay instead of being thrown. Whenever a
 * channel was created, it is shut down before returning, and shutdown errors are only logged. desc
 * only labels the log lines.
 */
package com.brinovan.cameron.webservices.grpc.shared

import com.google.protobuf.ByteString
import com.google.protobuf.Timestamp
import com.brinovan.cameron.common.Configuration
import com.brinovan.cameron.common.LogLevel
import com.brinovan.cameron.common.defaultConfiguration
import com.brinovan.cameron.common.logger
import com.brinovan.cameron.models.NotOkay
import com.brinovan.cameron.models.Okay
import com.brinovan.cameron.models.Outcome
import com.brinovan.cameron.webservices.grpc.protos.GrpcIDServicesGrpc
import com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices
import io.grpc.ManagedChannel
import java.time.Instant
import java.time.ZoneId

/**
 * V is whatever block extracts from the response; block runs only for a response whose code is not
 * -1.
 */
fun <V> fetchConfigPackage(
    serialNumber: String,
    deviceTime: Instant,
    salt: ByteArray? = null,
    config: Configuration? = null,
    block: (Grpcdeviceservices.GetIDConfigPackageResp) -> V,
    desc: String
): Outcome<V, Exception> {
    logger?.writeConsole(LogLevel.INFO, "Started fetching ${desc} config package")

    val configuration = config ?: defaultConfiguration

    logger?.writeConsole(LogLevel.INFO, "Serial number = ${serialNumber}")
    logger?.writeConsole(LogLevel.INFO, "Device time: Local = ${deviceTime.atZone(ZoneId.systemDefault())}, UTC = ${deviceTime}")

    if (salt != null) {
        logger?.writeConsole(LogLevel.INFO, "Salt = ${salt.contentToString()}")
    }

    logger?.writeConsole(LogLevel.INFO, "Config to use = ${configuration}")

    // The branches are nested so that a channel, once created, is still in scope for shutdown on
    // every later path; a failed channel leaves nothing to close.
    return when (val managedChannelOutcome = createManagedChannel(configuration)) {
        is Okay<ManagedChannel> -> {
            val managedChannel = managedChannelOutcome.value

            when (val stubOutcome = createBlockingStub(managedChannel, configuration)) {
                is Okay<GrpcIDServicesGrpc.GrpcIDServicesBlockingStub> -> {
                    val blockingStub = stubOutcome.value

                    val outcome = try {
                        val request =
                            Grpcdeviceservices.GetIDConfigPackageMesg.newBuilder().also {
                                it.serial = serialNumber
                                // An Instant splits into whole epoch seconds plus a nanosecond
                                // part from 0 to 999999999, matching Timestamp; e.g. half a second
                                // before the epoch becomes seconds = -1, nanos = 500000000.
                                it.deviceTime = Timestamp.newBuilder().also { that ->
                                    that.nanos = deviceTime.nano
                                    that.seconds = deviceTime.epochSecond
                                }.build()

                                if (salt != null) {
                                    // copyFrom copies the bytes, so later changes to the caller's
                                    // array do not alter the request.
                                    it.salt = ByteString.copyFrom(salt)
                                }
                            }.build()

                        logger?.writeConsole(LogLevel.INFO, "Request = ${request}")

                        val result = blockingStub.getIDConfigPackage(request)

                        logger?.writeConsole(LogLevel.INFO, "Response = ${result}")

                        // Only -1 is treated as a failure here; any other value reaches block,
                        // which must judge it itself.
                        if (result.responseCode == -1) {
                            NotOkay(Exception("Response code is -1, unexpected failure"))
                        } else {
                            Okay(block(result))
                        }
                    } catch (error: Exception) {
                        NotOkay(error)
                    }

                    logger?.writeConsole(LogLevel.INFO, "Outcome = ${outcome}")

                    // Shutdown comes after the outcome is computed, and a shutdown failure does
                    // not change the outcome returned.
                    try {
                        managedChannel.shutdown()
                    } catch (error: Exception) {
                        logger?.writeConsole(LogLevel.ERROR, "On channel shutdown, an error occurred, ${error}")
                        logger?.writeConsole(LogLevel.ERROR, "Will disregard the error")
                    }

                    logger?.writeConsole(LogLevel.INFO, "Finished fetching ${desc} config package")

                    outcome
                }
                is NotOkay<Exception> -> {
                    logger?.writeConsole(LogLevel.ERROR, "Unable to create BlockingStub, ${stubOutcome.reason}")

                    try {
                        managedChannel.shutdown()
                    } catch (error: Exception) {
                        logger?.writeConsole(LogLevel.ERROR, "On channel shutdown, an error occurred, ${error}")
                        logger?.writeConsole(LogLevel.ERROR, "Will disregard the error")
                    }

                    logger?.writeConsole(LogLevel.INFO, "Finished fetching ${desc} config package")

                    NotOkay(stubOutcome.reason)
                }
            }
        }
        is NotOkay<Exception> -> {
            logger?.writeConsole(LogLevel.ERROR, "Unable to create ManagedChannel, ${managedChannelOutcome.reason}")

            logger?.writeConsole(LogLevel.INFO, "Finished fetching ${desc} config package")

            NotOkay(managedChannelOutcome.reason)
        }
    }
}
