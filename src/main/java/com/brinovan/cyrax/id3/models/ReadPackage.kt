package com.brinovan.cyrax.id3.models

import com.brinovan.cyrax.common.debugString
import java.time.Instant
import java.time.ZoneId

/**
 * Representation of the data provided during a read operation of an ID3 dosimeter.
 *
 * @property appID Application ID written onto the dosimeter.
 * @property appVer Application version written onto the dosimeter.
 * @property fwVer Firmware version of the dosimeter.
 * @property readerID ID of the reader device associated with the read operation.
 * @property serialNumber Serial number of the dosimeter.
 * @property dTime Timestamp of when the dosimeter was read by the reader device.
 * @property dBm Signal strength indicator of the dosimeter when it was read by the reader device.
 * @property doses List of encoded dose records read from the dosimeter.
 * @property doseSignature Encoded digital signature of the dose records.
 * @property selectorProperties List of selector / data pairs read from the dosimeter.
 * @property selectorFailures Raw bytes describing which property selectors could not be read.
 */
data class ReadPackage(
    var appID: String = "",
    var appVer: String = "",
    var fwVer: String = "",
    var readerID: String = "",
    var serialNumber: String = "",
    var dTime: Instant? = null,
    var dBm: Int = 0,
    var doses: MutableList<ByteArray> = mutableListOf(),
    var doseSignature: ByteArray = ByteArray(0),
    var selectorProperties: MutableList<PropertyData> = mutableListOf(),
    var selectorFailures: ByteArray = ByteArray(0)
) {
    /**
     * Representation of a single read property data item.
     */
    data class PropertyData(
        var selector: Int = 0,
        var data: ByteArray = ByteArray(0)
    ) {
        internal fun debugString(): String =
            StringBuilder("ReadPackage.PropertyData\n")
                .append("selector = ").append(this.selector).append("\n")
                .append("data = ").append(this.data.debugString()).append("\n")
                .toString()

        override fun toString(): String = this.debugString()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Exact class match, so a subclass instance is never equal to a PropertyData.
            if (javaClass != other?.javaClass) return false

            other as PropertyData

            if (selector != other.selector) return false
            // Arrays are compared by content so two reads with the same bytes are equal; the
            // generated data class equals would compare references.
            if (!data.contentEquals(other.data)) return false

            return true
        }

        override fun hashCode(): Int {
            var result = selector
            // Must use contentHashCode to stay consistent with the contentEquals check in equals.
            result = 31 * result + data.contentHashCode()
            return result
        }
    }

    internal fun debugString(): String =
        StringBuilder("===========================================\n")
            .append("Id3ReadPackage BEGIN\n")
            .append("appID = ").append(this.appID).append("\n")
            .append("appVer = ").append(this.appVer).append("\n")
            .append("fwVer = ").append(this.fwVer).append("\n")
            .append("readerID = ").append(this.readerID).append("\n")
            .append("serialNumber = ").append(this.serialNumber).append("\n")
            .append("dTime Local = ").append(this.dTime?.atZone(ZoneId.systemDefault())).append("\n")
            .append("dTime UTC = ").append(this.dTime?.atZone(ZoneId.of("UTC"))).append("\n")
            .append("dBm = ").append(this.dBm).append("\n")
            .append("doseSignature = ").append(this.doseSignature.debugString()).append("\n")
            .append("selectorFailures = ").append(this.selectorFailures.debugString()).append("\n")
            .append(this.doses.mapIndexed { index, record -> "[$index] record = ${record.debugString()}" }
                .joinToString("\n")).append("\n")
            .append(this.selectorProperties.mapIndexed { index, prop -> "[$index] prop = ${prop}" }
                .joinToString("\n")).append("\n")
            .append("Id3ReadPackage END\n")
            .append("===========================================")
            .toString()

    /**
     * Overrides the generated data class toString so logs show byte arrays through debugString
     * instead of array references.
     */
    override fun toString(): String = this.debugString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ReadPackage

        if (appID != other.appID) return false
        if (appVer != other.appVer) return false
        if (fwVer != other.fwVer) return false
        if (readerID != other.readerID) return false
        if (serialNumber != other.serialNumber) return false
        if (dTime != other.dTime) return false
        if (dBm != other.dBm) return false
        // doses is a List of ByteArray, so this list equality compares each record by reference,
        // not by content.
        if (doses != other.doses) return false
        // Signature and failure bytes are compared by content, like PropertyData.data.
        if (!doseSignature.contentEquals(other.doseSignature)) return false
        if (selectorProperties != other.selectorProperties) return false
        if (!selectorFailures.contentEquals(other.selectorFailures)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = appID.hashCode()
        result = 31 * result + appVer.hashCode()
        result = 31 * result + fwVer.hashCode()
        result = 31 * result + readerID.hashCode()
        result = 31 * result + serialNumber.hashCode()
        // A null dTime contributes 0 to the hash.
        result = 31 * result + (dTime?.hashCode() ?: 0)
        result = 31 * result + dBm
        // The list hash uses each ByteArray's identity hash, which matches the reference
        // comparison that equals uses for doses.
        result = 31 * result + doses.hashCode()
        result = 31 * result + doseSignature.contentHashCode()
        result = 31 * result + selectorProperties.hashCode()
        result = 31 * result + selectorFailures.contentHashCode()
        return result
    }
}
