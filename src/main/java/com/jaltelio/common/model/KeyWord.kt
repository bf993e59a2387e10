/*
 * Carries a keyword with an optional id across Android Parcels, written and read as id then
 * keyWord.
 */
package com.jaltelio.common.model

import android.os.Parcel
import android.os.Parcelable

data class KeyWord(val id: String?, val keyWord: String):Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            writeString(id)
            writeString(keyWord)
        }
    }
    class Creator:Parcelable.Creator<KeyWord>{
        override fun createFromParcel(parcel: Parcel): KeyWord {
            // Read order must match writeToParcel; a null keyWord fails the !! check.
            return KeyWord(parcel.readString(),parcel.readString()!!)
        }
        override fun newArray(size: Int): Array<KeyWord?> {
            return arrayOfNulls(size)
        }
    }
    companion object{
        /**
         * Android finds the creator through this static CREATOR field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<KeyWord> = Creator()
    }
}
