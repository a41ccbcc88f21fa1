/*
 * Shows the water temperature row of the dive details list for DiveDetailsTemperatureVm items. It
 * writes the surface and bottom values into result_water_temperature_layout and reports
 * DiveDetailsClickEvent.TEMPERATURE through callback when the row is tapped.
 */
package com.example.logan.diving.ui.dive.details.list.delegate

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.example.logan.diving.R
import com.example.logan.diving.extensions.inflate
import com.example.logan.diving.model.dive.details.DiveDetailsClickEvent
import com.example.logan.diving.model.dive.details.DiveDetailsMarkerVm
import com.example.logan.diving.model.dive.details.DiveDetailsTemperatureVm
import com.example.logan.diving.ui.dive.details.list.DiveDetailsAdapter
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import kotlinx.android.synthetic.main.result_water_temperature_layout.view.*

import javax.inject.Inject

class DiveTemperatureDelegate @Inject constructor() :
    AdapterDelegate<List<DiveDetailsMarkerVm>>() {

    var callback: DiveDetailsAdapter.Callback? = null

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(parent.inflate(R.layout.result_water_temperature_layout))

    override fun isForViewType(items: List<DiveDetailsMarkerVm>, position: Int) =
        items[position] is DiveDetailsTemperatureVm

    override fun onBindViewHolder(
        items: List<DiveDetailsMarkerVm>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // The cast relies on isForViewType having matched this position; an item of another kind
        // here would throw ClassCastException.
        val waterInfo = items[position] as DiveDetailsTemperatureVm

        (holder as ViewHolder).bind(waterInfo)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: DiveDetailsTemperatureVm) {
            // Each temperature falls back to not_set_message on its own. With tempTop "18" and
            // tempBottom null, the surface field shows 18 and the under-water field shows the
            // not-set text.
            itemView.result_surface_temp.text = item.tempTop ?: itemView.context.getString(R.string.not_set_message)
            itemView.result_under_water_temp.text =
                item.tempBottom ?: itemView.context.getString(R.string.not_set_message)

            itemView.setOnClickListener { callback?.onEditClicked(DiveDetailsClickEvent.TEMPERATURE) }
        }
    }
}
