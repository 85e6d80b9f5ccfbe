/*
 * Builds a ConfigPackage model from the ID3 config-package response of the device service. The
 * public function passes the shared fetchConfigPackage a converter lambda and the tag "ID3". The
 * converter then copies the device ID, serial number, acknowledgement, device time, flags,
 * selectors and signed raw commands into a new model, logging the time and the commands when a
 * logger exists.
 */
package com.brinovan.cameron.webservices.grpc.id3

import com.google.protobuf.ByteString
import com.brinovan.cameron.common.Configuration
import com.brinovan.cameron.common.LogLevel
import com.brinovan.cameron.common.getLogger
import com.brinovan.cameron.models.Outcome
import com.brinovan.cameron.models.grpc.id3.ConfigPackage
import com.brinovan.cameron.models.grpc.id3.RawDeviceCommand
import com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices
import com.brinovan.cameron.webservices.grpc.shared.fetchConfigPackage
import java.time.Instant
import java.time.ZoneId

fun fetchConfigPackage(
    serialNumber: String,
    deviceTime: Instant,
    salt: ByteArray,
    config: Configuration? = null
): Outcome<ConfigPackage, Exception> =
    fetchConfigPackage(serialNumber, deviceTime, salt, config, { it: Grpcdeviceservices.GetIDConfigPackageResp -> it.asConfigPackage() }, "ID3")

private fun Grpcdeviceservices.GetIDConfigPackageResp.asConfigPackage(): ConfigPackage {
    val cp = ConfigPackage()
    cp.deviceID = deviceID.toString()
    cp.serialNumber = this.serialNo ?: ""
    // A missing acknowledgement is stored as -1, which keeps it apart from any real value the
    // response carries.
    // The getter gives a default wrapper, never null, so presence is asked.
    cp.lastAck = if (this.hasLastAck()) this.lastAck.value else -1
    // The UTC time is read only when present; otherwise dTime keeps whatever ConfigPackage()
    // starts with.
    this.getUTCTime().takeIf { hasUTCTime() }?.let {
        // Seconds and nanos combine into one instant, so seconds 5 and nanos 250000000 give 5.25 s
        // past the epoch.
        val instant = Instant.ofEpochSecond(it.seconds, it.nanos.toLong())
        instant?.let {
            getLogger()?.writeConsole(
                LogLevel.INFO,
                "utcTime: Local = ${
                    instant.atZone(ZoneId.systemDefault())
                }, UTC = $instant"
            )
            cp.dTime = instant
        }
    }
    cp.isDNR = this.getDNR()
    // Each selector is narrowed with toByte, keeping its low eight bits, so 300 becomes 44.
    cp.selectors = this.getID3ParamsV2().returnedParams.selectorsList?.map { it.toByte() }?.toByteArray() ?: byteArrayOf()
    cp.inCompliance = this.getID3ParamsV2().inCompliance
    cp.updateScreen = this.getID3ParamsV2().updateScreen
    cp.commandSignature = this.getID3ParamsV2().rawDeviceCommandsSignature?.toByteArray() ?: byteArrayOf()
    // Each command keeps its writeChar flag beside its bytes, with missing bytes stored as an
    // empty array.
    cp.commands =
        this.getID3ParamsV2().rawDeviceCommandsList?.map {
            RawDeviceCommand(it.writeCharValue, it.rawDeviceCommand?.toByteArray() ?: byteArrayOf())
        }?.toMutableList() ?: mutableListOf()
    // All logging here is skipped when no logger is configured.
    if (getLogger() != null) {
        getLogger()?.writeConsole(LogLevel.INFO, "Number of commands, ${cp.commands.size}")
        for ((idx, v) in cp.commands.withIndex()) {
            getLogger()?.writeConsole(LogLevel.INFO, "[$idx] size = ${v.data.size} writeChar = ${v.writeChar} command = ${v.data}")
        }
    }
    return cp
}
