/*
 * Exposes the integer account ID of a GetDB4AccessCheckMesg builder through a Kotlin DSL, in which
 * each read, write and clear goes straight to the wrapped builder. Callers get a Dsl through
 * _create, set fields, then call _build to get the immutable message.
 */
package com.brinovan.cameron.webservices.grpc.protos

/**
 * Assigning and accessing fields of the message GetDB4AccessCheckMesg.
 */
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
object GetDB4AccessCheckMesgKt {
  /**
   * Assigning and accessing fields of the message GetDB4AccessCheckMesg.
   */
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetDB4AccessCheckMesg.Builder
  ) {
    /**
     * This is the only way to make a Dsl, since the constructor is private.
     */
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetDB4AccessCheckMesg.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetDB4AccessCheckMesg = _builder.build()

    var accountID: kotlin.Int
      @JvmName("getAccountID")
      get() = _builder.getAccountID()
      @JvmName("setAccountID")
      set(value) {
        _builder.setAccountID(value)
      }
    fun clearAccountID() {
      _builder.clearAccountID()
    }
  }
}
