/*
 * Builds and copies SendID3Params messages: sendID3Params and copy run a caller block on a Dsl
 * that wraps a fresh builder or one seeded by toBuilder, and then call _build. The repeated
 * selectorProperties field is exposed as a DslList view over the builder's list. Its add,
 * plusAssign, addAll, set and clear members are extensions on DslList with the
 * SelectorPropertiesProxy type argument, so they apply only to this field inside the Dsl, and each
 * one forwards to the builder. selectorsFailed is a separate single byte-string field.
 */
package com.brinovan.cameron.webservices.grpc.protos

@kotlin.jvm.JvmName("-initializesendID3Params")
public inline fun sendID3Params(block: com.brinovan.cameron.webservices.grpc.protos.SendID3ParamsKt.Dsl.() -> Unit): Grpcdeviceservices.SendID3Params =
  com.brinovan.cameron.webservices.grpc.protos.SendID3ParamsKt.Dsl._create(Grpcdeviceservices.SendID3Params.newBuilder()).apply { block() }._build()
/**
 * ```
 * Selector properties sent with an ID3 command, and the selectors that failed.
 * ```
 */
public object SendID3ParamsKt {
  @Suppress("NAME_SHADOWING", "UNUSED_EXPRESSION")
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: Grpcdeviceservices.SendID3Params.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: Grpcdeviceservices.SendID3Params.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): Grpcdeviceservices.SendID3Params = _builder.build()

    /**
     * Each read wraps the builder's current list, so the view reflects whatever the block has
     * added, set or cleared so far.
     */
    public val selectorProperties:
      com.google.protobuf.kotlin.DslList<Grpcdeviceservices.PropertyData, SelectorPropertiesProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getSelectorPropertiesList()
      )
    /**
     * @param value The selectorProperties to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addSelectorProperties")
    public fun com.google.protobuf.kotlin.DslList<Grpcdeviceservices.PropertyData, SelectorPropertiesProxy>.add(value: Grpcdeviceservices.PropertyData) {
      // Appends to the end, so call order becomes list order: add(a) then add(b) yields [a, b].
      _builder.addSelectorProperties(value)
    }
    /**
     * @param value The selectorProperties to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignSelectorProperties")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<Grpcdeviceservices.PropertyData, SelectorPropertiesProxy>.plusAssign(value: Grpcdeviceservices.PropertyData) {
      // Lets the block write selectorProperties += item, which runs the add above.
      add(value)
    }
    /**
     * @param values The selectorProperties to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllSelectorProperties")
    public fun com.google.protobuf.kotlin.DslList<Grpcdeviceservices.PropertyData, SelectorPropertiesProxy>.addAll(values: kotlin.collections.Iterable<Grpcdeviceservices.PropertyData>) {
      // Appends every element in iteration order after the entries already present; an empty
      // iterable leaves the list unchanged.
      _builder.addAllSelectorProperties(values)
    }
    /**
     * @param values The selectorProperties to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllSelectorProperties")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<Grpcdeviceservices.PropertyData, SelectorPropertiesProxy>.plusAssign(values: kotlin.collections.Iterable<Grpcdeviceservices.PropertyData>) {
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The selectorProperties to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setSelectorProperties")
    public operator fun com.google.protobuf.kotlin.DslList<Grpcdeviceservices.PropertyData, SelectorPropertiesProxy>.set(index: kotlin.Int, value: Grpcdeviceservices.PropertyData) {
      // Replaces the entry at an existing index and does not grow the list; with two entries, only
      // index 0 or 1 is valid.
      _builder.setSelectorProperties(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearSelectorProperties")
    public fun com.google.protobuf.kotlin.DslList<Grpcdeviceservices.PropertyData, SelectorPropertiesProxy>.clear() {
      // Empties the whole repeated field rather than removing a single entry.
      _builder.clearSelectorProperties()
    }


    /**
     * ```
     * if any of the selectors failed return them here
     * ```
     */
    public var selectorsFailed: com.google.protobuf.ByteString
      @JvmName("getSelectorsFailed")
      get() = _builder.selectorsFailed
      @JvmName("setSelectorsFailed")
      set(value) {
        // The value replaces the whole byte string and is not appended to it.
        _builder.setSelectorsFailed(value)
      }
    /**
     * ```
     * if any of the selectors failed return them here
     * ```
     */
    public fun clearSelectorsFailed() {
      _builder.clearSelectorsFailed()
    }

    /**
     * Its constructor is private, so it is never instantiated; it serves only as the type argument
     * that ties the extension functions above to this field's list.
     */
    public class SelectorPropertiesProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
  }
}
/**
 * Edits a toBuilder copy of the receiver, so the original message keeps its own selectorProperties
 * and selectorsFailed.
 */
@kotlin.jvm.JvmSynthetic
public inline fun Grpcdeviceservices.SendID3Params.copy(block: com.brinovan.cameron.webservices.grpc.protos.SendID3ParamsKt.Dsl.() -> Unit): Grpcdeviceservices.SendID3Params =
  com.brinovan.cameron.webservices.grpc.protos.SendID3ParamsKt.Dsl._create(this.toBuilder()).apply { block() }._build()
