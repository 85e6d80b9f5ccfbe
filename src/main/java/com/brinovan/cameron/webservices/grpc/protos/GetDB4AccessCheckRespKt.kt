/*
 * Exposes the string account name of a GetDB4AccessCheckResp builder through a Kotlin DSL whose
 * reads, writes and clears all delegate to the wrapped builder. A Dsl comes only from _create,
 * since its constructor is private, and _build produces the immutable message from whatever was
 * set.
 */
package com.brinovan.cameron.webservices.grpc.protos

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
object GetDB4AccessCheckRespKt {
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetDB4AccessCheckResp.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetDB4AccessCheckResp.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetDB4AccessCheckResp = _builder.build()

    var accountName: kotlin.String
      @JvmName("getAccountName")
      get() = _builder.getAccountName()
      @JvmName("setAccountName")
      set(value) {
        _builder.setAccountName(value)
      }
    fun clearAccountName() {
      _builder.clearAccountName()
    }
  }
}
