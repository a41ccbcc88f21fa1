/*
 * Renders a DiveDetailsConditionsVm as one row of condition text plus an optional icon. A tap
 * anywhere on the row asks the shared callback to edit the condition. A missing condition shows a
 * not-set message and no icon.
 */
package com.example.logan.diving.ui.dive.details.list.delegate

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.logan.diving.R
import com.example.logan.diving.extensions.inflate
import com.example.logan.diving.model.dive.details.DiveDetailsClickEvent
import com.example.logan.diving.model.dive.details.DiveDetailsConditionsVm
import com.example.logan.diving.model.dive.details.DiveDetailsMarkerVm
import com.example.logan.diving.ui.dive.details.list.DiveDetailsAdapter
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import javax.inject.Inject
import kotlinx.android.synthetic.main.result_diving_type_layout.view.*

class DiveConditionDelegate @Inject constructor() :
    AdapterDelegate<List<DiveDetailsMarkerVm>>() {

    // The adapter's callback setter fills this in. While it is null, taps on the row are ignored.
    var callback: DiveDetailsAdapter.Callback? = null

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder((parent.inflate(R.layout.result_diving_type_layout)))

    override fun isForViewType(items: List<DiveDetailsMarkerVm>, position: Int): Boolean =
        items[position] is DiveDetailsConditionsVm

    override fun onBindViewHolder(
        items: List<DiveDetailsMarkerVm>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val item = items[position] as DiveDetailsConditionsVm
        (holder as ViewHolder).bind(item)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(item: DiveDetailsConditionsVm) {
            with(itemView) {
                // Null, empty or whitespace-only text takes this branch, so a condition of "  "
                // shows the not-set message. The icon is cleared so that a recycled view does not
                // keep the previous item's image.
                if (item.condition.isNullOrBlank()) {
                    result_dive_type.setText(R.string.not_set_message)
                    result_dive_type_image.setImageDrawable(null)
                } else {
                    result_dive_type.text = item.condition
                    // With imageRes null the icon is cleared, as above.
                    item.imageRes?.let { result_dive_type_image.setImageResource(it) } ?: result_dive_type_image.setImageDrawable(null)
                }
                // The listener is set on the whole item view rather than an inner container. It is
                // replaced on every bind.
                setOnClickListener { callback?.onEditClicked(DiveDetailsClickEvent.CONDITION) }
            }
        }
    }
}
