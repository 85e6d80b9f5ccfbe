/*
 * Provides a Kotlin builder DSL for the IDReadPackageMesg protobuf message, in which every
 * property and function reads or writes one private protobuf builder. A Dsl is created by _create
 * around a builder, changed by the caller's block, and turned into an immutable message by _build,
 * always in that order. Fields whose type is a message (Int32Value, Timestamp, SendID3Params) also
 * get a has* check, because their getters cannot show whether the field is unset. Plain String,
 * Int and ByteString fields only get get, set and clear. The repeated rawDoses field is exposed as
 * a DslList whose extension functions write straight through to the builder.
 */
package com.brinovan.cameron.webservices.grpc.protos

/**
 * The DSL marker stops an inner DSL lambda from implicitly calling setters on an outer Dsl
 * receiver, so a nested block cannot write to the wrong message by accident.
 */
@com.google.protobuf.kotlin.ProtoDslMarker
object IDReadPackageMesgKt {
  /**
   * The constructor is private, so a Dsl can only be made through _create; it holds no state of
   * its own, and every setter changes the wrapped builder in place.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  class Dsl private constructor(
    private val _builder: com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.IDReadPackageMesg.Builder
  ) {
    companion object {
      /**
       * Marked PublishedApi so that the public inline functions iDReadPackageMesg and copy can
       * call this internal factory from other modules; JvmSynthetic hides it from Java callers.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.IDReadPackageMesg.Builder): Dsl = Dsl(builder)
    }

    /**
     * This is the only way a Dsl produces a message; build() takes a snapshot of whatever the
     * block set, and anything not set keeps its proto default.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.IDReadPackageMesg = _builder.build()

    /**
     * The non-null Kotlin String type keeps null out at compile time, so the builder's setter only
     * ever gets a real string.
     */
    var appID: kotlin.String
      @JvmName("getAppID")
      get() = _builder.getAppID()
      @JvmName("setAppID")
      set(value) {
        _builder.setAppID(value)
      }
    /**
     * Clearing sets the field back to its default, so a reader cannot tell it apart from a field
     * that was never set.
     */
    fun clearAppID() {
      _builder.clearAppID()
    }

    var readerID: kotlin.String
      @JvmName("getReaderID")
      get() = _builder.getReaderID()
      @JvmName("setReaderID")
      set(value) {
        _builder.setReaderID(value)
      }
    fun clearReaderID() {
      _builder.clearReaderID()
    }

    var appVer: kotlin.String
      @JvmName("getAppVer")
      get() = _builder.getAppVer()
      @JvmName("setAppVer")
      set(value) {
        _builder.setAppVer(value)
      }
    fun clearAppVer() {
      _builder.clearAppVer()
    }

    /**
     * The coordinates are stored as a single opaque string, and nothing here parses or checks
     * them.
     */
    var gPSCoords: kotlin.String
      @JvmName("getGPSCoords")
      get() = _builder.getGPSCoords()
      @JvmName("setGPSCoords")
      set(value) {
        _builder.setGPSCoords(value)
      }
    fun clearGPSCoords() {
      _builder.clearGPSCoords()
    }

    var serialNo: kotlin.String
      @JvmName("getSerialNo")
      get() = _builder.getSerialNo()
      @JvmName("setSerialNo")
      set(value) {
        _builder.setSerialNo(value)
      }
    fun clearSerialNo() {
      _builder.clearSerialNo()
    }

    var fwVer: kotlin.String
      @JvmName("getFWVer")
      get() = _builder.getFWVer()
      @JvmName("setFWVer")
      set(value) {
        _builder.setFWVer(value)
      }
    fun clearFWVer() {
      _builder.clearFWVer()
    }

    /**
     * An unset message-typed field still returns the default Int32Value instance from its getter,
     * whose value is 0; use hasFreeSpace, or freeSpaceOrNull on the message, to tell "unset" from
     * an actual 0.
     */
    var freeSpace: com.google.protobuf.Int32Value
      @JvmName("getFreeSpace")
      get() = _builder.getFreeSpace()
      @JvmName("setFreeSpace")
      set(value) {
        _builder.setFreeSpace(value)
      }
    fun clearFreeSpace() {
      _builder.clearFreeSpace()
    }
    /**
     * @return Whether the freeSpace field is set.
     */
    fun hasFreeSpace(): kotlin.Boolean {
      // This is true after any set, including a set to an Int32Value holding 0, and false again
      // after clearFreeSpace.
      return _builder.hasFreeSpace()
    }

    var cPUTemp: com.google.protobuf.Int32Value
      @JvmName("getCPUTemp")
      get() = _builder.getCPUTemp()
      @JvmName("setCPUTemp")
      set(value) {
        _builder.setCPUTemp(value)
      }
    fun clearCPUTemp() {
      _builder.clearCPUTemp()
    }
    /**
     * @return Whether the cPUTemp field is set.
     */
    fun hasCPUTemp(): kotlin.Boolean {
      return _builder.hasCPUTemp()
    }

    var modeID: com.google.protobuf.Int32Value
      @JvmName("getModeID")
      get() = _builder.getModeID()
      @JvmName("setModeID")
      set(value) {
        _builder.setModeID(value)
      }
    fun clearModeID() {
      _builder.clearModeID()
    }
    /**
     * @return Whether the modeID field is set.
     */
    fun hasModeID(): kotlin.Boolean {
      return _builder.hasModeID()
    }

    var bat: com.google.protobuf.Int32Value
      @JvmName("getBat")
      get() = _builder.getBat()
      @JvmName("setBat")
      set(value) {
        _builder.setBat(value)
      }
    fun clearBat() {
      _builder.clearBat()
    }
    /**
     * @return Whether the bat field is set.
     */
    fun hasBat(): kotlin.Boolean {
      return _builder.hasBat()
    }

    var batRaw: com.google.protobuf.Int32Value
      @JvmName("getBatRaw")
      get() = _builder.getBatRaw()
      @JvmName("setBatRaw")
      set(value) {
        _builder.setBatRaw(value)
      }
    fun clearBatRaw() {
      _builder.clearBatRaw()
    }
    /**
     * @return Whether the batRaw field is set.
     */
    fun hasBatRaw(): kotlin.Boolean {
      return _builder.hasBatRaw()
    }

    var batMV: com.google.protobuf.Int32Value
      @JvmName("getBatMV")
      get() = _builder.getBatMV()
      @JvmName("setBatMV")
      set(value) {
        _builder.setBatMV(value)
      }
    fun clearBatMV() {
      _builder.clearBatMV()
    }
    /**
     * @return Whether the batMV field is set.
     */
    fun hasBatMV(): kotlin.Boolean {
      return _builder.hasBatMV()
    }

    var measCnt: com.google.protobuf.Int32Value
      @JvmName("getMeasCnt")
      get() = _builder.getMeasCnt()
      @JvmName("setMeasCnt")
      set(value) {
        _builder.setMeasCnt(value)
      }
    fun clearMeasCnt() {
      _builder.clearMeasCnt()
    }
    /**
     * @return Whether the measCnt field is set.
     */
    fun hasMeasCnt(): kotlin.Boolean {
      return _builder.hasMeasCnt()
    }

    var advCnt: com.google.protobuf.Int32Value
      @JvmName("getAdvCnt")
      get() = _builder.getAdvCnt()
      @JvmName("setAdvCnt")
      set(value) {
        _builder.setAdvCnt(value)
      }
    fun clearAdvCnt() {
      _builder.clearAdvCnt()
    }
    /**
     * @return Whether the advCnt field is set.
     */
    fun hasAdvCnt(): kotlin.Boolean {
      return _builder.hasAdvCnt()
    }

    /**
     * The Timestamp follows the same presence rule as the Int32Value fields: the getter returns
     * the epoch default instance when the field is unset, so check hasDTime before trusting it.
     */
    var dTime: com.google.protobuf.Timestamp
      @JvmName("getDTime")
      get() = _builder.getDTime()
      @JvmName("setDTime")
      set(value) {
        _builder.setDTime(value)
      }
    fun clearDTime() {
      _builder.clearDTime()
    }
    /**
     * @return Whether the dTime field is set.
     */
    fun hasDTime(): kotlin.Boolean {
      return _builder.hasDTime()
    }

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @com.google.protobuf.kotlin.ProtoDslMarker
    class RawDosesProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
     /**
      * Each read wraps the builder's current list in a new read-only DslList view, and changes go
      * only through the extension functions below. The RawDosesProxy type parameter limits those
      * functions to this field's list.
      */
     val rawDoses: com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, RawDosesProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getRawDosesList()
      )
    /**
     * @param value The rawDoses to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("addRawDoses")
    fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, RawDosesProxy>.add(value: com.google.protobuf.ByteString) {
      _builder.addRawDoses(value)
    }
    /**
     * @param value The rawDoses to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("plusAssignRawDoses")
    inline operator fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, RawDosesProxy>.plusAssign(value: com.google.protobuf.ByteString) {
      // Lets `rawDoses += bytes` resolve to add, so the value goes through the same builder call.
      add(value)
    }
    /**
     * @param values The rawDoses to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("addAllRawDoses")
    fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, RawDosesProxy>.addAll(values: kotlin.collections.Iterable<com.google.protobuf.ByteString>) {
      // Appends the values in iteration order, so `rawDoses += listOf(a, b)` on a list of three
      // entries gives five, with a at index 3 and b at index 4.
      _builder.addAllRawDoses(values)
    }
    /**
     * @param values The rawDoses to add.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("plusAssignAllRawDoses")
    inline operator fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, RawDosesProxy>.plusAssign(values: kotlin.collections.Iterable<com.google.protobuf.ByteString>) {
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The rawDoses to set.
     */
    @kotlin.jvm.JvmSynthetic
    @JvmName("setRawDoses")
    operator fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, RawDosesProxy>.set(index: kotlin.Int, value: com.google.protobuf.ByteString) {
      // Replaces the entry at index in place. The index must be within 0 until the current size,
      // or the builder's underlying list throws.
      _builder.setRawDoses(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @JvmName("clearRawDoses")
    fun com.google.protobuf.kotlin.DslList<com.google.protobuf.ByteString, RawDosesProxy>.clear() {
      // Removes every entry, leaving an empty repeated field rather than an unset one, since
      // repeated fields have no separate presence.
      _builder.clearRawDoses()
    }

    /**
     * A plain Int has no has* check: an unset field reads as 0, and so does a cleared one.
     */
    var updatedDeviceProfile: kotlin.Int
      @JvmName("getUpdatedDeviceProfile")
      get() = _builder.getUpdatedDeviceProfile()
      @JvmName("setUpdatedDeviceProfile")
      set(value) {
        _builder.setUpdatedDeviceProfile(value)
      }
    fun clearUpdatedDeviceProfile() {
      _builder.clearUpdatedDeviceProfile()
    }

    var updatedCalendar: kotlin.Int
      @JvmName("getUpdatedCalendar")
      get() = _builder.getUpdatedCalendar()
      @JvmName("setUpdatedCalendar")
      set(value) {
        _builder.setUpdatedCalendar(value)
      }
    fun clearUpdatedCalendar() {
      _builder.clearUpdatedCalendar()
    }

    var debug: kotlin.String
      @JvmName("getDebug")
      get() = _builder.getDebug()
      @JvmName("setDebug")
      set(value) {
        _builder.setDebug(value)
      }
    fun clearDebug() {
      _builder.clearDebug()
    }

    /**
     * The checksum is stored as given, and nothing in this class computes it or checks it against
     * the other fields.
     */
    var checkSum: kotlin.String
      @JvmName("getCheckSum")
      get() = _builder.getCheckSum()
      @JvmName("setCheckSum")
      set(value) {
        _builder.setCheckSum(value)
      }
    fun clearCheckSum() {
      _builder.clearCheckSum()
    }

    var dBm: com.google.protobuf.Int32Value
      @JvmName("getDBm")
      get() = _builder.getDBm()
      @JvmName("setDBm")
      set(value) {
        _builder.setDBm(value)
      }
    fun clearDBm() {
      _builder.clearDBm()
    }
    /**
     * @return Whether the dBm field is set.
     */
    fun hasDBm(): kotlin.Boolean {
      return _builder.hasDBm()
    }

    /**
     * ByteString is immutable, so storing it here cannot be changed later through the caller's
     * reference; there is no presence check, and a cleared value reads as empty.
     */
    var doseSignature: com.google.protobuf.ByteString
      @JvmName("getDoseSignature")
      get() = _builder.getDoseSignature()
      @JvmName("setDoseSignature")
      set(value) {
        _builder.setDoseSignature(value)
      }
    fun clearDoseSignature() {
      _builder.clearDoseSignature()
    }

    /**
     * Setting a nested message replaces it whole rather than merging, so to change one inner
     * field, copy the current iD3Params, modify it and assign the result back.
     */
    var iD3Params: com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.SendID3Params
      @JvmName("getID3Params")
      get() = _builder.getID3Params()
      @JvmName("setID3Params")
      set(value) {
        _builder.setID3Params(value)
      }
    fun clearID3Params() {
      _builder.clearID3Params()
    }
    /**
     * @return Whether the iD3Params field is set.
     */
    fun hasID3Params(): kotlin.Boolean {
      return _builder.hasID3Params()
    }
  }
}
