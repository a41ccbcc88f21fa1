/*
 * Renders the row that holds the dive number and date. isForViewType claims positions holding a
 * DiveDetailsDateVm, onCreateViewHolder inflates the number-date layout, and onBindViewHolder
 * writes both values. A tap on the row sends the DATE edit event through callback.
 */
package com.example.logan.diving.ui.dive.details.list.delegate

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.logan.diving.R
import com.example.logan.diving.extensions.inflate
import com.example.logan.diving.model.dive.details.DiveDetailsClickEvent
import com.example.logan.diving.model.dive.details.DiveDetailsDateVm
import com.example.logan.diving.model.dive.details.DiveDetailsMarkerVm
import com.example.logan.diving.ui.dive.details.list.DiveDetailsAdapter
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import kotlinx.android.synthetic.main.list_item_dive_number_date.view.*
import javax.inject.Inject

class DiveNumberDateDelegate @Inject constructor() : AdapterDelegate<List<DiveDetailsMarkerVm>>() {

    /**
     * This is set from outside after injection. While it is null, taps on the row have no effect.
     */
    var callback: DiveDetailsAdapter.Callback? = null

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.list_item_dive_number_date))
    }

    /**
     * Matching is by runtime type only, so every DiveDetailsDateVm in the list gets this row
     * layout.
     */
    override fun isForViewType(items: List<DiveDetailsMarkerVm>, position: Int): Boolean {
        return items[position] is DiveDetailsDateVm
    }

    override fun onBindViewHolder(
        items: List<DiveDetailsMarkerVm>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // This is safe only after isForViewType returned true for the same position.
        val vm = items[position] as DiveDetailsDateVm
        (holder as ViewHolder).bind(vm)
    }

    private inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: DiveDetailsDateVm) = with(itemView) {
            // Unlike the depth, time and notes rows, number and date are assigned directly, with
            // no not-set fallback.
            result_dive_number.text = item.number
            result_dive_date.text = item.date
            // One listener covers the whole row, so tapping the number also sends the DATE event.
            setOnClickListener {
                callback?.onEditClicked(DiveDetailsClickEvent.DATE)
            }
        }
    }
}
