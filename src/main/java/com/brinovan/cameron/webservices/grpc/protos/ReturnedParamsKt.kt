package com.brinovan.cameron.webservices.grpc.protos

/**
 * The block fills a new builder. doAll and selectors are set by separate calls, and nothing here
 * makes one clear the other.
 */
@kotlin.jvm.JvmName("-initializereturnedParams")
public inline fun returnedParams(block: com.brinovan.cameron.webservices.grpc.protos.ReturnedParamsKt.Dsl.() -> Unit): Grpcdeviceservices.ReturnedParams =
  com.brinovan.cameron.webservices.grpc.protos.ReturnedParamsKt.Dsl._create(Grpcdeviceservices.ReturnedParams.newBuilder()).apply { block() }._build()
/**
 * ```
 * Which parameters to return: all of them, or the given selectors.
 * ```
 */
public object ReturnedParamsKt {
  @Suppress("NAME_SHADOWING", "UNUSED_EXPRESSION")
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: Grpcdeviceservices.ReturnedParams.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: Grpcdeviceservices.ReturnedParams.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): Grpcdeviceservices.ReturnedParams = _builder.build()

    /**
     * ```
     * get all parameters
     * ```
     */
    public var doAll: kotlin.Boolean
      @JvmName("getDoAll")
      get() = _builder.doAll
      @JvmName("setDoAll")
      set(value) {
        _builder.setDoAll(value)
      }
    /**
     * ```
     * get all parameters
     * ```
     */
    public fun clearDoAll() {
      // Resets doAll to the field default. The selectors list is not affected.
      _builder.clearDoAll()
    }

    /**
     * ```
     * get the specific parameters
     * ```
     */
     public val selectors: com.google.protobuf.kotlin.DslList<kotlin.Int, SelectorsProxy>
      /**
       * Gives read access to the builder's list. Changes go through the add, addAll, set and clear
       * extensions below, which write straight into the builder.
       */
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getSelectorsList()
      )
    /**
     * ```
     * get the specific parameters
     * ```
     *
     * @param value The selectors to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addSelectors")
    public fun com.google.protobuf.kotlin.DslList<kotlin.Int, SelectorsProxy>.add(value: kotlin.Int) {
      // Appends one value at the end. Duplicates are kept, and order follows the calls.
      _builder.addSelectors(value)
    }
    /**
     * ```
     * get the specific parameters
     * ```
     *
     * @param value The selectors to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignSelectors")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.Int, SelectorsProxy>.plusAssign(value: kotlin.Int) {
      // Lets `selectors += 5` stand for add(5). It is inline without a lambda, which is why that
      // warning is suppressed.
      add(value)
    }
    /**
     * ```
     * get the specific parameters
     * ```
     *
     * @param values The selectors to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllSelectors")
    public fun com.google.protobuf.kotlin.DslList<kotlin.Int, SelectorsProxy>.addAll(values: kotlin.collections.Iterable<kotlin.Int>) {
      // Appends each value in iteration order after the existing entries. An empty iterable
      // changes nothing.
      _builder.addAllSelectors(values)
    }
    /**
     * ```
     * get the specific parameters
     * ```
     *
     * @param values The selectors to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllSelectors")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.Int, SelectorsProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.Int>) {
      addAll(values)
    }
    /**
     * ```
     * get the specific parameters
     * ```
     *
     * @param index The index to set the value at.
     * @param value The selectors to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setSelectors")
    public operator fun com.google.protobuf.kotlin.DslList<kotlin.Int, SelectorsProxy>.set(index: kotlin.Int, value: kotlin.Int) {
      // Replaces an existing entry. The index must be in 0 until size, or the builder throws
      // IndexOutOfBoundsException.
      _builder.setSelectors(index, value)
    }/**
     * ```
     * get the specific parameters
     * ```
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearSelectors")
    public fun com.google.protobuf.kotlin.DslList<kotlin.Int, SelectorsProxy>.clear() {
      // Empties the selectors list only. doAll keeps its value.
      _builder.clearSelectors()
    }

    /**
     * Never created, because the constructor is private. It only serves as a type tag that keeps
     * these selectors extensions apart from those of other repeated Int fields.
     */
    public class SelectorsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
  }
}
@kotlin.jvm.JvmSynthetic
public inline fun Grpcdeviceservices.ReturnedParams.copy(block: com.brinovan.cameron.webservices.grpc.protos.ReturnedParamsKt.Dsl.() -> Unit): Grpcdeviceservices.ReturnedParams =
  com.brinovan.cameron.webservices.grpc.protos.ReturnedParamsKt.Dsl._create(this.toBuilder()).apply { block() }._build()
