/*
 * Holds one dive's display data and lets it travel through Android's Parcel in a fixed field
 * order. The secondary constructor reads fields in exactly the order that writeToParcel writes
 * them. Any field added or reordered must change both together. isItemSame and isContentSame give
 * a two-level comparison, by identity and then by shown content.
 */
package com.example.logan.diving.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class DiveVm(
        val id: Long,
        val number: Long,
        val date: String,
        val dateOriginal: Date,
        val diveLocation: LocationVm?,
        val condition: Long,
        val balloons: List<BalloonVm>,
        val deep: Double,
        val diveLength:Double,
        val ballast: Double,
        val temperatureOfAir: Double,
        val temperatureOfWater: Double,
        val visibility: Double,
        val suit: Long,
        val notes: String?,
        val rate: Float,
        val partner: Int,
        val spotRating:Int,
        val underworldRating:Int,
        val poultryRating:Int): DivingHistoryMarkerVm, DiffEquals, Parcelable {

    /**
     * Reads fields in the same order writeToParcel writes them; any mismatch shifts every later
     * read and corrupts the object.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readLong(),
            parcel.readString(),
            parcel.readSerializable() as Date,
            if(parcel.readInt() != 0) LocationVm.CREATOR.createFromParcel(parcel) else null,
            parcel.readLong(),
            parcel.readInt().let { count ->
                ArrayList<BalloonVm>(count).apply {
                    // The count written before the list decides how many BalloonVm entries to
                    // read; a count of 0 yields an empty list.
                    repeat(count) {
                        add(BalloonVm.CREATOR.createFromParcel(parcel))
                    }
                }
            },
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readLong(),
            parcel.readString(),
            parcel.readFloat(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()
    ) {
    }

    override fun isItemSame(other: Any?): Boolean {
        // Identity is the id alone, so two dives with equal ids but different data count as the
        // same item.
        val functions = arrayOf<(DiveVm) -> Any?>(
                { dive -> dive.id }
        )

        // Each selector is applied to both objects and every pair must be equal; any object that
        // is not a DiveVm gives false.
        return (other is DiveVm) && functions.map { it(this) == it(other) }.all { it }
    }

    override fun isContentSame(other: Any?): Boolean {
        // Every constructor field except dateOriginal is compared, so two dives differing only in
        // dateOriginal count as same content; balloons and diveLocation are compared with their
        // own equals.
        val functions = arrayOf<(DiveVm) -> Any?>(
                { dive -> dive.id },
                { dive -> dive.number },
                { dive -> dive.date },
                { dive -> dive.diveLocation },
                { dive -> dive.condition },
                { dive -> dive.balloons },
                { dive -> dive.deep },
                { dive -> dive.diveLength },
                { dive -> dive.ballast },
                { dive -> dive.temperatureOfAir },
                { dive -> dive.temperatureOfWater },
                { dive -> dive.visibility },
                { dive -> dive.suit },
                { dive -> dive.notes },
                { dive -> dive.rate },
                { dive -> dive.partner },
                { dive -> dive.spotRating },
                { dive -> dive.underworldRating },
                { dive -> dive.poultryRating }
        )

        return (other is DiveVm) && functions.map { it(this) == it(other) }.all { it }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(number)
        parcel.writeString(date)
        parcel.writeSerializable(dateOriginal)

        // A flag of 1 or 0 comes before the optional location, and the constructor checks it with
        // readInt() != 0.
        if(diveLocation != null) {
            parcel.writeInt(1)
            diveLocation.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeLong(condition)
        // The size goes before the elements so the reader knows how many to read; for example, two
        // balloons write 2 and then two blocks.
        parcel.writeInt(balloons.size)
        balloons.forEach { it.writeToParcel(parcel, 0) }
        parcel.writeDouble(deep)
        parcel.writeDouble(diveLength)
        parcel.writeDouble(ballast)
        parcel.writeDouble(temperatureOfAir)
        parcel.writeDouble(temperatureOfWater)
        parcel.writeDouble(visibility)
        parcel.writeLong(suit)
        parcel.writeString(notes)
        parcel.writeFloat(rate)
        parcel.writeInt(partner)
        parcel.writeInt(spotRating)
        parcel.writeInt(underworldRating)
        parcel.writeInt(poultryRating)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable lookup
     * expects.
     */
    companion object CREATOR : Parcelable.Creator<DiveVm> {
        override fun createFromParcel(parcel: Parcel): DiveVm {
            return DiveVm(parcel)
        }

        /**
         * Returns an array of nulls of the requested size.
         */
        override fun newArray(size: Int): Array<DiveVm?> {
            return arrayOfNulls(size)
        }
    }
}
