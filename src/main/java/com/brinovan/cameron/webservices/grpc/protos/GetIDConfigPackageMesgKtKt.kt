/*
 * Top-level entry points for the GetIDConfigPackageMesg DSL. One builds a new message from an
 * empty builder, one derives a changed copy of an existing message, and two read optional fields
 * as null when absent. Both builders run the caller's block on a Dsl and return the result of
 * _build.
 */
@file:JvmName("GetIDConfigPackageMesgKtKt")

package com.brinovan.cameron.webservices.grpc.protos

@kotlin.jvm.JvmSynthetic
@kotlin.jvm.JvmName("_initializegetIDConfigPackageMesg")
public inline fun getIDConfigPackageMesg(block: com.brinovan.cameron.webservices.grpc.protos.GetIDConfigPackageMesgKt.Dsl.() -> kotlin.Unit): com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetIDConfigPackageMesg =
  com.brinovan.cameron.webservices.grpc.protos.GetIDConfigPackageMesgKt.Dsl._create(com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetIDConfigPackageMesg.newBuilder()).apply { block() }._build()

/**
 * Starts from toBuilder, so fields the block leaves alone keep their values; msg.copy { serial =
 * "B" } changes only serial.
 */
@kotlin.jvm.JvmSynthetic
public inline fun com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetIDConfigPackageMesg.copy(block: com.brinovan.cameron.webservices.grpc.protos.GetIDConfigPackageMesgKt.Dsl.() -> kotlin.Unit): com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetIDConfigPackageMesg =
  com.brinovan.cameron.webservices.grpc.protos.GetIDConfigPackageMesgKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Returns null rather than the default Timestamp when deviceTime is unset, and works on both the
 * message and its builder.
 */
@get:kotlin.jvm.JvmSynthetic
public val com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetIDConfigPackageMesgOrBuilder.deviceTimeOrNull: com.google.protobuf.Timestamp?
  get() = if (hasDeviceTime()) getDeviceTime() else null

@get:kotlin.jvm.JvmSynthetic
public val com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetIDConfigPackageMesgOrBuilder.MTUOrNull: com.google.protobuf.Int32Value?
  get() = if (hasMTU()) getMTU() else null
