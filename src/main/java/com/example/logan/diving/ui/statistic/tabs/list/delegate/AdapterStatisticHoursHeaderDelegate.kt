/*
 * Shows StatisticHoursHeaderVm items as a clickable header row with a title, an hours label and a
 * minutes label, selected by item class in isForViewType. Taps go to onClick, which
 * RecyclerAdapterStatistic points at the same callback it uses for the plain header.
 */
package com.example.logan.diving.ui.statistic.tabs.list.delegate

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.logan.diving.R
import com.example.logan.diving.extensions.inflate
import com.example.logan.diving.model.statistic.StatisticHoursHeaderVm
import com.example.logan.diving.model.statistic.StatisticMarkerVm
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

import javax.inject.Inject

class AdapterStatisticHoursHeaderDelegate @Inject constructor() :
    AdapterDelegate<List<StatisticMarkerVm>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.list_item_statistic_hours_header))
    }

    override fun isForViewType(items: List<StatisticMarkerVm>, position: Int): Boolean =
        items[position] is StatisticHoursHeaderVm

    /**
     * The casts depend on the manager routing here only the holders and positions this delegate
     * claimed.
     */
    override fun onBindViewHolder(
        items: List<StatisticMarkerVm>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as StatisticHoursHeaderVm)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(item: StatisticHoursHeaderVm) = with(itemView) {
            findViewById<TextView>(R.id.tvTitle).text = item.title
            // hours is turned into text with a trailing colon; for example, hours 12 is shown as
            // "12:".
            findViewById<TextView>(R.id.tvSubtitle).text = "${item.hours}:"
            // Assigning minutes straight to text means it is already a CharSequence, and no colon
            // or padding is added to it.
            findViewById<TextView>(R.id.tvMinutesUnderWater).text = item.minutes

            // onClick is read when the row is tapped, so a null handler makes the tap do nothing.
            setOnClickListener { onClick?.invoke() }
        }
    }

    /**
     * Stays null until the adapter's init block assigns it.
     */
    var onClick: (() -> Unit)? = null
}
