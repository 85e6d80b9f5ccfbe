package com.brinovan.cameron.webservices.grpc.protos

/**
 * Assigning and accessing fields of the message GetID3ParamsV2.
 */
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
object GetID3ParamsV2Kt {
  /**
   * Same shape as GetID3ParamsKt.Dsl, but rawDeviceCommands holds RawDeviceCommand messages
   * instead of raw ByteStrings, plus two boolean flags.
   */
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetID3ParamsV2.Builder
  ) {
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetID3ParamsV2.Builder): Dsl = Dsl(builder)
    }

    /**
     * Builds a new immutable message; further changes through this Dsl do not affect a message
     * already returned.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetID3ParamsV2 = _builder.build()

    /**
     * <pre>
     Parameters returned by the ID3 from the device
     * </pre>
     */
    var returnedParams: com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.ReturnedParams
      /**
       * Returns the default instance when the field is unset; check hasReturnedParams for
       * presence.
       */
      @JvmName("getReturnedParams")
      get() = _builder.getReturnedParams()
      @JvmName("setReturnedParams")
      set(value) {
        _builder.setReturnedParams(value)
      }
    /**
     * <pre>
     Parameters returned by the ID3 from the device
     * </pre>
     */
    fun clearReturnedParams() {
      _builder.clearReturnedParams()
    }
    /**
     * <pre>
     Parameters returned by the ID3 from the device
     * </pre>
     */
    fun hasReturnedParams(): kotlin.Boolean {
      return _builder.hasReturnedParams()
    }

    /**
     * <pre>
     raw returned device commands to delay to the device
     * </pre>
     */
    val rawDeviceCommands: com.google.protobuf.kotlin.DslList<com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.RawDeviceCommand, RawDeviceCommandsProxy>
      /**
       * This list is a view backed by the builder; mutate it only through the extensions below so
       * changes reach the builder.
       */
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getRawDeviceCommandsList()
      )
    /**
     * <pre>
     raw returned device commands to delay to the device
     * </pre>
     *
     * @param value The rawDeviceCommands to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addRawDeviceCommands")
    fun com.google.protobuf.kotlin.DslList<com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.RawDeviceCommand, RawDeviceCommandsProxy>.add(value: com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.RawDeviceCommand) {
      // Appends one RawDeviceCommand at the end; list order follows call order.
      _builder.addRawDeviceCommands(value)
    }
    /**
     * <pre>
     raw returned device commands to delay to the device
     * </pre>
     *
     * @param value The rawDeviceCommands to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignRawDeviceCommands")
    inline operator fun com.google.protobuf.kotlin.DslList<com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.RawDeviceCommand, RawDeviceCommandsProxy>.plusAssign(value: com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.RawDeviceCommand) {
      add(value)
    }
    /**
     * <pre>
     raw returned device commands to delay to the device
     * </pre>
     *
     * @param values The rawDeviceCommands to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllRawDeviceCommands")
    fun com.google.protobuf.kotlin.DslList<com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.RawDeviceCommand, RawDeviceCommandsProxy>.addAll(values: kotlin.collections.Iterable<com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.RawDeviceCommand>) {
      // Adds all values in iteration order after existing entries; an empty iterable adds nothing.
      _builder.addAllRawDeviceCommands(values)
    }
    /**
     * <pre>
     raw returned device commands to delay to the device
     * </pre>
     *
     * @param values The rawDeviceCommands to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllRawDeviceCommands")
    inline operator fun com.google.protobuf.kotlin.DslList<com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.RawDeviceCommand, RawDeviceCommandsProxy>.plusAssign(values: kotlin.collections.Iterable<com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.RawDeviceCommand>) {
      addAll(values)
    }
    /**
     * <pre>
     raw returned device commands to delay to the device
     * </pre>
     *
     * @param index The index to set the value at.
     * @param value The rawDeviceCommands to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setRawDeviceCommands")
    operator fun com.google.protobuf.kotlin.DslList<com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.RawDeviceCommand, RawDeviceCommandsProxy>.set(index: kotlin.Int, value: com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.RawDeviceCommand) {
      // Overwrites the entry at index, which must already exist; it never extends the list.
      _builder.setRawDeviceCommands(index, value)
    }/**
     * <pre>
     raw returned device commands to delay to the device
     * </pre>
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearRawDeviceCommands")
    fun com.google.protobuf.kotlin.DslList<com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.RawDeviceCommand, RawDeviceCommandsProxy>.clear() {
      // Removes every command at once; there is no single-entry removal here.
      _builder.clearRawDeviceCommands()
    }

    /**
     * <pre>
     raw device parameter signatures
     * </pre>
     */
    var rawDeviceCommandsSignature: com.google.protobuf.ByteString
      @JvmName("getRawDeviceCommandsSignature")
      get() = _builder.getRawDeviceCommandsSignature()
      @JvmName("setRawDeviceCommandsSignature")
      set(value) {
        _builder.setRawDeviceCommandsSignature(value)
      }
    /**
     * <pre>
     raw device parameter signatures
     * </pre>
     */
    fun clearRawDeviceCommandsSignature() {
      // After this the signature is an empty ByteString.
      _builder.clearRawDeviceCommandsSignature()
    }

    /**
     * <pre>
     notify app to issue Screen request
     * </pre>
     */
    var updateScreen: kotlin.Boolean
      @JvmName("getUpdateScreen")
      get() = _builder.getUpdateScreen()
      @JvmName("setUpdateScreen")
      set(value) {
        _builder.setUpdateScreen(value)
      }
    /**
     * <pre>
     notify app to issue Screen request
     * </pre>
     */
    fun clearUpdateScreen() {
      // Resets updateScreen to false, the same as never setting it.
      _builder.clearUpdateScreen()
    }

    /**
     * <pre>
     used for Compliance reporting
     * </pre>
     */
    var inCompliance: kotlin.Boolean
      @JvmName("getInCompliance")
      get() = _builder.getInCompliance()
      @JvmName("setInCompliance")
      set(value) {
        _builder.setInCompliance(value)
      }
    /**
     * <pre>
     used for Compliance reporting
     * </pre>
     */
    fun clearInCompliance() {
      // Resets inCompliance to false, so a cleared value and an unset one cannot be told apart.
      _builder.clearInCompliance()
    }

    /**
     * The proxy type only distinguishes this field's DslList, so the extensions above apply only
     * to rawDeviceCommands.
     */
    @com.google.protobuf.kotlin.ProtoDslMarker
    class RawDeviceCommandsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
  }
}
