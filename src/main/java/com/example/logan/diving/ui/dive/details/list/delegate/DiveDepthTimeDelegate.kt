/*
 * Renders the depth-and-time row of the dive details list. It is one of several adapter delegates
 * that share a List<DiveDetailsMarkerVm>. The adapter calls isForViewType to pick this delegate
 * for a position, then onCreateViewHolder inflates the layout and onBindViewHolder fills it in.
 * Taps are sent out through callback.
 */
package com.example.logan.diving.ui.dive.details.list.delegate

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.logan.diving.R
import com.example.logan.diving.extensions.inflate
import com.example.logan.diving.model.dive.details.DiveDetailsClickEvent
import com.example.logan.diving.model.dive.details.DiveDetailsDepthTimeVm
import com.example.logan.diving.model.dive.details.DiveDetailsMarkerVm
import com.example.logan.diving.ui.dive.details.list.DiveDetailsAdapter
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import kotlinx.android.synthetic.main.result_diving_depth_and_time_layout.view.*
import javax.inject.Inject

class DiveDepthTimeDelegate @Inject constructor() : AdapterDelegate<List<DiveDetailsMarkerVm>>() {

    /**
     * This is set from outside after injection. While it stays null, taps on either container do
     * nothing.
     */
    var callback: DiveDetailsAdapter.Callback? = null

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflate(R.layout.result_diving_depth_and_time_layout))
    }

    override fun isForViewType(items: List<DiveDetailsMarkerVm>, position: Int): Boolean =
        items[position] is DiveDetailsDepthTimeVm

    override fun onBindViewHolder(
        items: List<DiveDetailsMarkerVm>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // The cast depends on isForViewType having returned true for this position; any other item
        // type here would throw ClassCastException.
        val vm = items[position] as DiveDetailsDepthTimeVm
        (holder as ViewHolder).bind(vm)
    }

    private inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: DiveDetailsDepthTimeVm) = with(itemView) {
            // A null depth or time shows the not-set message instead of an empty field.
            result_depth.text = item.depth ?: context.getString(R.string.not_set_message)
            result_dive_time.text = item.time ?: context.getString(R.string.not_set_message)

            // Each container sends its own event, so depth and time can be edited separately even
            // though they share one row.
            depthContainer.setOnClickListener {
                callback?.onEditClicked(DiveDetailsClickEvent.DEPTH)
            }
            timeContainer.setOnClickListener {
                callback?.onEditClicked(DiveDetailsClickEvent.TIME)
            }
        }
    }
}
