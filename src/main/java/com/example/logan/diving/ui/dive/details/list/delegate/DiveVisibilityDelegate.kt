/*
 * Renders the visibility row of a dive-details list: this delegate claims positions holding a
 * DiveDetailsVisibilityVm, inflates the visibility layout and binds its image and text. Tapping
 * the row sends a VISIBILITY edit event to the callback, which the owner sets after construction;
 * while it is null, taps do nothing.
 */
package com.example.logan.diving.ui.dive.details.list.delegate

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.logan.diving.R
import com.example.logan.diving.extensions.inflate
import com.example.logan.diving.model.dive.details.DiveDetailsClickEvent
import com.example.logan.diving.model.dive.details.DiveDetailsMarkerVm
import com.example.logan.diving.model.dive.details.DiveDetailsVisibilityVm
import com.example.logan.diving.ui.dive.details.list.DiveDetailsAdapter
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

import javax.inject.Inject

class DiveVisibilityDelegate @Inject constructor() : AdapterDelegate<List<DiveDetailsMarkerVm>>() {
    var callback: DiveDetailsAdapter.Callback? = null

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(parent.inflate(R.layout.result_visibility_layout))

    /**
     * The cast in onBindViewHolder relies on this check, since the adapter only routes positions
     * here when it returns true.
     */
    override fun isForViewType(items: List<DiveDetailsMarkerVm>, position: Int): Boolean =
        items[position] is DiveDetailsVisibilityVm

    override fun onBindViewHolder(
        items: List<DiveDetailsMarkerVm>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val diveResult = items[position] as DiveDetailsVisibilityVm
        (holder as ViewHolder).bind(diveResult)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(item: DiveDetailsVisibilityVm) {
            // When imageRes is null the drawable is cleared explicitly, so a recycled holder does
            // not keep the image of an earlier row.
            item.imageRes?.let {
                itemView.findViewById<ImageView>(R.id.result_visibility_image).setImageResource(it)
            } ?: itemView.findViewById<ImageView>(R.id.result_visibility_image).setImageDrawable(
                null
            )

            // A null visibility shows the not-set message instead of an empty field.
            itemView.findViewById<TextView>(R.id.result_visibility_length).text =
                item.visibility ?: itemView.context.getString(R.string.not_set_message)

            // The listener reads callback at click time, so a callback assigned after binding
            // still receives the event.
            itemView.setOnClickListener {
                callback?.onEditClicked(DiveDetailsClickEvent.VISIBILITY)
            }
        }
    }
}
