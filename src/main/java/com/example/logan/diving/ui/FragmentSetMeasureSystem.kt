/*
 * Sliding sheet for choosing metric or imperial units. Tapping either row stores the choice in
 * App.measureSystem and then passes it to the callback from setCallback, if one is set.
 */
package com.example.logan.diving.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.example.logan.diving.App
import com.example.logan.diving.R

import dive.number.data.model.MeasureSystem

class FragmentSetMeasureSystem : BaseSlidingFragment() {

    /**
     * Held only in this instance, so a fragment recreated by the system gets no callback until
     * setCallback is called again.
     */
    private var callback: ((MeasureSystem) -> (Unit))? = null

    fun setCallback(callback: (MeasureSystem) -> Unit) {
        this.callback = callback
    }

    override fun onCreateSlidingView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.measuring_system_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base class runs the reveal setup and onViewCreatedAnimation here, before the row
        // listeners below are attached.
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<LinearLayout>(R.id.metric).setOnClickListener {
            App.measureSystem = MeasureSystem.METRIC
            callback?.invoke(MeasureSystem.METRIC)
        }

        requireView().findViewById<LinearLayout>(R.id.imperial).setOnClickListener {
            App.measureSystem = MeasureSystem.IMPERIAL
            callback?.invoke(MeasureSystem.IMPERIAL)
        }
    }
}
