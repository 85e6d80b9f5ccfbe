/*
 * Sends an ID2Plus read package by first converting the model into an IDReadPackageMesg, and only
 * a successful conversion is passed on to the shared sender with the "ID2Plus" label. A conversion
 * failure is returned as the exception without any send; otherwise the shared sender's result is
 * returned as is.
 */
package com.brinovan.cameron.webservices.grpc.id2plus

import com.google.protobuf.ByteString
import com.google.protobuf.Int32Value
import com.google.protobuf.Timestamp
import com.brinovan.cameron.common.Configuration
import com.brinovan.cameron.models.NotOkay
import com.brinovan.cameron.models.Okay
import com.brinovan.cameron.models.Outcome
import com.brinovan.cameron.models.grpc.id2plus.ReadPackage
import com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices
import com.brinovan.cameron.webservices.grpc.protos.iDReadPackageMesg
import com.brinovan.cameron.webservices.grpc.shared.sendReadPackage as sendSharedReadPackage

internal fun sendReadPackage(
    readPackage: ReadPackage,
    config: Configuration? = null
): Exception? = when (val mesg = readPackage.asIDReadPackageMesg()) {
    is NotOkay -> mesg.reason
    is Okay -> sendSharedReadPackage(mesg.value, config, "ID2Plus")
}

private fun ReadPackage.asIDReadPackageMesg(): Outcome<Grpcdeviceservices.IDReadPackageMesg, Exception> = try {
    val pack = this
    Okay(iDReadPackageMesg {
        appID = pack.appID
        appVer = pack.appVer
        // Only a mode that parses as an integer sets modeID, so "7" gives 7, while "" or "abc"
        // leaves modeID unset.
        pack.mode.toIntOrNull()?.let { modeAsInt -> modeID = Int32Value.of(modeAsInt) }
        fwVer = pack.fwVer
        readerID = pack.readerID
        gPSCoords = pack.gpsCoords
        serialNo = pack.serialNumber
        bat = Int32Value.of(pack.bat)
        batMV = Int32Value.of(pack.batMV)
        batRaw = Int32Value.of(pack.batRaw)
        cPUTemp = Int32Value.of(pack.cpuTemp)
        advCnt = Int32Value.of(pack.advCount)
        measCnt = Int32Value.of(pack.measCount)
        freeSpace = Int32Value.of(pack.freeSpace)
        if(pack.dTime != null) {
            dTime = Timestamp.newBuilder()
                .setNanos(pack.dTime?.nano ?: 0)
                .setSeconds(pack.dTime?.epochSecond ?: 0).build()
        }
        // Clearing first makes rawDoses hold exactly the copied doses, in pack.doses order.
        rawDoses.clear()
        pack.doses.forEach { dose ->
            ByteString.copyFrom(dose)?.let {
                rawDoses.add(it)
            }
        }
        updatedCalendar = pack.updatedCalendar
        updatedDeviceProfile = pack.updatedDeviceProfile
        debug = pack.debug
        checkSum = pack.checksum
        iD3Params = Grpcdeviceservices.SendID3Params.getDefaultInstance()
    })
} catch(exc: Exception) {
    // Any exception thrown while building the message is captured here, so sendReadPackage returns
    // it rather than letting it propagate.
    NotOkay(exc)
}
