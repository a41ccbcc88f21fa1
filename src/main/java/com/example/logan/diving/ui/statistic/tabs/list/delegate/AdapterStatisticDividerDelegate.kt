/*
 * Renders StatisticDividerVm items as rows inflated from list_item_statistic_divider, and the
 * adapter sends a position here whenever isForViewType sees that class. The row consists of its
 * layout alone: bind receives the item but writes nothing to the view.
 */
package com.example.logan.diving.ui.statistic.tabs.list.delegate

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.example.logan.diving.R
import com.example.logan.diving.extensions.inflate
import com.example.logan.diving.model.statistic.StatisticDividerVm
import com.example.logan.diving.model.statistic.StatisticMarkerVm
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

import javax.inject.Inject

class AdapterStatisticDividerDelegate @Inject constructor() :
    AdapterDelegate<List<StatisticMarkerVm>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.list_item_statistic_divider))
    }

    /**
     * The casts depend on the delegates manager calling this only with holders this delegate
     * created, for positions it claimed.
     */
    override fun onBindViewHolder(
        items: List<StatisticMarkerVm>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as StatisticDividerVm)
    }

    /**
     * Only the item's class is checked, so every StatisticDividerVm gets this row whatever its
     * contents.
     */
    override fun isForViewType(items: List<StatisticMarkerVm>, position: Int): Boolean =
        items[position] is StatisticDividerVm

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(item: StatisticDividerVm) {

        }
    }
}
