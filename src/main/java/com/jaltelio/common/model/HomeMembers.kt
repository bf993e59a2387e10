/*
 * Describes one home member and lets it move between Android components as a Parcelable.
 * writeToParcel flattens the fields into the parcel in a fixed sequence. The nested Creator,
 * exposed as the static CREATOR, rebuilds an instance by reading them back in that same sequence,
 * so the two methods must always change together.
 */
package com.jaltelio.common.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class HomeMembers(
    val id: String? = "",
    val crtTime: String? = "",
    var nickName: String? = "",
    var accountNickName: String? = "",
    val phone: String? = "",
    val avatar: String? = "",
    val isOwner: Boolean = false,
    val role: String? = "",
    val deviceIdsAll: Boolean = false,
    val deviceIds: String? = "",
    val isAdd: Boolean = false
) : Parcelable {

    // accountNickName is left out of the text form
    override fun toString(): String {
        return "HomeMembers(id=$id, crtTime=$crtTime, nickName=$nickName, phone=$phone, avatar=$avatar, " +
            "isOwner=$isOwner, role=$role, deviceIdsAll=$deviceIdsAll, deviceIds=$deviceIds, isAdd=$isAdd)"
    }

    /**
     * Null strings are written as null and read back as null. Booleans go out as ints: isOwner
     * true becomes 1 and false becomes 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(id)
            writeString(crtTime)
            writeString(nickName)
            writeString(accountNickName)
            writeString(phone)
            writeString(avatar)
            writeInt(if (isOwner) 1 else 0)
            writeString(role)
            writeInt(if (deviceIdsAll) 1 else 0)
            writeString(deviceIds)
            writeInt(if (isAdd) 1 else 0)
        }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<HomeMembers> {
        override fun createFromParcel(parcel: Parcel): HomeMembers {
            return parcel.run {
                // Arguments are positional, so each read must line up with the matching write and
                // constructor parameter. Any nonzero int reads back as true.
                HomeMembers(
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readInt() != 0,
                    readString(),
                    readInt() != 0,
                    readString(),
                    readInt() != 0
                )
            }
        }

        override fun newArray(size: Int): Array<HomeMembers?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeMembers> = Creator()
    }

}
