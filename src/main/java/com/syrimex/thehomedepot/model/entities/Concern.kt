/*
 * Single-string ModelList entry that can also travel through an Android Parcel; writeToParcel and
 * createFromParcel must read and write the same fields in the same order.
 */
package com.syrimex.thehomedepot.model.entities

import android.os.Parcel
import android.os.Parcelable

data class Concern(var concern: String): Parcelable, ModelList {
    override val txt1: String
        get() = concern

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(concern)
    }

    companion object CREATOR: Parcelable.Creator<Concern> {
        override fun createFromParcel(source: Parcel): Concern {
            // The non-null assertion throws if the parcel yields a null string.
            return Concern(source.readString()!!)
        }

        override fun newArray(size: Int): Array<Concern?> {
            return arrayOfNulls(size)
        }

    }
}
