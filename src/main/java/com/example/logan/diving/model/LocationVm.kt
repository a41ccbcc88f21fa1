/*
 * Holds one dive location as a parcelable value that list diffing can compare. isItemSame matches
 * objects by locationId alone, while isContentSame compares every constructor property.
 * writeToParcel and Creator must use the same field order.
 */
package com.example.logan.diving.model

import android.os.Parcel
import android.os.Parcelable

data class LocationVm(
        var locationId: Int, var country: String, var region: String,
        var location: String, var latitude: Double, var longitude: Double,
        var title: String) : DiffEquals, DivingHistoryMarkerVm, Parcelable {

    val displayTitle: String
        get() = "$title $location $region $country"

    override fun isItemSame(other: Any?): Boolean {
        val props = listOf<LocationVm.() -> Any?>(
                { locationId }
        )

        // True only if other is a LocationVm and no selector gives unequal values, so a changed
        // title with the same locationId is still the same item.
        return other is LocationVm && props.firstOrNull { it.invoke(this) != it.invoke(other) } == null
    }

    override fun isContentSame(other: Any?): Boolean {
        val props = listOf<LocationVm.() -> Any?>(
                { locationId }, { country }, { region }, { location }, { latitude }, { longitude }, { title }
        )

        return other is LocationVm && props.firstOrNull { it.invoke(this) != it.invoke(other) } == null
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(locationId)
        parcel.writeString(country)
        parcel.writeString(region)
        parcel.writeString(location)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationVm> = Creator()
    }


    class Creator : Parcelable.Creator<LocationVm> {
        override fun createFromParcel(parcel: Parcel): LocationVm {
            // Reads values in exactly the order writeToParcel wrote them; reordering either side
            // shifts every later field.
            return LocationVm(parcel.readInt(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readDouble(), parcel.readDouble(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<LocationVm?> {
            return arrayOfNulls(size)
        }
    }
}
