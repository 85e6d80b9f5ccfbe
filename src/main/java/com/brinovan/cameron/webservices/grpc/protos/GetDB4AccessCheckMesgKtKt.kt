/*
 * Builds GetDB4AccessCheckMesg values by running a caller's block on a Dsl and then building. One
 * function starts from an empty builder, and the other starts from a builder copied from an
 * existing message.
 */
package com.brinovan.cameron.webservices.grpc.protos

@kotlin.jvm.JvmSynthetic
@kotlin.jvm.JvmName("_initializegetDB4AccessCheckMesg")
inline fun getDB4AccessCheckMesg(block: com.brinovan.cameron.webservices.grpc.protos.GetDB4AccessCheckMesgKt.Dsl.() -> kotlin.Unit): com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetDB4AccessCheckMesg =
  com.brinovan.cameron.webservices.grpc.protos.GetDB4AccessCheckMesgKt.Dsl._create(com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetDB4AccessCheckMesg.newBuilder()).apply { block() }._build()
/**
 * The receiver stays unchanged, and only the returned message carries the block's edits.
 */
@kotlin.jvm.JvmSynthetic
inline fun com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetDB4AccessCheckMesg.copy(block: com.brinovan.cameron.webservices.grpc.protos.GetDB4AccessCheckMesgKt.Dsl.() -> kotlin.Unit): com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetDB4AccessCheckMesg =
  com.brinovan.cameron.webservices.grpc.protos.GetDB4AccessCheckMesgKt.Dsl._create(this.toBuilder()).apply { block() }._build()
