package com.velritra.instadose.carson

import android.content.Context

import com.brinovan.cameron.models.grpc.id2plus.ReadPackage
import com.brinovan.cyrax.common.ProcessPhaseData
import com.brinovan.cyrax.id2plus.models.ConfigPackage
import com.brinovan.cyrax.id2plus.models.Consumer

/**
 * Returns a Consumer for the ID2+ firmware with the build information specified
 *
 * @param info The build information from the application
 */
fun id2PlusConsumer(info: BuildInfo): Consumer {
    val consumer = Consumer()
    consumer.appID = info.appId
    consumer.appVersion = info.versionName
    // The reader ID is "AND" followed by manufacturer, model, brand, release and SDK level,
    // separated by single spaces.
    consumer.readerID = "AND ${info.manufacturer} ${info.model} ${info.brand} ${info.versionRelease} ${info.versionSdkInt}"
    return consumer
}

/**
 * Returns a Consumer for the ID3 firmware with the build information specified
 *
 * @param info The build information from the application
 */
fun id3PlusConsumer(info: BuildInfo): com.brinovan.cyrax.id3.models.Consumer {
    val consumer = com.brinovan.cyrax.id3.models.Consumer()
    consumer.appID = info.appId
    consumer.appVersion = info.versionName
    // Built the same way as the ID2+ reader ID, so both firmware types report the same reader
    // string for one device.
    consumer.readerID = "AND ${info.manufacturer} ${info.model} ${info.brand} ${info.versionRelease} ${info.versionSdkInt}"
    return consumer
}

/**
 * Returns the serial number of this process phase data's badge
 */
fun extractSerialNumberFrom(data: ProcessPhaseData): String {
    // Returns "" when the badge is null or the data is neither ID2+ nor ID3, never null.
    return when (data) {
        is com.brinovan.cyrax.id2plus.ProcessPhaseData -> data.badge?.serialNumber ?: ""
        is com.brinovan.cyrax.id3.ProcessPhaseData -> data.badge?.serialNumber ?: ""
        else -> ""
    }
}

/**
 * Returns the device ID of this process phase data's badge
 */
fun extractDeviceIdFrom(data: ProcessPhaseData): String {
    return when (data) {
        is com.brinovan.cyrax.id2plus.ProcessPhaseData -> data.badge?.deviceId ?: ""
        is com.brinovan.cyrax.id3.ProcessPhaseData -> data.badge?.deviceId ?: ""
        else -> ""
    }
}

/**
 * Returns the MAC address of this process phase data's badge
 */
fun extractMacAddressFrom(data: ProcessPhaseData): String {
    return when (data) {
        is com.brinovan.cyrax.id2plus.ProcessPhaseData -> data.badge?.macAddress ?: ""
        is com.brinovan.cyrax.id3.ProcessPhaseData -> data.badge?.macAddress ?: ""
        else -> ""
    }
}

/**
 * Shared by every caller that passes no converter; the default yields empty text, leaving only the
 * serial number in status text.
 */
private var processPhaseDisplayTextConverter: ProcessPhaseDisplayTextConverter = DefaultProcessPhaseDisplayTextConverter()

/**
 * Updates the converter that converts a process phase enum to displayable text
 */
fun updateProcessPhaseDisplayTextConverter(value: ProcessPhaseDisplayTextConverter) {
    processPhaseDisplayTextConverter = value
}

/**
 * Returns the converter that converts a process phase enum to displayable text
 */
fun getProcessPhaseDisplayTextConverter(): ProcessPhaseDisplayTextConverter {
    return processPhaseDisplayTextConverter
}

/**
 * Returns a string representation of the badge's status. This is generated from the display text of the
 * process phase and the badge's serial number, leaving out empty parts.
 *
 * @param data The process phase data that should be analyzed
 */
fun processPhaseDataStatusText(
        data: ProcessPhaseData,
        context: Context?,
        converter: ProcessPhaseDisplayTextConverter? = null
): String {
    // An explicit converter overrides the shared one for this call only.
    val converterToUse = converter ?: getProcessPhaseDisplayTextConverter()
    val serialNumber = extractSerialNumberFrom(data)

    // Empty parts are dropped before joining, so a blank phase text with serial "A1" gives "A1"
    // with no leading space, and both empty give "".
    return listOf(converterToUse.displayText(data.processPhase, context), serialNumber)
            .filter { it.isNotEmpty() }
            .joinToString(" ")
}

internal fun com.brinovan.cameron.models.grpc.id2plus.ConfigPackage.asCyraxId2PlusConfigPackage(): ConfigPackage {
    val cp = ConfigPackage()
    cp.deviceID = deviceID
    cp.serialNumber = serialNumber
    cp.lastAck = lastAck
    cp.advtTime = advtTime
    cp.connTime = connTime
    cp.cal = cal
    cp.calCount = calCount
    cp.utcTime = utcTime
    cp.isTimeUpdated = isTimeUpdated
    cp.mode = mode
    cp.modeID = modeID
    cp.keyLat = keyLat
    cp.measLat = measLat
    cp.isAdv = isAdv
    cp.commRet = commRet
    cp.commInt = commInt
    cp.diagInt = diagInt
    cp.diagAdvInt = diagAdvInt
    cp.cpuTemp = cpuTemp
    cp.chambInfo = chambInfo
    cp.freeSpace = freeSpace
    cp.isDNR = isDNR
    cp.isDDS = isDDS
    cp.isDDC = isDDC
    cp.isDDM = isDDM
    cp.isDDMP = isDDMP
    cp.isDDCI = isDDCI
    cp.isDDCA = isDDCA
    // The copied calCount is replaced: an empty calendar is sent as -1 rather than 0, otherwise
    // the count is the number of entries, e.g. three entries give 3.
    if (cal.isEmpty()) {
        cp.calCount = -1
    } else {
        cp.calCount = cal.size
    }

    // Logged after the calCount override so the log shows the value actually sent; skipped when no
    // logger is set.
    logger?.writeConsole(LogLevel.INFO, "ID2Plus config package to use\n$cp")

    return cp
}

internal fun com.brinovan.cyrax.id2plus.models.ReadPackage.asCameronId2PlusReadPackage(): ReadPackage {
    val rp = ReadPackage()
    rp.appID = appID
    rp.appVer = appVer
    rp.mode = mode
    rp.fwVer = fwVer
    rp.readerID = readerID
    rp.gpsCoords = gpsCoords
    rp.serialNumber = serialNumber
    rp.bat = bat
    rp.batMV = batMV
    rp.batRaw = batRaw
    rp.cpuTemp = cpuTemp
    rp.advCount = advCount
    rp.measCount = measCount
    rp.freeSpace = freeSpace
    rp.dTime = dTime
    // Each dose is cloned so the returned package holds its own dose objects rather than sharing
    // them with the source list.
    rp.doses = doses.map { it.clone() }.toMutableList()
    rp.updatedCalendar = updatedCalendar
    rp.updatedDeviceProfile = updatedDeviceProfile
    rp.debug = debug
    rp.checksum = checksum
    rp.csf = csf
    rp.csv = csv
    rp.csev = csev
    return rp
}

internal fun com.brinovan.cameron.models.grpc.id3.ConfigPackage.asCyraxId3ConfigPackage(): com.brinovan.cyrax.id3.models.ConfigPackage {
    val cp = com.brinovan.cyrax.id3.models.ConfigPackage()
    cp.deviceID = deviceID
    cp.serialNumber = serialNumber
    cp.lastAck = lastAck
    cp.dTime = dTime
    cp.isDNR = isDNR
    // Arrays are copied so later changes to either package's selectors, signature or command data
    // do not show up in the other.
    cp.selectors = selectors.copyOf()
    cp.commandSignature = commandSignature.copyOf()
    // Each command is rebuilt with a copied data array, keeping its writeChar and giving the new
    // package independent buffers.
    cp.commands = commands.map {
        com.brinovan.cyrax.id3.models.RawDeviceCommand(
                it.writeChar,
                it.data.copyOf())
    }.toMutableList()
    cp.inCompliance = inCompliance
    cp.updateScreen = updateScreen

    logger?.writeConsole(LogLevel.INFO, "ID3 config package to use\n$cp")

    return cp
}

internal fun com.brinovan.cyrax.id3.models.ReadPackage.asCameronId3ReadPackage(): com.brinovan.cameron.models.grpc.id3.ReadPackage {
    val rp = com.brinovan.cameron.models.grpc.id3.ReadPackage()
    rp.appID = appID
    rp.appVer = appVer
    rp.fwVer = fwVer
    rp.readerID = readerID
    rp.serialNumber = serialNumber
    rp.dTime = dTime
    rp.dBm = dBm
    rp.doses = doses.map { it.clone() }.toMutableList()
    rp.doseSignature = doseSignature.copyOf()
    // Selector properties are converted one by one, each with its own copy of the data bytes.
    rp.selectorProperties = selectorProperties.map { it.asCameronId3ConfigPackagePropertyData() }.toMutableList()
    rp.selectorFailures = selectorFailures.copyOf()
    return rp
}

private fun com.brinovan.cyrax.id3.models.ReadPackage.PropertyData.asCameronId3ConfigPackagePropertyData(): com.brinovan.cameron.models.grpc.id3.ReadPackage.PropertyData {
    val data = com.brinovan.cameron.models.grpc.id3.ReadPackage.PropertyData()
    data.selector = selector
    data.data = this.data.copyOf()
    return data
}
