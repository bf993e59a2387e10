/*
 * Makes a small id, name and visible record Parcelable so Android can pass it between components;
 * writeToParcel and CREATOR must handle the same fields in the same order, or later values are
 * read from the wrong position.
 */
package com.jaltelio.common.model

import android.os.Parcel
import android.os.Parcelable

data class SystemSecondList(
    val id: Int?,
    val name: String?,
    val visible: Int?
) : Parcelable {

    // Nullable ints are written as a presence flag followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(name)
        if (visible == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(visible)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SystemSecondList> {
        override fun createFromParcel(parcel: Parcel): SystemSecondList {
            // Arguments are evaluated left to right, so the reads follow the write order; a 0 flag
            // yields null and consumes no value, while any other flag is followed by a read of the
            // int.
            return SystemSecondList(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SystemSecondList?> {
            return arrayOfNulls(size)
        }
    }
}
