/*
 * Builds and copies RawDeviceCommand messages by running the caller's block on a Dsl that wraps a
 * message builder and then building it. The rawDeviceCommand function starts from an empty
 * builder, and copy starts from toBuilder of an existing message. Each Dsl property reads and
 * writes the wrapped builder directly, so assignments made in the block show up in the built
 * message.
 */
package com.brinovan.cameron.webservices.grpc.protos

/**
 * The JVM name begins with a hyphen, which is not a legal Java identifier, so Java code cannot
 * call this function by that name.
 */
@kotlin.jvm.JvmName("-initializerawDeviceCommand")
public inline fun rawDeviceCommand(block: com.brinovan.cameron.webservices.grpc.protos.RawDeviceCommandKt.Dsl.() -> Unit): Grpcdeviceservices.RawDeviceCommand =
  com.brinovan.cameron.webservices.grpc.protos.RawDeviceCommandKt.Dsl._create(Grpcdeviceservices.RawDeviceCommand.newBuilder()).apply { block() }._build()
/**
 * ```
 * A raw command for a device and the char type it is written with.
 * ```
 */
public object RawDeviceCommandKt {
  @Suppress("NAME_SHADOWING", "UNUSED_EXPRESSION")
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: Grpcdeviceservices.RawDeviceCommand.Builder
  ) {
    /**
     * _create and _build are internal but marked PublishedApi, so the public inline functions can
     * still call them once inlined into caller code.
     */
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: Grpcdeviceservices.RawDeviceCommand.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): Grpcdeviceservices.RawDeviceCommand = _builder.build()

    /**
     * Setting writeChar stores the CharType directly in the builder; clearWriteChar resets it to
     * the builder's default.
     */
    public var writeChar: com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.CharType
      @JvmName("getWriteChar")
      get() = _builder.writeChar
      @JvmName("setWriteChar")
      set(value) {
        _builder.setWriteChar(value)
      }
    public fun clearWriteChar() {
      _builder.clearWriteChar()
    }

    /**
     * ```
     * commands will be passed as byte arrays
     * ```
     */
    public var rawDeviceCommand: com.google.protobuf.ByteString
      @JvmName("getRawDeviceCommand")
      get() = _builder.rawDeviceCommand
      @JvmName("setRawDeviceCommand")
      set(value) {
        _builder.setRawDeviceCommand(value)
      }
    /**
     * ```
     * commands will be passed as byte arrays
     * ```
     */
    public fun clearRawDeviceCommand() {
      _builder.clearRawDeviceCommand()
    }
  }
}
/**
 * toBuilder seeds the builder with this message's fields, so the block edits only that builder and
 * the receiver stays unchanged.
 */
@kotlin.jvm.JvmSynthetic
public inline fun Grpcdeviceservices.RawDeviceCommand.copy(block: com.brinovan.cameron.webservices.grpc.protos.RawDeviceCommandKt.Dsl.() -> Unit): Grpcdeviceservices.RawDeviceCommand =
  com.brinovan.cameron.webservices.grpc.protos.RawDeviceCommandKt.Dsl._create(this.toBuilder()).apply { block() }._build()
