/*
 * Builds GetID3Params values through the Dsl, either fresh or as an edited copy of an existing
 * message. It also reads the optional returned-params field so that an unset field is not mistaken
 * for a set one.
 */
package com.brinovan.cameron.webservices.grpc.protos

@kotlin.jvm.JvmSynthetic
@kotlin.jvm.JvmName("_initializegetID3Params")
inline fun getID3Params(block: com.brinovan.cameron.webservices.grpc.protos.GetID3ParamsKt.Dsl.() -> kotlin.Unit): com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetID3Params =
  com.brinovan.cameron.webservices.grpc.protos.GetID3ParamsKt.Dsl._create(com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetID3Params.newBuilder()).apply { block() }._build()
@kotlin.jvm.JvmSynthetic
inline fun com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetID3Params.copy(block: com.brinovan.cameron.webservices.grpc.protos.GetID3ParamsKt.Dsl.() -> kotlin.Unit): com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetID3Params =
  com.brinovan.cameron.webservices.grpc.protos.GetID3ParamsKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * Returns null when the field is unset, because the plain getter would then give a default
 * instance. The OrBuilder receiver lets both messages and builders use it.
 */
val com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetID3ParamsOrBuilder.returnedParamsOrNull: com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.ReturnedParams?
  get() = if (hasReturnedParams()) getReturnedParams() else null
