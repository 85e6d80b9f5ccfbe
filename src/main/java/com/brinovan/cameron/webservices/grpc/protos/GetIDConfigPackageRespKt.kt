/*
 * Wraps a GetIDConfigPackageResp builder so Kotlin code can fill in that response inside a
 * receiver block. The Dsl is created only through _create around a builder, the block sets or
 * clears fields, and _build produces the result; every accessor forwards to that one builder,
 * which is the only state. Plain ints, strings and booleans have no presence and read back as 0,
 * empty or false when unset. Timestamp, wrapper and nested-message fields also get has and clear
 * methods. The repeated cal14 field is exposed as a DslList whose extension functions write
 * through to the builder.
 */
package com.brinovan.cameron.webservices.grpc.protos

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
public object GetIDConfigPackageRespKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetIDConfigPackageResp.Builder
  ) {
    public companion object {
      /**
       * Published so that inline builder functions outside this class can reach the private
       * constructor, and hidden from Java by JvmSynthetic.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetIDConfigPackageResp.Builder): Dsl = Dsl(builder)
    }

    /**
     * Takes a snapshot of the builder at call time, so writes made through this Dsl afterwards do
     * not alter the returned message.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetIDConfigPackageResp = _builder.build()

    /**
     * This scalar has no presence: unset and 0 read the same, and clearDeviceID sets it back to 0.
     */
    public var deviceID: kotlin.Int
      @JvmName("getDeviceID")
      get() = _builder.getDeviceID()
      @JvmName("setDeviceID")
      set(value) {
        _builder.setDeviceID(value)
      }
    public fun clearDeviceID() {
      _builder.clearDeviceID()
    }

    public var serialNo: kotlin.String
      @JvmName("getSerialNo")
      get() = _builder.getSerialNo()
      @JvmName("setSerialNo")
      set(value) {
        _builder.setSerialNo(value)
      }
    public fun clearSerialNo() {
      _builder.clearSerialNo()
    }

    /**
     * This Int32Value wrapper tracks presence: lastAck = Int32Value.of(0) makes hasLastAck true
     * with value 0, while an unset field reads as the default wrapper with hasLastAck false.
     */
    public var lastAck: com.google.protobuf.Int32Value
      @JvmName("getLastAck")
      get() = _builder.getLastAck()
      @JvmName("setLastAck")
      set(value) {
        _builder.setLastAck(value)
      }
    public fun clearLastAck() {
      _builder.clearLastAck()
    }
    /**
     * @return Whether the lastAck field is set.
     */
    public fun hasLastAck(): kotlin.Boolean {
      return _builder.hasLastAck()
    }

    /**
     * Like the dDS through dDCA flags below, this is a plain boolean: false and unset cannot be
     * told apart, and clear resets it to false.
     */
    public var dNR: kotlin.Boolean
      @JvmName("getDNR")
      get() = _builder.getDNR()
      @JvmName("setDNR")
      set(value) {
        _builder.setDNR(value)
      }
    public fun clearDNR() {
      _builder.clearDNR()
    }

    public var dDS: kotlin.Boolean
      @JvmName("getDDS")
      get() = _builder.getDDS()
      @JvmName("setDDS")
      set(value) {
        _builder.setDDS(value)
      }
    public fun clearDDS() {
      _builder.clearDDS()
    }

    public var dDC: kotlin.Boolean
      @JvmName("getDDC")
      get() = _builder.getDDC()
      @JvmName("setDDC")
      set(value) {
        _builder.setDDC(value)
      }
    public fun clearDDC() {
      _builder.clearDDC()
    }

    public var dDM: kotlin.Boolean
      @JvmName("getDDM")
      get() = _builder.getDDM()
      @JvmName("setDDM")
      set(value) {
        _builder.setDDM(value)
      }
    public fun clearDDM() {
      _builder.clearDDM()
    }

    public var dDMP: kotlin.Boolean
      @JvmName("getDDMP")
      get() = _builder.getDDMP()
      @JvmName("setDDMP")
      set(value) {
        _builder.setDDMP(value)
      }
    public fun clearDDMP() {
      _builder.clearDDMP()
    }

    public var dDCI: kotlin.Boolean
      @JvmName("getDDCI")
      get() = _builder.getDDCI()
      @JvmName("setDDCI")
      set(value) {
        _builder.setDDCI(value)
      }
    public fun clearDDCI() {
      _builder.clearDDCI()
    }

    public var dDCA: kotlin.Boolean
      @JvmName("getDDCA")
      get() = _builder.getDDCA()
      @JvmName("setDDCA")
      set(value) {
        _builder.setDDCA(value)
      }
    public fun clearDDCA() {
      _builder.clearDDCA()
    }

    /**
     * This plain int reads 0 when never set, so a value of 0 cannot by itself mark a missing code.
     */
    public var responseCode: kotlin.Int
      @JvmName("getResponseCode")
      get() = _builder.getResponseCode()
      @JvmName("setResponseCode")
      set(value) {
        _builder.setResponseCode(value)
      }
    public fun clearResponseCode() {
      _builder.clearResponseCode()
    }

    /**
     * This is a presence-tracked wrapper like lastAck, so check hasAdvtTime before trusting a 0
     * value.
     */
    public var advtTime: com.google.protobuf.Int32Value
      @JvmName("getAdvtTime")
      get() = _builder.getAdvtTime()
      @JvmName("setAdvtTime")
      set(value) {
        _builder.setAdvtTime(value)
      }
    public fun clearAdvtTime() {
      _builder.clearAdvtTime()
    }
    /**
     * @return Whether the advtTime field is set.
     */
    public fun hasAdvtTime(): kotlin.Boolean {
      return _builder.hasAdvtTime()
    }

    public var connTime: com.google.protobuf.Int32Value
      @JvmName("getConnTime")
      get() = _builder.getConnTime()
      @JvmName("setConnTime")
      set(value) {
        _builder.setConnTime(value)
      }
    public fun clearConnTime() {
      _builder.clearConnTime()
    }
    /**
     * @return Whether the connTime field is set.
     */
    public fun hasConnTime(): kotlin.Boolean {
      return _builder.hasConnTime()
    }

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class Cal14Proxy private constructor() : com.google.protobuf.kotlin.DslProxy()
     /**
      * Each read wraps the builder's current cal14 list as a read-only DslList, and changes go
      * through the extension functions below, which call the builder. The Cal14Proxy type
      * parameter ties those extensions to this field only, so they cannot be applied to another
      * repeated field's DslList.
      */
     public val cal14: com.google.protobuf.kotlin.DslList<com.google.protobuf.Timestamp, Cal14Proxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getCal14List()
      )
    /**
     * @param value The cal14 to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addCal14")
    public fun com.google.protobuf.kotlin.DslList<com.google.protobuf.Timestamp, Cal14Proxy>.add(value: com.google.protobuf.Timestamp) {
      /**
       * Appends one timestamp at the end; after two adds to an empty list, the size is 2 and the
       * second value sits at index 1.
       */
      _builder.addCal14(value)
    }
    /**
     * @param value The cal14 to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignCal14")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.google.protobuf.Timestamp, Cal14Proxy>.plusAssign(value: com.google.protobuf.Timestamp) {
      // Lets cal14 += t be written instead of cal14.add(t).
      add(value)
    }
    /**
     * @param values The cal14 to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllCal14")
    public fun com.google.protobuf.kotlin.DslList<com.google.protobuf.Timestamp, Cal14Proxy>.addAll(values: kotlin.collections.Iterable<com.google.protobuf.Timestamp>) {
      // Appends every element of values, in iteration order, after the existing entries.
      _builder.addAllCal14(values)
    }
    /**
     * @param values The cal14 to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllCal14")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.google.protobuf.Timestamp, Cal14Proxy>.plusAssign(values: kotlin.collections.Iterable<com.google.protobuf.Timestamp>) {
      // This is the Iterable overload: cal14 += listOf(a, b) appends a, then b.
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The cal14 to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setCal14")
    public operator fun com.google.protobuf.kotlin.DslList<com.google.protobuf.Timestamp, Cal14Proxy>.set(index: kotlin.Int, value: com.google.protobuf.Timestamp) {
      // Replaces the element at index; the index must already exist, from 0 up to size minus 1,
      // because this does not grow the list.
      _builder.setCal14(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearCal14")
    public fun com.google.protobuf.kotlin.DslList<com.google.protobuf.Timestamp, Cal14Proxy>.clear() {
      // Removes all cal14 entries and leaves calCount15 untouched.
      _builder.clearCal14()
    }

    /**
     * Stored apart from cal14: nothing here updates it when the list grows or shrinks, so the two
     * can disagree unless they are set together.
     */
    public var calCount15: kotlin.Int
      @JvmName("getCalCount15")
      get() = _builder.getCalCount15()
      @JvmName("setCalCount15")
      set(value) {
        _builder.setCalCount15(value)
      }
    public fun clearCalCount15() {
      _builder.clearCalCount15()
    }

    /**
     * This is a message-typed Timestamp, so an unset field reads as the default Timestamp, and
     * only hasUTCTime tells it apart from a time of zero.
     */
    public var UTCTime: com.google.protobuf.Timestamp
      @JvmName("getUTCTime")
      get() = _builder.getUTCTime()
      @JvmName("setUTCTime")
      set(value) {
        _builder.setUTCTime(value)
      }
    public fun clearUTCTime() {
      _builder.clearUTCTime()
    }
    /**
     * @return Whether the uTCTime field is set.
     */
    public fun hasUTCTime(): kotlin.Boolean {
      return _builder.hasUTCTime()
    }

    /**
     * This plain boolean has no has method and is independent of whether UTCTime is set.
     */
    public var updateTime: kotlin.Boolean
      @JvmName("getUpdateTime")
      get() = _builder.getUpdateTime()
      @JvmName("setUpdateTime")
      set(value) {
        _builder.setUpdateTime(value)
      }
    public fun clearUpdateTime() {
      _builder.clearUpdateTime()
    }

    /**
     * Like measLat, keyLat, commRet, commInt, diagInt, chambInfo and diagAdvInt below, this is an
     * Int32Value wrapper with has and clear, and it reads as the default wrapper when unset.
     */
    public var modeID: com.google.protobuf.Int32Value
      @JvmName("getModeID")
      get() = _builder.getModeID()
      @JvmName("setModeID")
      set(value) {
        _builder.setModeID(value)
      }
    public fun clearModeID() {
      _builder.clearModeID()
    }
    /**
     * @return Whether the modeID field is set.
     */
    public fun hasModeID(): kotlin.Boolean {
      return _builder.hasModeID()
    }

    public var measLat: com.google.protobuf.Int32Value
      @JvmName("getMeasLat")
      get() = _builder.getMeasLat()
      @JvmName("setMeasLat")
      set(value) {
        _builder.setMeasLat(value)
      }
    public fun clearMeasLat() {
      _builder.clearMeasLat()
    }
    /**
     * @return Whether the measLat field is set.
     */
    public fun hasMeasLat(): kotlin.Boolean {
      return _builder.hasMeasLat()
    }

    public var keyLat: com.google.protobuf.Int32Value
      @JvmName("getKeyLat")
      get() = _builder.getKeyLat()
      @JvmName("setKeyLat")
      set(value) {
        _builder.setKeyLat(value)
      }
    public fun clearKeyLat() {
      _builder.clearKeyLat()
    }
    /**
     * @return Whether the keyLat field is set.
     */
    public fun hasKeyLat(): kotlin.Boolean {
      return _builder.hasKeyLat()
    }

    /**
     * This is a BoolValue wrapper rather than a plain boolean, so hasAdv can tell adv =
     * BoolValue.of(false) apart from unset.
     */
    public var adv: com.google.protobuf.BoolValue
      @JvmName("getAdv")
      get() = _builder.getAdv()
      @JvmName("setAdv")
      set(value) {
        _builder.setAdv(value)
      }
    public fun clearAdv() {
      _builder.clearAdv()
    }
    /**
     * @return Whether the adv field is set.
     */
    public fun hasAdv(): kotlin.Boolean {
      return _builder.hasAdv()
    }

    public var commRet: com.google.protobuf.Int32Value
      @JvmName("getCommRet")
      get() = _builder.getCommRet()
      @JvmName("setCommRet")
      set(value) {
        _builder.setCommRet(value)
      }
    public fun clearCommRet() {
      _builder.clearCommRet()
    }
    /**
     * @return Whether the commRet field is set.
     */
    public fun hasCommRet(): kotlin.Boolean {
      return _builder.hasCommRet()
    }

    public var commInt: com.google.protobuf.Int32Value
      @JvmName("getCommInt")
      get() = _builder.getCommInt()
      @JvmName("setCommInt")
      set(value) {
        _builder.setCommInt(value)
      }
    public fun clearCommInt() {
      _builder.clearCommInt()
    }
    /**
     * @return Whether the commInt field is set.
     */
    public fun hasCommInt(): kotlin.Boolean {
      return _builder.hasCommInt()
    }

    public var diagInt: com.google.protobuf.Int32Value
      @JvmName("getDiagInt")
      get() = _builder.getDiagInt()
      @JvmName("setDiagInt")
      set(value) {
        _builder.setDiagInt(value)
      }
    public fun clearDiagInt() {
      _builder.clearDiagInt()
    }
    /**
     * @return Whether the diagInt field is set.
     */
    public fun hasDiagInt(): kotlin.Boolean {
      return _builder.hasDiagInt()
    }

    public var chambInfo: com.google.protobuf.Int32Value
      @JvmName("getChambInfo")
      get() = _builder.getChambInfo()
      @JvmName("setChambInfo")
      set(value) {
        _builder.setChambInfo(value)
      }
    public fun clearChambInfo() {
      _builder.clearChambInfo()
    }
    /**
     * @return Whether the chambInfo field is set.
     */
    public fun hasChambInfo(): kotlin.Boolean {
      return _builder.hasChambInfo()
    }

    public var diagAdvInt: com.google.protobuf.Int32Value
      @JvmName("getDiagAdvInt")
      get() = _builder.getDiagAdvInt()
      @JvmName("setDiagAdvInt")
      set(value) {
        _builder.setDiagAdvInt(value)
      }
    public fun clearDiagAdvInt() {
      _builder.clearDiagAdvInt()
    }
    /**
     * @return Whether the diagAdvInt field is set.
     */
    public fun hasDiagAdvInt(): kotlin.Boolean {
      return _builder.hasDiagAdvInt()
    }

    /**
     * This is a nested message: assigning replaces the whole submessage, and an unset field reads
     * as its default instance with hasID3Params false.
     */
    public var ID3Params: com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetID3Params
      @JvmName("getID3Params")
      get() = _builder.getID3Params()
      @JvmName("setID3Params")
      set(value) {
        _builder.setID3Params(value)
      }
    public fun clearID3Params() {
      _builder.clearID3Params()
    }
    /**
     * @return Whether the ID3Params field is set.
     */
    public fun hasID3Params(): kotlin.Boolean {
      return _builder.hasID3Params()
    }

    /**
     * A separate field from ID3Params with its own has and clear methods, so the code here lets
     * both be set on one response.
     */
    public var ID3ParamsV2: com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.GetID3ParamsV2
      @JvmName("getID3ParamsV2")
      get() = _builder.getID3ParamsV2()
      @JvmName("setID3ParamsV2")
      set(value) {
        _builder.setID3ParamsV2(value)
      }
    public fun clearID3ParamsV2() {
      _builder.clearID3ParamsV2()
    }
    /**
     * @return Whether the ID3ParamsV2 field is set.
     */
    public fun hasID3ParamsV2(): kotlin.Boolean {
      return _builder.hasID3ParamsV2()
    }
  }
}
