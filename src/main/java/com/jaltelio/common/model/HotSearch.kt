/*
 * A hot search entry passed between Android components as a Parcelable, with each nullable Int
 * field encoded behind a presence flag. writeToParcel and the nested Creator must handle the same
 * fields in the same order.
 */
package com.jaltelio.common.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class HotSearch(
    val id: Int?,
    val link: String?,
    val name: String? = "",
    val order: Int?,
    val visible: Int?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // Each nullable Int is written as a flag int followed by the value: null writes only
            // 0, while 5 writes 1 and then 5.
            if (id == null) writeInt(0) else {
                writeInt(1)
                writeInt(id)
            }
            writeString(link)
            writeString(name)
            if (order == null) writeInt(0) else {
                writeInt(1)
                writeInt(order)
            }
            if (visible == null) writeInt(0) else {
                writeInt(1)
                writeInt(visible)
            }
        }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<HotSearch> {
        override fun createFromParcel(parcel: Parcel): HotSearch {
            return parcel.run {
                // Each flag is read before its value, so a 0 flag yields null without reading a
                // further int.
                HotSearch(
                    if (parcel.readInt() == 0) null else readInt(),
                    readString(),
                    readString(),
                    if (parcel.readInt() == 0) null else readInt(),
                    if (parcel.readInt() == 0) null else readInt()
                )
            }
        }

        override fun newArray(size: Int): Array<HotSearch?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotSearch> = Creator()
    }
}
