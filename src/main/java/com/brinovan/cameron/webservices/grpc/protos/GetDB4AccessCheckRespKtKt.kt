/*
 * Builds GetDB4AccessCheckResp values by wrapping a builder in a Dsl, running the caller's block
 * on it and building the result.
 */
package com.brinovan.cameron.webservices.grpc.protos

/**
 * Starts from an empty builder, so any field the block leaves alone keeps its default.
 */
@kotlin.jvm.JvmSynthetic
@kotlin.jvm.JvmName("_initializegetDB4AccessCheckResp")
inline fun getDB4AccessCheckResp(block: com.brinovan.cameron.webservices.grpc.protos.GetDB4AccessCheckRespKt.Dsl.() -> kotlin.Unit): com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetDB4AccessCheckResp =
  com.brinovan.cameron.webservices.grpc.protos.GetDB4AccessCheckRespKt.Dsl._create(com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetDB4AccessCheckResp.newBuilder()).apply { block() }._build()
/**
 * Starts from a copy of the receiver, which leaves the receiver itself unchanged.
 */
@kotlin.jvm.JvmSynthetic
inline fun com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetDB4AccessCheckResp.copy(block: com.brinovan.cameron.webservices.grpc.protos.GetDB4AccessCheckRespKt.Dsl.() -> kotlin.Unit): com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetDB4AccessCheckResp =
  com.brinovan.cameron.webservices.grpc.protos.GetDB4AccessCheckRespKt.Dsl._create(this.toBuilder()).apply { block() }._build()
