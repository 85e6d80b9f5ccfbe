/*
 * Builds GetID3ParamsV2 values through the Dsl, starting either from an empty builder or from a
 * copy of an existing message. It also offers a nullable view of the returned-params field.
 */
package com.brinovan.cameron.webservices.grpc.protos

@kotlin.jvm.JvmSynthetic
@kotlin.jvm.JvmName("_initializegetID3ParamsV2")
inline fun getID3ParamsV2(block: com.brinovan.cameron.webservices.grpc.protos.GetID3ParamsV2Kt.Dsl.() -> kotlin.Unit): com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetID3ParamsV2 =
  com.brinovan.cameron.webservices.grpc.protos.GetID3ParamsV2Kt.Dsl._create(com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetID3ParamsV2.newBuilder()).apply { block() }._build()
/**
 * toBuilder copies the receiver's fields, so the original message is left untouched.
 */
@kotlin.jvm.JvmSynthetic
inline fun com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetID3ParamsV2.copy(block: com.brinovan.cameron.webservices.grpc.protos.GetID3ParamsV2Kt.Dsl.() -> kotlin.Unit): com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetID3ParamsV2 =
  com.brinovan.cameron.webservices.grpc.protos.GetID3ParamsV2Kt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Gives null rather than the default instance when returnedParams is unset, and works on messages
 * and builders alike.
 */
val com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetID3ParamsV2OrBuilder.returnedParamsOrNull: com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.ReturnedParams?
  get() = if (hasReturnedParams()) getReturnedParams() else null
