/*
 * Holds one driver record, lists last name then first name as its two texts, and writes itself to
 * a Parcel and back in one fixed field order.
 */
package com.syrimex.thehomedepot.model.entities

import android.os.Parcel
import android.os.Parcelable

data class Driver(
    var firstName: String = "",
    var lastName: String = "",
    var id: String = "",
    var state: String = "",
    var country: String = "",
    var isBlocked: Boolean = false,
) : Parcelable, ModelList  {
    override val txt1: String get() = lastName
    override val txt2: String get() = firstName
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(firstName)
            writeString(lastName)
            writeString(id)
            writeString(state)
            writeString(country)
            // The blocked flag is written as 1 or 0, and CREATOR turns any nonzero int back into
            // true.
            writeInt(if(isBlocked) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Driver> {
            // Reads must follow the order in writeToParcel exactly, since the fields are
            // positional; a null string read makes the !! throw.
            override fun createFromParcel(parcel: Parcel) =
                Driver(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0
                )

            override fun newArray(size: Int): Array<Driver?> {
                return arrayOfNulls(size)
            }
        }
    }
}
