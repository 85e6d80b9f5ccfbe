package com.brinovan.cameron.webservices.grpc.protos

/**
 * Each call starts from a new builder, so every result is an independent, immutable message. The
 * leading dash in the JVM name stops Java code from calling it by name.
 */
@kotlin.jvm.JvmName("-initializepropertyData")
public inline fun propertyData(block: com.brinovan.cameron.webservices.grpc.protos.PropertyDataKt.Dsl.() -> Unit): Grpcdeviceservices.PropertyData =
  com.brinovan.cameron.webservices.grpc.protos.PropertyDataKt.Dsl._create(Grpcdeviceservices.PropertyData.newBuilder()).apply { block() }._build()
/**
 * ```
 * A property of a device, given as a selector and its data.
 * ```
 */
public object PropertyDataKt {
  // The DSL marker stops a nested message block from quietly setting fields of an enclosing block.
  @Suppress("NAME_SHADOWING", "UNUSED_EXPRESSION")
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: Grpcdeviceservices.PropertyData.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: Grpcdeviceservices.PropertyData.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): Grpcdeviceservices.PropertyData = _builder.build()

    /**
     * ```
     * the selector to query or write to on the device
     * ```
     */
    public var selector: kotlin.Int
      @JvmName("getSelector")
      get() = _builder.selector
      @JvmName("setSelector")
      set(value) {
        _builder.setSelector(value)
      }
    /**
     * ```
     * the selector to query or write to on the device
     * ```
     */
    public fun clearSelector() {
      // Resets selector to the field default. Data is left as it is.
      _builder.clearSelector()
    }

    /**
     * ```
     * byte data if you are writing more than a single variable
     * ```
     */
    public var data: com.google.protobuf.ByteString
      @JvmName("getData")
      get() = _builder.data
      @JvmName("setData")
      set(value) {
        _builder.setData(value)
      }
    /**
     * ```
     * byte data if you are writing more than a single variable
     * ```
     */
    public fun clearData() {
      _builder.clearData()
    }
  }
}
/**
 * Starts from toBuilder(), so the receiver never changes and fields the block does not touch keep
 * their current values.
 */
@kotlin.jvm.JvmSynthetic
public inline fun Grpcdeviceservices.PropertyData.copy(block: com.brinovan.cameron.webservices.grpc.protos.PropertyDataKt.Dsl.() -> Unit): Grpcdeviceservices.PropertyData =
  com.brinovan.cameron.webservices.grpc.protos.PropertyDataKt.Dsl._create(this.toBuilder()).apply { block() }._build()
