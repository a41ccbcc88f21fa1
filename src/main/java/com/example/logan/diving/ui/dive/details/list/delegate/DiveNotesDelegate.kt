/*
 * Renders the free-text notes row of the dive details list. The adapter picks this delegate for
 * positions holding a DiveDetailsNotesVm, inflates the notes layout once per holder, and shows the
 * notes text on each bind. A tap anywhere on the row sends the NOTES edit event through callback.
 */
package com.example.logan.diving.ui.dive.details.list.delegate

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.logan.diving.R
import com.example.logan.diving.extensions.inflate
import com.example.logan.diving.model.dive.details.DiveDetailsClickEvent
import com.example.logan.diving.model.dive.details.DiveDetailsMarkerVm
import com.example.logan.diving.model.dive.details.DiveDetailsNotesVm
import com.example.logan.diving.ui.dive.details.list.DiveDetailsAdapter
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import kotlinx.android.synthetic.main.list_item_dive_notes.view.*
import javax.inject.Inject

class DiveNotesDelegate @Inject constructor() : AdapterDelegate<List<DiveDetailsMarkerVm>>() {

    /**
     * This is set from outside after injection. With no callback, the row still shows but taps are
     * ignored.
     */
    var callback: DiveDetailsAdapter.Callback? = null

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.list_item_dive_notes))
    }

    override fun isForViewType(items: List<DiveDetailsMarkerVm>, position: Int): Boolean =
        items[position] is DiveDetailsNotesVm

    override fun onBindViewHolder(
        items: List<DiveDetailsMarkerVm>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // The cast depends on isForViewType having matched this position first; a mismatch would
        // throw ClassCastException.
        val vm = items[position] as DiveDetailsNotesVm
        (holder as ViewHolder).bind(vm)
    }

    private inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: DiveDetailsNotesVm) = with(itemView) {
            // Null notes show the not-set message so the row never appears blank.
            result_notes.text = item.notes ?: context.getString(R.string.not_set_message)
            setOnClickListener {
                callback?.onEditClicked(DiveDetailsClickEvent.NOTES)
            }
        }
    }
}
