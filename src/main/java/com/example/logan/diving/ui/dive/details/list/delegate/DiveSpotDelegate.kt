/*
 * Shows the dive spot row of the dive details list: for DiveDetailsSpotVm items it inflates
 * result_diving_place_layout, writes the location text and reports DiveDetailsClickEvent.SPOT
 * through callback when the row is tapped.
 */
package com.example.logan.diving.ui.dive.details.list.delegate

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.example.logan.diving.R
import com.example.logan.diving.extensions.inflate
import com.example.logan.diving.model.dive.details.DiveDetailsClickEvent
import com.example.logan.diving.model.dive.details.DiveDetailsMarkerVm
import com.example.logan.diving.model.dive.details.DiveDetailsSpotVm
import com.example.logan.diving.ui.dive.details.list.DiveDetailsAdapter
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import kotlinx.android.synthetic.main.result_diving_place_layout.view.*

import javax.inject.Inject

class DiveSpotDelegate @Inject constructor() :
    AdapterDelegate<List<DiveDetailsMarkerVm>>() {

    /**
     * Null until the owner assigns it, and a tap then does nothing. ViewHolder is inner so that
     * its click listener can reach this field.
     */
    var callback: DiveDetailsAdapter.Callback? = null

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(parent.inflate(R.layout.result_diving_place_layout))

    override fun isForViewType(items: List<DiveDetailsMarkerVm>, position: Int) =
        items[position] is DiveDetailsSpotVm

    override fun onBindViewHolder(
        items: List<DiveDetailsMarkerVm>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val spotInfo = items[position] as DiveDetailsSpotVm

        (holder as ViewHolder).bind(spotInfo)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: DiveDetailsSpotVm) {
            // The location is written as it is, with no not-set fallback like the ones the suit
            // and temperature rows use.
            itemView.result_diving_place.text = item.location

            itemView.setOnClickListener { callback?.onEditClicked(DiveDetailsClickEvent.SPOT) }
        }
    }
}
