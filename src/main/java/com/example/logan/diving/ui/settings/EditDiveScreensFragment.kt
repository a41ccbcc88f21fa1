/*
 * Shows ten switches, one per CreateDiveScreen value, so the user can choose which dive-entry
 * screens are enabled. When the view is created, each switch is first set from isScreenEnabled and
 * only then given a listener that writes every toggle straight back through setScreenEnabled. The
 * switch state is never held in a field; the stored flags are the only source of truth. Changes
 * apply at once, with no separate save step.
 */
package com.example.logan.diving.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import com.example.logan.diving.R
import com.example.logan.diving.extensions.isScreenEnabled
import com.example.logan.diving.extensions.setScreenEnabled
import com.example.logan.diving.model.CreateDiveScreen
import com.example.logan.diving.ui.BaseSlidingFragment

class EditDiveScreensFragment : BaseSlidingFragment() {

    companion object {
        /**
         * Takes no arguments and sets no Bundle, so the fragment restores nothing of its own
         * beyond the stored flags.
         */
        fun newInstance() = EditDiveScreensFragment()
    }

    /**
     * Inflates with attachToRoot false, which leaves attaching the returned view to the caller.
     */
    override fun onCreateSlidingView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_edit_dive_screens, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The header reuses the general settings title string rather than one specific to this
        // screen.
        requireView().findViewById<TextView>(R.id.tvHeaderTitle).setText(R.string.settings)

        // The ten switches are filled from the stored flags before any listener exists, so these
        // assignments never call setScreenEnabled. This also runs on every view re-creation, so
        // the switches always show the current stored values.
        requireView().findViewById<SwitchCompat>(R.id.switchConditions).isChecked = isScreenEnabled(CreateDiveScreen.CONDITION)
        requireView().findViewById<SwitchCompat>(R.id.switchBalloons).isChecked = isScreenEnabled(CreateDiveScreen.BALLOONS)
        requireView().findViewById<SwitchCompat>(R.id.switchGas).isChecked = isScreenEnabled(CreateDiveScreen.GAS)
        requireView().findViewById<SwitchCompat>(R.id.switchGasPressure).isChecked = isScreenEnabled(CreateDiveScreen.PRESSURE)
        requireView().findViewById<SwitchCompat>(R.id.switchDepth).isChecked = isScreenEnabled(CreateDiveScreen.DEPTH)
        requireView().findViewById<SwitchCompat>(R.id.switchTime).isChecked = isScreenEnabled(CreateDiveScreen.TIME)
        requireView().findViewById<SwitchCompat>(R.id.switchBallast).isChecked = isScreenEnabled(CreateDiveScreen.BALLAST)
        requireView().findViewById<SwitchCompat>(R.id.switchTemperature).isChecked = isScreenEnabled(CreateDiveScreen.TEMPERATURE)
        requireView().findViewById<SwitchCompat>(R.id.switchVisibility).isChecked = isScreenEnabled(CreateDiveScreen.VISIBILITY)
        requireView().findViewById<SwitchCompat>(R.id.switchSuit).isChecked = isScreenEnabled(CreateDiveScreen.SUIT)

        // Listeners are attached only after all initial states are set; attaching them earlier
        // would make each isChecked assignment above write its stored value back. Each listener
        // maps its own switch to exactly one CreateDiveScreen value, so adding a screen needs both
        // a matching assignment above and a listener here.
        requireView().findViewById<SwitchCompat>(R.id.switchConditions).setOnCheckedChangeListener { _, isChecked ->
            setScreenEnabled(CreateDiveScreen.CONDITION, isChecked)
        }
        requireView().findViewById<SwitchCompat>(R.id.switchBalloons).setOnCheckedChangeListener { _, isChecked ->
            setScreenEnabled(CreateDiveScreen.BALLOONS, isChecked)
        }
        requireView().findViewById<SwitchCompat>(R.id.switchGas).setOnCheckedChangeListener { _, isChecked ->
            setScreenEnabled(CreateDiveScreen.GAS, isChecked)
        }
        requireView().findViewById<SwitchCompat>(R.id.switchGasPressure).setOnCheckedChangeListener { _, isChecked ->
            setScreenEnabled(CreateDiveScreen.PRESSURE, isChecked)
        }
        requireView().findViewById<SwitchCompat>(R.id.switchDepth).setOnCheckedChangeListener { _, isChecked ->
            setScreenEnabled(CreateDiveScreen.DEPTH, isChecked)
        }
        requireView().findViewById<SwitchCompat>(R.id.switchTime).setOnCheckedChangeListener { _, isChecked ->
            setScreenEnabled(CreateDiveScreen.TIME, isChecked)
        }
        requireView().findViewById<SwitchCompat>(R.id.switchBallast).setOnCheckedChangeListener { _, isChecked ->
            setScreenEnabled(CreateDiveScreen.BALLAST, isChecked)
        }
        requireView().findViewById<SwitchCompat>(R.id.switchTemperature).setOnCheckedChangeListener { _, isChecked ->
            setScreenEnabled(CreateDiveScreen.TEMPERATURE, isChecked)
        }
        requireView().findViewById<SwitchCompat>(R.id.switchVisibility).setOnCheckedChangeListener { _, isChecked ->
            setScreenEnabled(CreateDiveScreen.VISIBILITY, isChecked)
        }
        requireView().findViewById<SwitchCompat>(R.id.switchSuit).setOnCheckedChangeListener { _, isChecked ->
            setScreenEnabled(CreateDiveScreen.SUIT, isChecked)
        }
    }
}
