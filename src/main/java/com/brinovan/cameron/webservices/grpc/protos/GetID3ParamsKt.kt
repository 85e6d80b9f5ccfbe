package com.brinovan.cameron.webservices.grpc.protos

/**
 * Assigning and accessing fields of the message GetID3Params.
 */
@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
object GetID3ParamsKt {
  /**
   * Assigning and accessing fields of the message GetID3Params.
   */
  @com.google.protobuf.kotlin.ProtoDslMarker
  class Dsl private constructor(
    private val _builder: com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetID3Params.Builder
  ) {
    /**
     * _create is the only way in, so every Dsl wraps exactly one builder, owned by the calling
     * getID3Params or copy.
     */
    companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetID3Params.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetID3Params = _builder.build()

    /**
     * <pre>
     Parameters returned by the ID3 from the device
     * </pre>
     */
    var returnedParams: com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.ReturnedParams
      /**
       * If returnedParams was never set, this returns the default instance rather than null; use
       * hasReturnedParams to tell the cases apart.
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
      // After clearing, hasReturnedParams is false and the getter falls back to the default
      // instance.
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
    val rawDeviceCommands: com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, RawDeviceCommandsProxy>
      /**
       * The DslList is a view over the builder's current list; the add, set and clear extensions
       * below mutate the builder, not this view.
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
    fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, RawDeviceCommandsProxy>.add(value: com.google.protobuf.ByteString) {
      // Appends to the end, so order of add calls is the order of commands in the built message.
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
    inline operator fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, RawDeviceCommandsProxy>.plusAssign(value: com.google.protobuf.ByteString) {
      // Lets callers write rawDeviceCommands += value with the same append behaviour as add.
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
    fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, RawDeviceCommandsProxy>.addAll(values: kotlin.collections.Iterable<com.google.protobuf.ByteString>) {
      // Appends every element of values in iteration order after any existing entries; an empty
      // iterable leaves the list unchanged.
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
    inline operator fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, RawDeviceCommandsProxy>.plusAssign(values: kotlin.collections.Iterable<com.google.protobuf.ByteString>) {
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
    operator fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, RawDeviceCommandsProxy>.set(index: kotlin.Int, value: com.google.protobuf.ByteString) {
      // Replaces an existing entry only; index must already lie within the list, it does not grow
      // the list.
      _builder.setRawDeviceCommands(index, value)
    }/**
     * <pre>
     raw returned device commands to delay to the device
     * </pre>
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearRawDeviceCommands")
    fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, RawDeviceCommandsProxy>.clear() {
      // Empties the whole list; single entries cannot be removed through this DSL.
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
      // After clearing, the signature reads back as an empty ByteString.
      _builder.clearRawDeviceCommandsSignature()
    }

    /**
     * The proxy type is a marker that ties these list extensions to this field so they do not
     * apply to other DslLists.
     */
    @com.google.protobuf.kotlin.ProtoDslMarker
    class RawDeviceCommandsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
  }
}
