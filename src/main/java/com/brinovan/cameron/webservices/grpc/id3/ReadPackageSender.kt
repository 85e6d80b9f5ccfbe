/*
 * Turns a ReadPackage model into an IDReadPackageMesg and sends it through the shared
 * sendReadPackage with the tag "ID3". Conversion runs first. Any exception thrown while building
 * the message comes back as the result, and nothing is sent.
 */
package com.brinovan.cameron.webservices.grpc.id3

import com.google.protobuf.ByteString
import com.google.protobuf.Timestamp
import com.brinovan.cameron.common.Configuration
import com.brinovan.cameron.models.NotOkay
import com.brinovan.cameron.models.Okay
import com.brinovan.cameron.models.Outcome
import com.brinovan.cameron.models.grpc.id3.ReadPackage
import com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices
import com.brinovan.cameron.webservices.grpc.protos.iDReadPackageMesg
import com.brinovan.cameron.webservices.grpc.shared.sendReadPackage

/**
 * The when needs no else branch, because it covers both NotOkay and Okay.
 */
fun sendReadPackage(readPackage: ReadPackage, config: Configuration? = null): Exception? = when (val x = readPackage.asIDReadPackageMesg()) {
    is NotOkay -> x.reason
    is Okay -> sendReadPackage(x.value, config, "ID3")
}

private fun ReadPackage.asIDReadPackageMesg(): Outcome<Grpcdeviceservices.IDReadPackageMesg, Exception> {
    return try {
        Okay(
            iDReadPackageMesg {
                this.appID = this@asIDReadPackageMesg.appID
                this.appVer = this@asIDReadPackageMesg.appVer
                this.fwVer = this@asIDReadPackageMesg.fwVer
                this.readerID = this@asIDReadPackageMesg.readerID
                this.serialNo = this@asIDReadPackageMesg.serialNumber
                // A null dTime leaves the field unset rather than sending a zero timestamp.
                if (this@asIDReadPackageMesg.dTime != null) {
                    this.dTime = Timestamp.newBuilder()
                        .setNanos(this@asIDReadPackageMesg.dTime?.nano ?: 0)
                        .setSeconds(this@asIDReadPackageMesg.dTime?.epochSecond ?: 0L)
                        .build()
                }
                // Clearing first means the list holds exactly this package's doses, in their
                // order.
                this.rawDoses.clear()
                for (dose in this@asIDReadPackageMesg.doses) {
                    ByteString.copyFrom(dose)?.let { this.rawDoses.add(it) }
                }
                this.doseSignature = ByteString.copyFrom(this@asIDReadPackageMesg.doseSignature)
                // Each selector property becomes a PropertyData with its selector and data, and
                // selectorFailures travels as one byte string.
                this.iD3Params = Grpcdeviceservices.SendID3Params.newBuilder()
                    .addAllSelectorProperties(
                        this@asIDReadPackageMesg.selectorProperties.map {
                            Grpcdeviceservices.PropertyData.newBuilder()
                                .setSelector(it.selector)
                                .setData(ByteString.copyFrom(it.data))
                                .build()
                        }
                    )
                    .setSelectorsFailed(ByteString.copyFrom(this@asIDReadPackageMesg.selectorFailures))
                    .build()
            }
        )
    } catch (e: Exception) {
        // Any failure while copying fields or building the message is caught here, so this method
        // returns it rather than throwing.
        NotOkay(e)
    }
}
