/*
 * Binds accepted-dive items to a row that shows the date, and also the partner avatar, partner
 * name and spot when those are present. Its rows raise no clicks, so it has no callback.
 */
package com.example.logan.diving.ui.history.list.delegate

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.logan.diving.R
import com.example.logan.diving.extensions.inflate
import com.example.logan.diving.extensions.loadAsCircle
import com.example.logan.diving.extensions.visible
import com.example.logan.diving.model.DivingHistoryMarkerVm
import com.example.logan.diving.model.history.AcceptedDiveVm
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import kotlinx.android.synthetic.main.list_item_history_accepted_dive.view.*
import javax.inject.Inject

class AcceptedDiveDelegate @Inject constructor() : AdapterDelegate<List<DivingHistoryMarkerVm>>() {

    override fun isForViewType(items: List<DivingHistoryMarkerVm>, position: Int): Boolean = items[position] is AcceptedDiveVm

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.list_item_history_accepted_dive))
    }

    /**
     * The cast is sound because this method runs only for positions where isForViewType matched an
     * AcceptedDiveVm. Payloads are ignored, so every update rebinds the whole row.
     */
    override fun onBindViewHolder(items: List<DivingHistoryMarkerVm>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        (holder as ViewHolder).bind(items[position] as AcceptedDiveVm)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Visibility is set on each bind, because a recycled holder would otherwise keep the
         * hidden or shown state of the item it showed before.
         */
        fun bind(item: AcceptedDiveVm) = with(itemView) {
            datePicker.text = item.date
            avatar.loadAsCircle(item.partner?.avatar)
            avatar.visible(item.partner?.avatar != null)
            nameInput.text = item.partner?.name
            // Only null hides the name, so an empty name still shows an empty, visible field.
            nameInput.visible(item.partner?.name != null)
            spot.text = item.location?.displayTitle
            spot.visible(item.location != null)
        }
    }
}
