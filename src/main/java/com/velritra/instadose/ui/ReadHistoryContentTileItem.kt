/*
 * Carries one read-history row's texts and two flags, and is made Parcelable by hand.
 * writeToParcel and the Parcel constructor must keep the same field order: eight strings, then two
 * bytes. Adding or reordering a field on one side without the other shifts every later value.
 */
package com.velritra.instadose.ui

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class ReadHistoryContentTileItem(
    val id: String = "",
    val dateText: String = "",
    val titleText: String = "",
    val valueText: String = "",
    val eyeDoseValueText: String = "",
    val shallowDoseValueText: String = "",
    val deepDoseValueText: String = "",
    val doseUnitOfMeasure: String = "",
    val isValueAbnormal: Boolean = false,
    val isCalendarRead: Boolean = false) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel wrote them. A null parcel or a null string gives
     * an empty string, and a null parcel makes both flags false.
     */
    constructor(parcel: Parcel?) : this(
        parcel?.readString() ?: "",
        parcel?.readString() ?: "",
        parcel?.readString() ?: "",
        parcel?.readString() ?: "",
        parcel?.readString() ?: "",
        parcel?.readString() ?: "",
        parcel?.readString() ?: "",
        parcel?.readString() ?: "",
        parcel?.readByte() == 1.toByte(),
        parcel?.readByte() == 1.toByte()) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id);
        dest.writeString(dateText);
        dest.writeString(titleText);
        dest.writeString(valueText);
        dest.writeString(eyeDoseValueText);
        dest.writeString(shallowDoseValueText);
        dest.writeString(deepDoseValueText);
        dest.writeString(doseUnitOfMeasure);
        // Booleans are written as bytes, 1 for true and 0 for false, and the reader counts only 1
        // as true.
        dest.writeByte(if (isValueAbnormal) 1 else 0);
        dest.writeByte(if (isCalendarRead) 1 else 0);
    }

    /**
     * No special contents such as file descriptors are written, so the flag mask is 0.
     */
    override fun describeContents(): Int {
        return 0;
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReadHistoryContentTileItem?> = object : Parcelable.Creator<ReadHistoryContentTileItem?> {
            override fun createFromParcel(parcel: Parcel?): ReadHistoryContentTileItem? {
                return ReadHistoryContentTileItem(parcel)
            }

            override fun newArray(size: Int): Array<ReadHistoryContentTileItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
