/*
 * Shows one dive partner row in the dive details list. The adapter-delegates manager asks
 * isForViewType what kind of item sits at a position, and for a DiveDetailsPartnerVm this delegate
 * inflates result_partner_layout and binds the name and avatar. A tap on the row reports
 * DiveDetailsClickEvent.PARTNER through callback, which the owner assigns after injection; until
 * then taps do nothing.
 */
package com.example.logan.diving.ui.dive.details.list.delegate

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.example.logan.diving.R
import com.example.logan.diving.extensions.inflate
import com.example.logan.diving.extensions.loadAsCircle
import com.example.logan.diving.model.dive.details.DiveDetailsClickEvent
import com.example.logan.diving.model.dive.details.DiveDetailsMarkerVm
import com.example.logan.diving.model.dive.details.DiveDetailsPartnerVm
import com.example.logan.diving.ui.dive.details.list.DiveDetailsAdapter
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import kotlinx.android.synthetic.main.result_partner_layout.view.*

import javax.inject.Inject

class DivePartnerDelegate @Inject constructor() :
    AdapterDelegate<List<DiveDetailsMarkerVm>>() {

    /**
     * The listener reads this field when the row is tapped, not when it is bound, so a callback
     * set or replaced after rows were bound still gets their clicks.
     */
    var callback: DiveDetailsAdapter.Callback? = null

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(parent.inflate(R.layout.result_partner_layout))

    override fun isForViewType(items: List<DiveDetailsMarkerVm>, position: Int) =
        items[position] is DiveDetailsPartnerVm

    override fun onBindViewHolder(
        items: List<DiveDetailsMarkerVm>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // The cast holds because this is only called for positions where isForViewType returned
        // true; payloads are ignored, so every bind redraws the whole row.
        val partnerInfo = items[position] as DiveDetailsPartnerVm

        (holder as ViewHolder).bind(partnerInfo)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: DiveDetailsPartnerVm) {
            itemView.nameInput.text = item.partner
            // With a null avatar the layout's own picture is put back, so a recycled view does not
            // keep the previous row's one.
            item.avatar?.let { itemView.avatar.loadAsCircle(it) } ?: itemView.avatar.setImageResource(R.drawable.pick_user_blue)

            itemView.setOnClickListener { callback?.onEditClicked(DiveDetailsClickEvent.PARTNER) }
        }
    }
}
