/*
 * Draws the history-list row that heads pending dive invitations, for any position holding a
 * DiveInvitationHeaderVm. The adapter delegates library calls isForViewType to pick the delegate
 * for a position, then onCreateViewHolder and onBindViewHolder on the delegate it picked. Binding
 * shows how many dives the header groups and sends taps to the callback.
 */
package com.example.logan.diving.ui.history.list.delegate

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.logan.diving.R
import com.example.logan.diving.extensions.inflate
import com.example.logan.diving.model.DivingHistoryMarkerVm
import com.example.logan.diving.model.history.DiveInvitationHeaderVm
import com.example.logan.diving.ui.history.list.RecyclerAdapterHistory
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import javax.inject.Inject

class DiveInvitationHeaderDelegate @Inject constructor() : AdapterDelegate<List<DivingHistoryMarkerVm>>() {
    /**
     * Set from outside after injection; while it is null, the safe call skips the call and taps on
     * the row do nothing.
     */
    var callback: RecyclerAdapterHistory.Callback? = null

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.list_item_history_waiting_confirmation))
    }

    override fun isForViewType(items: List<DivingHistoryMarkerVm>, position: Int): Boolean {
        return items[position] is DiveInvitationHeaderVm
    }

    /**
     * The casts depend on isForViewType having matched this position; payloads are ignored, so
     * every bind redraws the whole row.
     */
    override fun onBindViewHolder(
        items: List<DivingHistoryMarkerVm>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as DiveInvitationHeaderVm)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(item: DiveInvitationHeaderVm) {
            // Shows the size of the dives list in parentheses, so three invitations show "(3)".
            itemView.findViewById<TextView>(R.id.count).text = "(${item.dives.size})"
            itemView.setOnClickListener {
                callback?.onInvitationHeaderClick(item)
            }
        }
    }
}
