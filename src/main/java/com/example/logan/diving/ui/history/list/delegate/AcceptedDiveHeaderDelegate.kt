/*
 * Binds the accepted-dives header item to a row whose title shows how many dives it holds. A tap
 * on the row passes the item to the adapter's callback, which RecyclerAdapterHistory sets.
 */
package com.example.logan.diving.ui.history.list.delegate

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.logan.diving.R
import com.example.logan.diving.extensions.inflate
import com.example.logan.diving.model.DivingHistoryMarkerVm
import com.example.logan.diving.model.history.AcceptedDivesHeaderVm
import com.example.logan.diving.ui.history.list.RecyclerAdapterHistory
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import kotlinx.android.synthetic.main.list_item_history_accepted_header.view.*
import javax.inject.Inject

class AcceptedDiveHeaderDelegate @Inject constructor() : AdapterDelegate<List<DivingHistoryMarkerVm>>() {

    override fun isForViewType(items: List<DivingHistoryMarkerVm>, position: Int): Boolean = items[position] is AcceptedDivesHeaderVm

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.list_item_history_accepted_header))
    }

    /**
     * Stays null until the adapter's callback setter runs, and until then a tap does nothing.
     */
    var callback: RecyclerAdapterHistory.Callback? = null

    override fun onBindViewHolder(items: List<DivingHistoryMarkerVm>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        (holder as ViewHolder).bind(items[position] as AcceptedDivesHeaderVm)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The click listener is replaced on every bind, so a recycled holder reports the header it
         * now shows and not the one it held before.
         */
        fun bind(item: AcceptedDivesHeaderVm) = with(itemView) {
            // The dive count fills the format string, e.g. a header with 3 dives passes 3 to
            // you_have_accepted_dive_formatter.
            title.text = context.getString(R.string.you_have_accepted_dive_formatter, item.dives.size)
            setOnClickListener {
                callback?.onAcceptedDiveHeaderClicked(item)
            }
        }
    }
}
