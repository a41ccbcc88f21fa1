/*
 * Renders the label and value rows of a statistics list: an AdapterDelegate that claims positions
 * holding a StatisticValueVm, inflates the value row layout and writes the item's title and value
 * into two text views.
 */
package com.example.logan.diving.ui.statistic.tabs.list.delegate

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.example.logan.diving.R
import com.example.logan.diving.extensions.inflate
import com.example.logan.diving.model.statistic.StatisticMarkerVm
import com.example.logan.diving.model.statistic.StatisticValueVm
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import kotlinx.android.synthetic.main.list_item_statistic_value.view.*

import javax.inject.Inject

class AdapterStatisticValueDelegate @Inject constructor() : AdapterDelegate<List<StatisticMarkerVm>>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Both fields are set on every bind, so a recycled row does not keep text from an earlier
         * item.
         */
        fun bind(item: StatisticValueVm) {
            itemView.apply {
                tvTitle.text = item.title
                tvValue.text = item.value
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.list_item_statistic_value))
    }

    override fun isForViewType(items: List<StatisticMarkerVm>, position: Int): Boolean {
        // Only StatisticValueVm items are claimed here, so the casts in onBindViewHolder hold for
        // any position this check accepted.
        return items[position] is StatisticValueVm
    }

    /**
     * Payloads are ignored, so every bind rewrites both text views in full.
     */
    override fun onBindViewHolder(items: List<StatisticMarkerVm>,
                                  position: Int,
                                  holder: RecyclerView.ViewHolder,
                                  payloads: MutableList<Any>) {

        (holder as ViewHolder).bind(items[position] as StatisticValueVm)
    }
}
