/*
 * Renders the title rows of a statistics list: an AdapterDelegate that claims list positions
 * holding a StatisticTitleVm, inflates the title row layout and fills its icon and text from that
 * item.
 */
package com.example.logan.diving.ui.statistic.tabs.list.delegate

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.example.logan.diving.R
import com.example.logan.diving.extensions.inflate
import com.example.logan.diving.model.statistic.StatisticMarkerVm
import com.example.logan.diving.model.statistic.StatisticTitleVm
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import kotlinx.android.synthetic.main.list_item_statistic_title.view.*

import javax.inject.Inject

class AdapterStatisticTitleDelegate @Inject constructor() : AdapterDelegate<List<StatisticMarkerVm>>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Sets the icon from the item's image resource id and the text from its title, reaching
         * both views through the synthetic layout accessors on itemView.
         */
        fun bind(item: StatisticTitleVm) {
            itemView.apply {
                ivIcon.setImageResource(item.image)
                tvTitle.text = item.title
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.list_item_statistic_title))
    }

    override fun isForViewType(items: List<StatisticMarkerVm>, position: Int): Boolean {
        // This type check routes a position to this delegate, and the casts in onBindViewHolder
        // rely on it having matched that same position.
        return items[position] is StatisticTitleVm
    }

    override fun onBindViewHolder(items: List<StatisticMarkerVm>,
                                  position: Int,
                                  holder: RecyclerView.ViewHolder,
                                  payloads: MutableList<Any>) {

        (holder as ViewHolder).bind(items[position] as StatisticTitleVm)
    }
}
