/*
 * Holds one read result as mutable properties with defaults, and the nested PropertyData pairs a
 * selector number with its bytes. Equality and hashing use all eleven properties in the same
 * order. The single byte arrays are compared by content, and selectorProperties is compared
 * element by element through PropertyData's content-based equals.
 */
package com.brinovan.cameron.models.grpc.id3

import java.time.Instant

data class ReadPackage(
    var appID : String = "",
    var appVer : String = "",
    var fwVer : String = "",
    var readerID : String = "",
    var serialNumber : String = "",
    var dTime : Instant? = null,
    var dBm : Int = 0,
    var doses : MutableList<ByteArray> = mutableListOf(),
    var doseSignature : ByteArray = byteArrayOf(),
    var selectorProperties : MutableList<PropertyData> = mutableListOf(),
    var selectorFailures : ByteArray = byteArrayOf()
) {
    // Byte arrays are compared and hashed by content.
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
        if (doses != other.doses) return false
        if (!doseSignature.contentEquals(other.doseSignature)) return false
        // Lists are equal only when they have the same size and pairwise-equal elements in the
        // same order.
        if (selectorProperties != other.selectorProperties) return false
        if (!selectorFailures.contentEquals(other.selectorFailures)) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from appID's hash, then for each further property multiplies by 31 and adds that
        // property's hash; Int overflow simply wraps around.
        var result = appID.hashCode()
        result = 31 * result + appVer.hashCode()
        result = 31 * result + fwVer.hashCode()
        result = 31 * result + readerID.hashCode()
        result = 31 * result + serialNumber.hashCode()
        // A null dTime contributes 0, so two reads without a time hash alike.
        result = 31 * result + (dTime?.hashCode() ?: 0)
        result = 31 * result + dBm
        result = 31 * result + doses.hashCode()
        result = 31 * result + doseSignature.contentHashCode()
        result = 31 * result + selectorProperties.hashCode()
        result = 31 * result + selectorFailures.contentHashCode()
        return result
    }

    /**
     * Equal, and hashed alike, only when the selector and every data byte match; for example,
     * selector 2 with bytes [1, 2] equals another instance holding a separate [1, 2] array.
     */
    data class PropertyData(
        var selector : Int = 0,
        var data : ByteArray = byteArrayOf()
    ) {
        // The byte array is compared and hashed by content.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as PropertyData

            if (selector != other.selector) return false
            if (!data.contentEquals(other.data)) return false

            return true
        }

        override fun hashCode(): Int {
            var result = selector
            result = 31 * result + data.contentHashCode()
            return result
        }
    }
}
