/*
 * Holds one configuration bundle as mutable properties, each with a default so an instance can be
 * built empty and filled in later. The hand-written equals and hashCode cover the same ten
 * properties, so equal instances hash alike. Byte arrays are compared by content, and the command
 * list uses each RawDeviceCommand's own content-based equality. Every property is a var, so
 * changing one after the object is stored as a hash key changes its hash.
 */
package com.brinovan.cameron.models.grpc.id3

import java.time.Instant

data class ConfigPackage(
    var deviceID : String = "",
    var serialNumber : String = "",
    var lastAck : Int = 0,
    var dTime : Instant? = null,
    var isDNR : Boolean = false,
    var selectors : ByteArray = byteArrayOf(),
    var commands : MutableList<RawDeviceCommand> = mutableListOf(),
    var commandSignature : ByteArray = byteArrayOf(),
    var inCompliance : Boolean = false,
    var updateScreen : Boolean = false
) {
    // Byte arrays are compared and hashed by content.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires exactly the same class, and a null argument fails here because other?.javaClass
        // is then null.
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

    override fun hashCode(): Int {
        var result = deviceID.hashCode()
        result = 31 * result + serialNumber.hashCode()
        result = 31 * result + lastAck
        // A null dTime adds 0, so two packages without a time hash alike.
        result = 31 * result + (dTime?.hashCode() ?: 0)
        result = 31 * result + isDNR.hashCode()
        result = 31 * result + selectors.contentHashCode()
        result = 31 * result + commands.hashCode()
        result = 31 * result + commandSignature.contentHashCode()
        result = 31 * result + inCompliance.hashCode()
        result = 31 * result + updateScreen.hashCode()
        return result
    }
}
