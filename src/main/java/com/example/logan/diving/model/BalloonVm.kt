/*
 * Holds one balloon's material, volume, optional gas and pressures, which can be compared for list
 * diffing and stored in a Parcel. writeToParcel and the Parcel constructor must keep the same
 * field order, with an int marker written before the optional gas.
 */
package com.example.logan.diving.model

import android.os.Parcel
import android.os.Parcelable

data class BalloonVm(
    val materialType: Long,
    val volumeType: Long,
    val gas: GasVm?,
    val startPressure: Float,
    val finishPressure: Float
) : DiffEquals, DivingHistoryMarkerVm, Parcelable {
    /**
     * Reads fields in write order; a marker of 0 leaves gas null without reading a GasVm.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        // a non-zero marker precedes a written gas
        if (parcel.readInt() != 0) GasVm.CREATOR.createFromParcel(parcel) else null,
        parcel.readFloat(),
        parcel.readFloat()
    ) {
    }

    /**
     * Any other BalloonVm counts as the same item, so diffing tells balloons apart only by
     * content.
     */
    override fun isItemSame(other: Any?): Boolean {
        return other is BalloonVm
    }

    override fun isContentSame(other: Any?): Boolean {
        // Each selector is applied to both balloons, and all five values must be equal; gas is
        // compared with GasVm's data class equality.
        return if (other is BalloonVm)
            listOf(
                { balloon: BalloonVm -> balloon.materialType },
                { balloon: BalloonVm -> balloon.volumeType },
                { balloon: BalloonVm -> balloon.gas },
                { balloon: BalloonVm -> balloon.startPressure },
                { balloon: BalloonVm -> balloon.finishPressure }
            ).all { it(this) == it(other) }
        else false
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(materialType)
        parcel.writeLong(volumeType)
        if (gas != null) {
            parcel.writeInt(1)
            gas.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeFloat(startPressure)
        parcel.writeFloat(finishPressure)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BalloonVm> {
        override fun createFromParcel(parcel: Parcel): BalloonVm {
            return BalloonVm(parcel)
        }

        override fun newArray(size: Int): Array<BalloonVm?> {
            return arrayOfNulls(size)
        }
    }
}
