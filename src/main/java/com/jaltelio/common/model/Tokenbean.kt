/*
 * Carries an access token, a refresh token and an expiry as Parcelable strings; writing and
 * reading keep the same three-field order, so a parceled instance comes back equal.
 */
package com.jaltelio.common.model

import android.os.Parcel
import android.os.Parcelable

data class Tokenbean(
    val accessToken: String? = "",
    val refreshToken: String? = "",
    val expiresIn: String? = ""  //秒
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accessToken)
        parcel.writeString(refreshToken)
        parcel.writeString(expiresIn)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Tokenbean> {
        override fun createFromParcel(parcel: Parcel): Tokenbean {
            // Reads follow the write order of access, refresh, then expiry, and a string written
            // as null reads back as null.
            return Tokenbean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Tokenbean?> {
            return arrayOfNulls(size)
        }
    }
}
