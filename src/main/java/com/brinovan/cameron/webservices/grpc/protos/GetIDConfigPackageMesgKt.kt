/*
 * Wraps a GetIDConfigPackageMesg builder so Kotlin code can set that message's fields inside a
 * receiver block. A Dsl is made only through _create around a builder. The block assigns or clears
 * fields, and _build then produces the message. Every accessor forwards to that one builder, which
 * is the only state.
 */
package com.brinovan.cameron.webservices.grpc.protos

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
public object GetIDConfigPackageMesgKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetIDConfigPackageMesg.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetIDConfigPackageMesg.Builder): Dsl = Dsl(builder)
    }

    /**
     * Takes a snapshot of the builder at call time, so writes made through this Dsl afterwards do
     * not change the returned message.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetIDConfigPackageMesg = _builder.build()

    public var serial: kotlin.String
      @JvmName("getSerial")
      get() = _builder.getSerial()
      @JvmName("setSerial")
      set(value) {
        _builder.setSerial(value)
      }
    public fun clearSerial() {
      _builder.clearSerial()
    }

    /**
     * This is a message-typed field, so an unset deviceTime reads as the default Timestamp, and
     * only hasDeviceTime tells it apart from a zero time.
     */
    public var deviceTime: com.google.protobuf.Timestamp
      @JvmName("getDeviceTime")
      get() = _builder.getDeviceTime()
      @JvmName("setDeviceTime")
      set(value) {
        _builder.setDeviceTime(value)
      }
    public fun clearDeviceTime() {
      _builder.clearDeviceTime()
    }
    /**
     * @return Whether the deviceTime field is set.
     */
    public fun hasDeviceTime(): kotlin.Boolean {
      return _builder.hasDeviceTime()
    }

    public var salt: com.google.protobuf.ByteString
      @JvmName("getSalt")
      get() = _builder.getSalt()
      @JvmName("setSalt")
      set(value) {
        _builder.setSalt(value)
      }
    public fun clearSalt() {
      _builder.clearSalt()
    }

    /**
     * This Int32Value wrapper tracks presence: after MTU = Int32Value.of(0), hasMTU is true with
     * value 0, and only clearMTU makes it false again.
     */
    public var MTU: com.google.protobuf.Int32Value
      @JvmName("getMTU")
      get() = _builder.getMTU()
      @JvmName("setMTU")
      set(value) {
        _builder.setMTU(value)
      }
    public fun clearMTU() {
      _builder.clearMTU()
    }
    /**
     * @return Whether the MTU field is set.
     */
    public fun hasMTU(): kotlin.Boolean {
      return _builder.hasMTU()
    }
  }
}
