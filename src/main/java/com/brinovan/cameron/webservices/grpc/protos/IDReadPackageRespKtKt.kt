/*
 * Adds the top-level entry points for building IDReadPackageResp values with its DSL. One builds
 * from a new, empty builder, and the other from an existing message's builder, so fields left
 * alone in the block keep their current values.
 */
package com.brinovan.cameron.webservices.grpc.protos

/**
 * Inlined, so the block runs in the caller's frame. For example, `iDReadPackageResp { errorMesg =
 * "e" }` leaves responseCode at its default enum value.
 */
@kotlin.jvm.JvmName("_initializeiDReadPackageResp")
@kotlin.jvm.JvmSynthetic
inline fun iDReadPackageResp(block: com.brinovan.cameron.webservices.grpc.protos.IDReadPackageRespKt.Dsl.() -> kotlin.Unit): com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.IDReadPackageResp =
  com.brinovan.cameron.webservices.grpc.protos.IDReadPackageRespKt.Dsl._create(com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.IDReadPackageResp.newBuilder()).apply { block() }._build()
/**
 * This returns a new message and leaves the receiver as it was; only the fields assigned inside
 * the block differ.
 */
@kotlin.jvm.JvmSynthetic
inline fun com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.IDReadPackageResp.copy(block: com.brinovan.cameron.webservices.grpc.protos.IDReadPackageRespKt.Dsl.() -> kotlin.Unit): com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.IDReadPackageResp =
  com.brinovan.cameron.webservices.grpc.protos.IDReadPackageRespKt.Dsl._create(this.toBuilder()).apply { block() }._build()
