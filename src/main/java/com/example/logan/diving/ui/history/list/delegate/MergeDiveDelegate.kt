/*
 * Draws a history row for a MergeDiveVm, showing the dive it would be merged into, and reports a
 * tap as a request to save with a merge. isForViewType claims positions holding that type;
 * onBindViewHolder casts the item and fills the date, number, condition icon and place. The
 * callback is set from outside and is shared in form with the other history delegates.
 */
package com.example.logan.diving.ui.history.list.delegate

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.logan.diving.R
import com.example.logan.diving.extensions.getConditionDrawableRes
import com.example.logan.diving.extensions.inflate
import com.example.logan.diving.model.DivingHistoryMarkerVm
import com.example.logan.diving.model.history.MergeDiveVm
import com.example.logan.diving.ui.history.list.RecyclerAdapterHistory
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import de.hdodenhof.circleimageview.CircleImageView
import javax.inject.Inject
import android.view.View

class MergeDiveDelegate @Inject constructor() : AdapterDelegate<List<DivingHistoryMarkerVm>>() {

    var callback: RecyclerAdapterHistory.Callback? = null

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.list_item_history_merge))
    }

    override fun isForViewType(items: List<DivingHistoryMarkerVm>, position: Int): Boolean {
        return items[position] is MergeDiveVm
    }

    override fun onBindViewHolder(
        items: List<DivingHistoryMarkerVm>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as ViewHolder).bind(items[position] as MergeDiveVm)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: MergeDiveVm) {
            // Every displayed field comes from existingDiveVm, not from the MergeDiveVm itself.
            val dive = item.existingDiveVm
            itemView.findViewById<TextView>(R.id.datePicker).text = dive.date
            // The number gets a "#" prefix, so dive 12 shows as "#12".
            itemView.findViewById<TextView>(R.id.number).text = "#${dive.number}"
            // The dive's condition is turned into an image resource by the getConditionDrawableRes
            // extension.
            itemView.findViewById<CircleImageView>(R.id.condition)
                .setImageResource(dive.condition.getConditionDrawableRes())
            // With no diveLocation the text is set to null, which a TextView shows as empty.
            itemView.findViewById<TextView>(R.id.place).text = dive.diveLocation?.displayTitle

            itemView.setOnClickListener {
                // The whole MergeDiveVm goes to the callback, not just its existing dive.
                callback?.onSaveDiveWithMerge(item)
            }
        }
    }
}
