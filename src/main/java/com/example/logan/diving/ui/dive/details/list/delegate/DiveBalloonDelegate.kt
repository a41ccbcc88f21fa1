/*
 * Renders a DiveDetailsBalloonVm as one row. The tank material picks the drawable and the label.
 * Size, gas and start and end pressure fill the text fields. Four containers report edit clicks
 * through the callback that DiveDetailsAdapter copies in.
 */
package com.example.logan.diving.ui.dive.details.list.delegate

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.logan.diving.R
import com.example.logan.diving.extensions.inflate
import com.example.logan.diving.model.dive.details.DiveDetailsBalloonVm
import com.example.logan.diving.model.dive.details.DiveDetailsClickEvent
import com.example.logan.diving.model.dive.details.DiveDetailsMarkerVm
import com.example.logan.diving.ui.dive.details.list.DiveDetailsAdapter
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import javax.inject.Inject
import kotlinx.android.synthetic.main.result_balloon_layout.view.*
import model.DiveMaterial

class DiveBalloonDelegate @Inject constructor() :
    AdapterDelegate<List<DiveDetailsMarkerVm>>() {

    /**
     * The click lambdas read this property when the click happens, through the inner ViewHolder. A
     * callback set after rows are bound still receives their clicks.
     */
    var callback: DiveDetailsAdapter.Callback? = null

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(parent.inflate(R.layout.result_balloon_layout))

    /**
     * Only DiveDetailsBalloonVm items are claimed, so the cast in onBindViewHolder cannot fail for
     * a row routed here.
     */
    override fun isForViewType(items: List<DiveDetailsMarkerVm>, position: Int): Boolean =
        items[position] is DiveDetailsBalloonVm

    override fun onBindViewHolder(
        items: List<DiveDetailsMarkerVm>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored, so every bind, partial or not, rewrites the whole row.
        val item = items[position] as DiveDetailsBalloonVm
        (holder as ViewHolder).bind(item)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(item: DiveDetailsBalloonVm) {
            with(itemView) {
                // Only ALUMINUM gets the aluminium drawable and label. Every other material value
                // falls into the steel branch.
                if (item.material == DiveMaterial.ALUMINUM) {
                    result_balloon_view.background =
                        context.resources.getDrawable(R.drawable.white_border_aluminium_balloon_shape_horizontal)
                    result_balloon_type.setText(R.string.aluminium)
                } else {
                    result_balloon_view.background =
                        context.resources.getDrawable(R.drawable.white_border_steel_balloon_shape)
                    result_balloon_type.setText(R.string.steel)
                }
                // The size text is drawn inside the tank view itself, on top of the drawable
                // chosen above.
                result_balloon_view.text = item.balloonSize
                result_gas_type.text = item.gasType
                result_pressure_start.text = item.gasPressureStart
                result_pressure_finish.text = item.gasPressureFinish

                // Each bind replaces the container listeners, because a view holds one click
                // listener. A recycled row never keeps the handlers of the item it showed before.
                balloonContainer.setOnClickListener { callback?.onEditClicked(DiveDetailsClickEvent.BALLOON) }
                gasTypeContainer.setOnClickListener { callback?.onEditClicked(DiveDetailsClickEvent.BALLOON_GAS) }
                // The start and end pressure containers both send BALLOON_PRESSURE, so the
                // listener cannot tell which of the two was tapped.
                gasStartPressureContainer.setOnClickListener { callback?.onEditClicked(DiveDetailsClickEvent.BALLOON_PRESSURE) }
                gasEndPressureContainer.setOnClickListener { callback?.onEditClicked(DiveDetailsClickEvent.BALLOON_PRESSURE) }
            }
        }
    }
}
