/*
 * Fetches an ID2Plus device's configuration package by handing the serial number, device time and
 * optional configuration to the shared fetcher, together with a converter and the "ID2Plus" label.
 * The shared fetcher's response reaches asConfigPackage, which copies each protobuf field into a
 * new ConfigPackage. Where a wrapped field is absent, the default wrapper's value is used. Each
 * calibration time and the UTC time are logged. The result, or the failure, comes back as an
 * Outcome.
 */
package com.brinovan.cameron.webservices.grpc.id2plus

import com.brinovan.cameron.common.Configuration
import com.brinovan.cameron.common.LogLevel
import com.brinovan.cameron.common.logger
import com.brinovan.cameron.models.Outcome
import com.brinovan.cameron.models.grpc.id2plus.ConfigPackage
import com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices
import com.brinovan.cameron.webservices.grpc.shared.fetchConfigPackage as fetchSharedConfigPackage
import java.time.Instant
import java.time.ZoneId

internal fun fetchConfigPackage(
    serialNumber: String,
    deviceTime: Instant,
    config: Configuration? = null
): Outcome<ConfigPackage, Exception> =
    fetchSharedConfigPackage(
        serialNumber,
        deviceTime,
        config = config,
        block = { it.asConfigPackage() },
        desc = "ID2Plus"
    )

private fun Grpcdeviceservices.GetIDConfigPackageResp.asConfigPackage(): ConfigPackage =
    ConfigPackage().also { cp ->
        cp.deviceID = this.deviceID.toString()
        cp.serialNumber = this.serialNo ?: ""
        // A missing lastAck becomes -1, while the other missing wrapped counters and intervals
        // below become 0. The getter gives a default wrapper, never null, so presence is asked.
        cp.lastAck = if (this.hasLastAck()) this.lastAck.value else -1
        cp.advtTime = this.advtTime?.value ?: 0
        cp.connTime = this.connTime?.value ?: 0
        // Each cal14 entry becomes an Instant, is logged in the system zone and in UTC, then is
        // appended to cp.cal in response order; when logger is null only the logging is skipped.
        this.cal14List.forEach { cal ->
            val instant = Instant.ofEpochSecond(cal.seconds, cal.nanos.toLong())
            logger?.writeConsole(
                LogLevel.INFO,
                "cal: Local = ${instant.atZone(ZoneId.systemDefault())}, UTC = ${instant}"
            )
            cp.cal.add(instant)
        }
        cp.calCount = this.calCount15
        // Without a UTC time in the response, cp.utcTime is left as ConfigPackage initialised it.
        if(this.hasUTCTime()) {
            val utcTime = Instant.ofEpochSecond(this.utcTime.seconds, this.utcTime.nanos.toLong())
            logger?.writeConsole(
                LogLevel.INFO,
                "utcTime: Local = ${utcTime.atZone(ZoneId.systemDefault())}, UTC = ${utcTime}"
            )
            cp.utcTime = utcTime
        }

        cp.isTimeUpdated = this.updateTime
        cp.mode = "" // what to put?
        // The wrapped integer is written as decimal text, so 7 becomes "7".
        cp.modeID = this.modeID?.value?.toString() ?: "null"
        cp.keyLat = this.keyLat?.value ?: 0
        cp.measLat = this.measLat?.value ?: 0
        cp.isAdv = this.adv?.value ?: false
        cp.commRet = this.commRet?.value ?: 0
        cp.commInt = this.commInt?.value ?: 0
        cp.diagInt = this.diagInt?.value ?: 0
        cp.diagAdvInt = this.diagAdvInt?.value ?: 0
        cp.cpuTemp = 0 // TODO: what is this?
        cp.chambInfo = this.chambInfo?.value ?: 0
        cp.freeSpace = 0 // TODO: what is this?
        cp.isDNR = this.dnr
        cp.isDDS = this.dds
        cp.isDDC = this.ddc
        cp.isDDM = this.ddm
        cp.isDDMP = this.ddmp
        cp.isDDCI = this.ddci
        cp.isDDCA = this.ddca
    }
