/*
 * Shows StatisticHeaderVm items as a clickable row with a title and a subtitle, selected by item
 * class in isForViewType. Taps go to onClick, which RecyclerAdapterStatistic sets so that they
 * reach its callback.
 */
package com.example.logan.diving.ui.statistic.tabs.list.delegate

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.logan.diving.R
import com.example.logan.diving.extensions.inflate
import com.example.logan.diving.model.statistic.StatisticHeaderVm
import com.example.logan.diving.model.statistic.StatisticMarkerVm
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

import javax.inject.Inject

class AdapterStatisticHeaderDelegate @Inject constructor() :
    AdapterDelegate<List<StatisticMarkerVm>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.list_item_statistic_header))
    }

    override fun isForViewType(items: List<StatisticMarkerVm>, position: Int): Boolean =
        items[position] is StatisticHeaderVm

    /**
     * The casts hold only because the manager calls this for positions this delegate claimed.
     */
    override fun onBindViewHolder(
        items: List<StatisticMarkerVm>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as StatisticHeaderVm)
    }


    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The views are looked up again on every bind. setOnClickListener replaces any earlier
         * listener, so a recycled row that is rebound does not stack listeners.
         */
        fun bind(item: StatisticHeaderVm) = with(itemView) {
            findViewById<TextView>(R.id.tvTitle).text = item.title
            findViewById<TextView>(R.id.tvSubtitle).text = item.subtitle

            // onClick is read at tap time, so a handler assigned after binding is still used. When
            // it is null, a tap does nothing.
            setOnClickListener { onClick?.invoke() }
        }
    }

    /**
     * One handler is shared by all rows; the inner ViewHolder reaches it through its outer
     * delegate.
     */
    var onClick: (() -> Unit)? = null
}
