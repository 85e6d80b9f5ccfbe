package com.brinovan.cameron.webservices.grpc.protos

/**
 * The block is inlined and runs against a Dsl around a fresh builder. For example,
 * `iDReadPackageMesg { appID = "a"; rawDoses += b }` gives a message with only appID and one
 * rawDoses entry set, and every other field at its default.
 */
@kotlin.jvm.JvmName("_initializeiDReadPackageMesg")
@kotlin.jvm.JvmSynthetic
inline fun iDReadPackageMesg(block: com.brinovan.cameron.webservices.grpc.protos.IDReadPackageMesgKt.Dsl.() -> kotlin.Unit): com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.IDReadPackageMesg =
  com.brinovan.cameron.webservices.grpc.protos.IDReadPackageMesgKt.Dsl._create(com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.IDReadPackageMesg.newBuilder()).apply { block() }._build()
/**
 * The receiver is never changed: the block edits a builder copied from it, and a new message is
 * returned.
 */
@kotlin.jvm.JvmSynthetic
inline fun com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.IDReadPackageMesg.copy(block: com.brinovan.cameron.webservices.grpc.protos.IDReadPackageMesgKt.Dsl.() -> kotlin.Unit): com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.IDReadPackageMesg =
  com.brinovan.cameron.webservices.grpc.protos.IDReadPackageMesgKt.Dsl._create(this.toBuilder()).apply { block() }._build()

/**
 * This works on both built messages and builders through the OrBuilder interface. It returns null
 * only when the field is unset, so a set value of 0 comes back as a non-null Int32Value holding 0.
 */
val com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.IDReadPackageMesgOrBuilder.freeSpaceOrNull: com.google.protobuf.Int32Value?
  get() = if (hasFreeSpace()) getFreeSpace() else null

val com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.IDReadPackageMesgOrBuilder.cPUTempOrNull: com.google.protobuf.Int32Value?
  get() = if (hasCPUTemp()) getCPUTemp() else null

val com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.IDReadPackageMesgOrBuilder.modeIDOrNull: com.google.protobuf.Int32Value?
  get() = if (hasModeID()) getModeID() else null

val com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.IDReadPackageMesgOrBuilder.batOrNull: com.google.protobuf.Int32Value?
  get() = if (hasBat()) getBat() else null

val com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.IDReadPackageMesgOrBuilder.batRawOrNull: com.google.protobuf.Int32Value?
  get() = if (hasBatRaw()) getBatRaw() else null

val com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.IDReadPackageMesgOrBuilder.batMVOrNull: com.google.protobuf.Int32Value?
  get() = if (hasBatMV()) getBatMV() else null

val com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.IDReadPackageMesgOrBuilder.measCntOrNull: com.google.protobuf.Int32Value?
  get() = if (hasMeasCnt()) getMeasCnt() else null

val com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.IDReadPackageMesgOrBuilder.advCntOrNull: com.google.protobuf.Int32Value?
  get() = if (hasAdvCnt()) getAdvCnt() else null

/**
 * This gives null instead of the default epoch Timestamp, so the result can be checked with ?. or
 * ?: rather than a separate hasDTime call.
 */
val com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.IDReadPackageMesgOrBuilder.dTimeOrNull: com.google.protobuf.Timestamp?
  get() = if (hasDTime()) getDTime() else null

val com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.IDReadPackageMesgOrBuilder.dBmOrNull: com.google.protobuf.Int32Value?
  get() = if (hasDBm()) getDBm() else null

/**
 * The whole nested SendID3Params message, or null if it was never set or has been cleared.
 */
val com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.IDReadPackageMesgOrBuilder.iD3ParamsOrNull: com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices.SendID3Params?
  get() = if (hasID3Params()) getID3Params() else null
