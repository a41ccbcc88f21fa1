/*
 * Shows the dive's gas balloons in a horizontal list and lets the user edit the start and finish
 * pressure of the current balloon through a PressureLayout. Picking a balloon and initUI both copy
 * that balloon's pressures into the layout. The layout's callbacks write edits back into the same
 * BalloonModel object held by the adapter. While the screen is resumed, gyroscope readings scroll
 * the list sideways.
 */
package com.example.logan.diving.ui.dive.pressure

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.logan.diving.R
import com.example.logan.diving.adapters.GasPressureAdapter
import com.example.logan.diving.ui.dive.BaseDiveFragment
import com.example.logan.diving.utils.GyroscopeObserver
import com.example.logan.diving.views.PressureLayout
import kotlinx.android.synthetic.main.gas_pressure_layout.view.*

open class DiveGasPressureFragment :
    BaseDiveFragment<DiveGasPressureViewModel>(DiveGasPressureViewModel::class.java),
    PressureLayout.OnGasPressureChangeCallback {

    // Runs with the balloon the adapter reports as chosen and shows its two pressures in the
    // layout.
    private val adapter = GasPressureAdapter{
        view!!.pressureLayout.setStartPressure(it.startPressure)
        view!!.pressureLayout.setFinishPressure(it.finishPressure)
    }

    override fun baseOnCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.gas_pressure_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = LinearLayoutManager(activity())
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        view.recyclerView.layoutManager = layoutManager
        view.recyclerView.adapter = adapter
        view.pressureLayout.setOnGasPressureChangeCallback(this)
    }

    // Loads balloons from the view model, shows the current one's pressures when there is one,
    // then redraws the list.
    override fun initUI(viewModel: DiveGasPressureViewModel, refresh: Boolean) {
        adapter.setBalloons(viewModel.getBalloons())
        adapter.currentBalloon()?.let {
            view!!.pressureLayout.setStartPressure(it.startPressure)
            view!!.pressureLayout.setFinishPressure(it.finishPressure)
        }
        adapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // Registered in onResume and removed in onPause, so scrolling follows the gyroscope only
        // while the screen is visible; speed is the horizontal pixel step, with no vertical
        // movement.
        GyroscopeObserver.registerCallbackWithScrollSpeed { speed ->
            view?.recyclerView?.smoothScrollBy(speed, 0)
        }
    }

    override fun onPause() {
        super.onPause()
        GyroscopeObserver.unregisterCallback()
    }

    // Edits change the current BalloonModel in place; with no current balloon the value is
    // dropped.
    override fun onStartPressure(startPressure: Int) {
        adapter.currentBalloon()?.let {
            it.startPressure = startPressure
        }
    }

    override fun onFinishPressure(finishPressure: Int) {
        adapter.currentBalloon()?.let {
            it.finishPressure = finishPressure
        }
    }
}
