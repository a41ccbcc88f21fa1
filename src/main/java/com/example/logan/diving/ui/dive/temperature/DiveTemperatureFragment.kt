/*
 * Lets the user pick a top and a bottom water temperature on two TemperatureLayout scrollers.
 * onViewCreated sets both scrollers' bounds from the view model and registers callbacks that store
 * each picked value and update its label. initUI then positions the scrollers and labels from the
 * stored or default values. Both paths format text through formatTemperature, so the labels follow
 * the unit system the view model chose.
 */
package com.example.logan.diving.ui.dive.temperature

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.logan.diving.R
import com.example.logan.diving.ui.dive.BaseDiveFragment
import com.example.logan.diving.views.TemperatureLayout

open class DiveTemperatureFragment : BaseDiveFragment<DiveTemperatureViewModel>(DiveTemperatureViewModel::class.java) {

    override fun baseOnCreateView(inflater: LayoutInflater, container: ViewGroup?,
                                  savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_dive_temperature, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TemperatureLayout>(R.id.temperatureTopScrollLayout).setMaxIndex(viewModel.maxTemperatureIndex)
        requireView().findViewById<TemperatureLayout>(R.id.temperatureTopScrollLayout).setMinIndex(viewModel.minTemperatureIndex)

        requireView().findViewById<TemperatureLayout>(R.id.temperatureBottomScrollLayout).setMaxIndex(viewModel.maxTemperatureIndex)
        requireView().findViewById<TemperatureLayout>(R.id.temperatureBottomScrollLayout).setMinIndex(viewModel.minTemperatureIndex)

        // The callback's value is stored as a temperature, not as a scroll index, and the label is
        // refreshed right away.
        requireView().findViewById<TemperatureLayout>(R.id.temperatureTopScrollLayout).setOnTemperatureChangeCallback {
            viewModel.temperatureTop = it
            requireView().findViewById<TextView>(R.id.temperatureTop)?.text = formatTemperature(it)
        }

        requireView().findViewById<TemperatureLayout>(R.id.temperatureBottomScrollLayout).setOnTemperatureChangeCallback {
            viewModel.temperatureBottom = it
            requireView().findViewById<TextView>(R.id.temperatureBottom)?.text = formatTemperature(it)
        }
    }

    override fun initUI(viewModel: DiveTemperatureViewModel, onResume: Boolean) {
        // The scroll index counts down from the maximum: metric 26 gives 45 - 26 = 19, and
        // imperial 47 gives 113 - 47 = 66.
        requireView().findViewById<TemperatureLayout>(R.id.temperatureTopScrollLayout).setScrollIndex(viewModel.maxTemperatureIndex - viewModel.temperatureTop)
        requireView().findViewById<TextView>(R.id.temperatureTop).text = formatTemperature(viewModel.temperatureTop)

        requireView().findViewById<TemperatureLayout>(R.id.temperatureBottomScrollLayout).setScrollIndex(viewModel.maxTemperatureIndex - viewModel.temperatureBottom)
        requireView().findViewById<TextView>(R.id.temperatureBottom).text = formatTemperature(viewModel.temperatureBottom)
    }

    /**
     * Only the format string changes with the unit system; the number itself is shown without
     * conversion.
     */
    private fun formatTemperature(temp: Int) : String {
        return if (viewModel.isImperialMeasureSystem) {
            getString(R.string.fahrenheit_format, temp)
        } else {
            getString(R.string.celsius_format, temp)
        }
    }
}
