/*
 * Renders a placeholder row for a dive detail that has no content yet. isForViewType claims
 * positions holding a DiveDetailsEmptyVm, and onBindViewHolder binds that item's title and click
 * event. A tap on the row asks the callback to start editing the field the item names.
 */
package com.example.logan.diving.ui.dive.details.list.delegate

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.logan.diving.R
import com.example.logan.diving.extensions.inflate
import com.example.logan.diving.model.dive.details.DiveDetailsEmptyVm
import com.example.logan.diving.model.dive.details.DiveDetailsMarkerVm
import com.example.logan.diving.ui.dive.details.list.DiveDetailsAdapter
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import kotlinx.android.synthetic.main.list_item_dive_empty.view.*
import javax.inject.Inject

class DiveEmptyDelegate @Inject constructor() : AdapterDelegate<List<DiveDetailsMarkerVm>>() {

    /**
     * This is set from outside after injection. While it is null, tapping a placeholder does
     * nothing.
     */
    var callback: DiveDetailsAdapter.Callback? = null

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(parent.inflate(R.layout.list_item_dive_empty))

    override fun isForViewType(items: List<DiveDetailsMarkerVm>, position: Int): Boolean =
        items[position] is DiveDetailsEmptyVm

    override fun onBindViewHolder(
        items: List<DiveDetailsMarkerVm>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast is valid only because the adapter routes a position here after isForViewType
        // matched it.
        val vm = items[position] as DiveDetailsEmptyVm
        (holder as ViewHolder).bind(vm)
    }

    private inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: DiveDetailsEmptyVm) = with(itemView) {
            tvTitle.text = item.title
            // The event comes from the item, so the listener is replaced on every bind; a recycled
            // holder then reports the field of its current row, not the one before.
            setOnClickListener { callback?.onEditClicked(item.event) }
        }
    }
}
