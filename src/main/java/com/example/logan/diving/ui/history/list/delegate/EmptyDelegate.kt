/*
 * Shows the placeholder row for an EmptyVm entry in the history list and turns a tap on it into a
 * request to create a new dive. It follows the same select, create and bind sequence as the other
 * history delegates and reports the click through the shared callback.
 */
package com.example.logan.diving.ui.history.list.delegate

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.logan.diving.R
import com.example.logan.diving.extensions.inflate
import com.example.logan.diving.model.DivingHistoryMarkerVm
import com.example.logan.diving.model.history.EmptyVm
import com.example.logan.diving.ui.history.list.RecyclerAdapterHistory
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import javax.inject.Inject

class EmptyDelegate @Inject constructor() : AdapterDelegate<List<DivingHistoryMarkerVm>>() {

    /**
     * Left null until whoever builds the adapter assigns it; until then a tap on the row is
     * ignored.
     */
    var callback: RecyclerAdapterHistory.Callback? = null

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.list_item_history_empty))
    }

    override fun isForViewType(items: List<DivingHistoryMarkerVm>, position: Int): Boolean {
        return items[position] is EmptyVm
    }

    override fun onBindViewHolder(
        items: List<DivingHistoryMarkerVm>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as EmptyVm)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(item: EmptyVm) {
            // The item's data is not read; the tapped view itself is passed to onCreateNewDive.
            itemView.setOnClickListener {
                callback?.onCreateNewDive(it)
            }
        }
    }
}
