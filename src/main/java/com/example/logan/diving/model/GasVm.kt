/*
 * Holds a gas type and concentration and stores them in a Parcel as a long followed by a float.
 */
package com.example.logan.diving.model

import android.os.Parcel
import android.os.Parcelable

data class GasVm(val type: Long, val concentration: Float) : Parcelable {
    /**
     * Reads the long and then the float, matching writeToParcel; BalloonVm calls this through
     * CREATOR after reading its non-zero marker.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readFloat()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(type)
        parcel.writeFloat(concentration)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GasVm> {
        override fun createFromParcel(parcel: Parcel): GasVm {
            return GasVm(parcel)
        }

        override fun newArray(size: Int): Array<GasVm?> {
            return arrayOfNulls(size)
        }
    }
}
