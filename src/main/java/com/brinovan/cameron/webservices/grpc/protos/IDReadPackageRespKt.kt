/*
 * Provides the same builder DSL for the IDReadPackageResp message, which carries a response code
 * and an error message. _create wraps a builder, the caller's block sets fields through it, and
 * _build returns the immutable message. Neither field is a message type, so there are no has*
 * checks, and an unset field reads as its default.
 */
package com.brinovan.cameron.webservices.grpc.protos

@com.google.protobuf.kotlin.ProtoDslMarker
object IDReadPackageRespKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  class Dsl private constructor(
    private val _builder: com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.IDReadPackageResp.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.IDReadPackageResp.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.IDReadPackageResp = _builder.build()

    /**
     * The enum is written as its number. In protobuf-java, setting the UNRECOGNIZED constant
     * throws, because that constant has no number.
     */
    var responseCode: com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.IDReadPackageRespCodeEnum
      @JvmName("getResponseCode")
      get() = _builder.getResponseCode()
      @JvmName("setResponseCode")
      set(value) {
        _builder.setResponseCode(value)
      }
    fun clearResponseCode() {
      _builder.clearResponseCode()
    }

    /**
     * A cleared message reads the same as an unset one, so readers should rely on responseCode
     * rather than on whether this field is present.
     */
    var errorMesg: kotlin.String
      @JvmName("getErrorMesg")
      get() = _builder.getErrorMesg()
      @JvmName("setErrorMesg")
      set(value) {
        _builder.setErrorMesg(value)
      }
    fun clearErrorMesg() {
      _builder.clearErrorMesg()
    }
  }
}
