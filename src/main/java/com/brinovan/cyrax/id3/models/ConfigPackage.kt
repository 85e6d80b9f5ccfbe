/*
 * Holds one device's configuration state, with every field mutable and defaulted so that an empty
 * instance can be built and then filled in. equals and hashCode are overridden field by field and
 * kept consistent with each other. hasCommand looks for a command whose first data byte matches a
 * DeviceProperty selector. debugString prints every field, showing the timestamp in both the local
 * and UTC zones, and toString returns it.
 */
package com.brinovan.cyrax.id3.models

import com.brinovan.cyrax.common.debugString
import java.time.Instant
import java.time.ZoneId

data class ConfigPackage(
    var deviceID: String = "",
    var serialNumber: String = "",
    var lastAck: Int = 0,
    var dTime: Instant? = null,
    var isDNR: Boolean = false,
    var selectors: ByteArray = byteArrayOf(),
    var commands: MutableList<RawDeviceCommand> = mutableListOf(),
    var commandSignature: ByteArray = byteArrayOf(),
    var inCompliance: Boolean = false,
    var updateScreen: Boolean = false
){
    override fun toString() = debugString()

    // Byte arrays are compared by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Null or any other class fails here, so the cast below cannot throw.
        if (javaClass != other?.javaClass) return false

        other as ConfigPackage

        if (deviceID != other.deviceID) return false
        if (serialNumber != other.serialNumber) return false
        if (lastAck != other.lastAck) return false
        if (dTime != other.dTime) return false
        if (isDNR != other.isDNR) return false
        if (!selectors.contentEquals(other.selectors)) return false
        if (commands != other.commands) return false
        if (!commandSignature.contentEquals(other.commandSignature)) return false
        if (inCompliance != other.inCompliance) return false
        return updateScreen == other.updateScreen
    }

    /**
     * Hashes exactly the fields equals compares, using contentHashCode for the arrays, so equal
     * packages always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = deviceID.hashCode()
        result = 31 * result + serialNumber.hashCode()
        result = 31 * result + lastAck
        result = 31 * result + (dTime?.hashCode() ?: 0)
        result = 31 * result + isDNR.hashCode()
        result = 31 * result + selectors.contentHashCode()
        result = 31 * result + commands.hashCode()
        result = 31 * result + commandSignature.contentHashCode()
        result = 31 * result + inCompliance.hashCode()
        result = 31 * result + updateScreen.hashCode()
        return result
    }

    /**
     * True if any command's first data byte equals the selector; a command with empty data gives
     * null from firstOrNull and never matches, e.g. a command starting with byte 4 matches
     * SERIAL_NUMBER.
     */
    internal fun hasCommand(deviceProperty: DeviceProperty) = (commands.any { it.data.firstOrNull() == deviceProperty.selector })

    internal fun debugString(): String {
        val commandDebugStrings = commands.mapIndexed { index, command ->
            "[$index] command = ${command.data.debugString()}"
        }.joinToString("\n")

        // Each command goes on its own line, prefixed by its index, and an unset dTime prints as
        // null in both zone lines.
        return "===========================================\n" +
                "Id3ConfigPackage BEGIN\n" +
                "deviceID = $deviceID\n" +
                "serialNumber = $serialNumber\n" +
                "lastAck = $lastAck\n" +
                "dTime Local = ${dTime?.atZone(ZoneId.systemDefault())}\n" +
                "dTime UTC = ${dTime?.atZone(ZoneId.of("UTC"))}\n" +
                "isDNR = $isDNR\n" +
                "selectors = ${selectors.debugString()}\n" +
                "commandSignature = ${commandSignature.debugString()}\n" +
                commandDebugStrings + "\n" +
                "inCompliance = $inCompliance\n" +
                "updateScreen = $updateScreen\n" +
                "Id3ConfigPackage END\n" +
                "==========================================="
    }
}
