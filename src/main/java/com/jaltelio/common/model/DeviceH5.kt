/*
 * Holds eleven nullable string fields describing a device, its product, user and source, and makes
 * them Parcelable so Android can pass them between components. writeToParcel writes the fields in
 * constructor order, and Creator reads them back by position into the constructor, so both must
 * change together.
 */
package com.jaltelio.common.model

import android.os.Parcel
import android.os.Parcelable

data class DeviceH5(
    var deviceId: String? = "",
    var deviceName: String? = "",
    var deviceTagName: String? = "",
    var productId: String? = "",
    var productCode: String? = "",
    var productImage: String? = "",
    var role: String? = "",
    var apiUrl: String? = "",
    var userPhone: String? = "",
    var sourceId: String? = "",
    var appPlatform: String?= ""
) : Parcelable {
    /**
     * Reads are positional, so adding or reordering a field without updating writeToParcel shifts
     * every later value.
     */
    class Creator : Parcelable.Creator<DeviceH5> {
        override fun createFromParcel(parcel: Parcel): DeviceH5 {
            return DeviceH5(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DeviceH5?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceH5> = Creator()
    }

    override fun describeContents(): Int {
        // Zero, because only strings are written and no file descriptors.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceId)
        parcel.writeString(deviceName)
        parcel.writeString(deviceTagName)
        parcel.writeString(productId)
        parcel.writeString(productCode)
        parcel.writeString(productImage)
        parcel.writeString(role)
        parcel.writeString(apiUrl)
        parcel.writeString(userPhone)
        parcel.writeString(sourceId)
        parcel.writeString(appPlatform)
    }
}
