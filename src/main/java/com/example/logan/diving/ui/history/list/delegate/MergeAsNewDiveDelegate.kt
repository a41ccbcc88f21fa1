/*
 * Draws the row offering to save a dive as a new entry rather than merging it, for positions
 * holding a MergeNewDiveVm. As with the other history delegates, isForViewType claims the position
 * and onBindViewHolder binds it; a tap passes the bound item to the callback.
 */
package com.example.logan.diving.ui.history.list.delegate

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.logan.diving.R
import com.example.logan.diving.extensions.inflate
import com.example.logan.diving.model.DivingHistoryMarkerVm
import com.example.logan.diving.model.history.MergeNewDiveVm
import com.example.logan.diving.ui.history.list.RecyclerAdapterHistory
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import javax.inject.Inject

class MergeAsNewDiveDelegate @Inject constructor() :
    AdapterDelegate<List<DivingHistoryMarkerVm>>() {

    /**
     * Assigned from outside after injection; while null, taps on the row are dropped.
     */
    var callback: RecyclerAdapterHistory.Callback? = null

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.list_item_history_save_as_new))
    }

    override fun isForViewType(items: List<DivingHistoryMarkerVm>, position: Int): Boolean {
        return items[position] is MergeNewDiveVm
    }

    override fun onBindViewHolder(
        items: List<DivingHistoryMarkerVm>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as MergeNewDiveVm)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(item: MergeNewDiveVm) {
            // Each bind replaces the listener, so after the holder is recycled a tap reports the
            // item from the latest bind, not an earlier one.
            itemView.setOnClickListener {
                callback?.onSaveDiveAsNew(item)
            }
        }
    }
}
