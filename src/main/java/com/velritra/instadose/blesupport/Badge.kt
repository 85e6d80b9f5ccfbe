/*
 * Holds the state of one scanned badge, including its read outcome, and makes it Parcelable so it
 * can travel inside intents. The secondary constructor reads the fields in the exact order
 * writeToParcel writes them, so any field added or reordered must change in both places.
 */
package com.velritra.instadose.blesupport

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class Badge(
    var serialNumber: String = "",
    var name: String = "",
    var family: String = "",
    var isReadingSuccessful: Boolean = false,
    var macAddress: String = "",
    var errorMessage: String = "",
    var latestReadDate: Date? = null,
    var deviceId: String = ""
) : Parcelable {
    /**
     * With a null parcel every read short-circuits, so the badge gets empty strings, false and a
     * null date; `null == 1.toByte()` is false.
     */
    constructor(parcel: Parcel?) : this(
        parcel?.readString() ?: "",
        parcel?.readString() ?: "",
        parcel?.readString() ?: "",
        parcel?.readByte() == 1.toByte(),
        parcel?.readString() ?: "",
        parcel?.readString() ?: "",
        parcel?.readSerializable() as? Date,
        parcel?.readString() ?: ""
    )

    val isReadingFailed: Boolean
        get() = !isReadingSuccessful

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(serialNumber)
        dest.writeString(name)
        dest.writeString(family)
        // The flag travels as a byte, and the constructor counts only 1 as true.
        dest.writeByte(if (isReadingSuccessful) 1 else 0)
        dest.writeString(macAddress)
        dest.writeString(errorMessage)
        // A null date is written as null and read back as null through the safe `as? Date` cast.
        dest.writeSerializable(latestReadDate)
        dest.writeString(deviceId)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Badge> = object : Parcelable.Creator<Badge> {
            override fun createFromParcel(source: Parcel): Badge {
                return Badge(source)
            }

            // Filled with empty badges rather than nulls
            override fun newArray(size: Int): Array<Badge> {
                return Array(size) { Badge() }
            }
        }
    }
}
