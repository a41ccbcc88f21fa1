/*
 * Shows the suit and ballast row of the dive details list for DiveDetailsSuitWeightVm items. bind
 * fills the two halves of result_suit_and_ballast_layout, each with a not-set fallback string when
 * its value is null. Each half gets its own click target, so a tap reports either
 * DiveDetailsClickEvent.SUIT or DiveDetailsClickEvent.WEIGHT through callback.
 */
package com.example.logan.diving.ui.dive.details.list.delegate

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.example.logan.diving.R
import com.example.logan.diving.extensions.inflate
import com.example.logan.diving.extensions.visible
import com.example.logan.diving.model.dive.details.DiveDetailsClickEvent
import com.example.logan.diving.model.dive.details.DiveDetailsMarkerVm
import com.example.logan.diving.model.dive.details.DiveDetailsSuitWeightVm
import com.example.logan.diving.ui.dive.details.list.DiveDetailsAdapter
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import kotlinx.android.synthetic.main.result_suit_and_ballast_layout.view.*

import javax.inject.Inject

class DiveSuitWeightDelegate @Inject constructor() :
    AdapterDelegate<List<DiveDetailsMarkerVm>>() {

    var callback: DiveDetailsAdapter.Callback? = null

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(parent.inflate(R.layout.result_suit_and_ballast_layout))

    override fun isForViewType(items: List<DiveDetailsMarkerVm>, position: Int) =
        items[position] is DiveDetailsSuitWeightVm

    override fun onBindViewHolder(
        items: List<DiveDetailsMarkerVm>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val suitInfo = items[position] as DiveDetailsSuitWeightVm

        (holder as ViewHolder).bind(suitInfo)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: DiveDetailsSuitWeightVm) {
            itemView.tvSuit.text = item.suit ?: itemView.context.getString(R.string.not_set_message)
            // With a null imageRes the next line sets nothing, so a recycled ivSuit still holds
            // the previous row's drawable; in that case visible receives false.
            itemView.ivSuit.visible(item.imageRes != null)
            item.imageRes?.let { itemView.ivSuit.setImageResource(it) }
            itemView.tvBallast.text = item.weight ?:
                    itemView.context.getString(R.string.not_set_message)

            // The listeners go on the two containers rather than on itemView, so a tap reports
            // which half was chosen and each opens its own edit.
            itemView.suitContainer.setOnClickListener { callback?.onEditClicked(DiveDetailsClickEvent.SUIT) }
            itemView.ballastContainer.setOnClickListener { callback?.onEditClicked(DiveDetailsClickEvent.WEIGHT) }
        }
    }
}
