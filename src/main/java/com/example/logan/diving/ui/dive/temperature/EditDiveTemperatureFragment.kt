/*
 * Reuses the temperature screen for editing. Unlike the suit editor, picking a value keeps the
 * screen open, and only the activity's done button pops it.
 */
package com.example.logan.diving.ui.dive.temperature

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.example.logan.diving.MainActivity
import com.example.logan.diving.R

class EditDiveTemperatureFragment : DiveTemperatureFragment() {

    /**
     * Not set on a fragment that the system recreates, and then nothing is called when the view is
     * destroyed.
     */
    private var refreshCallback: (() -> Unit)? = null
    fun setRefreshCallback(callback: () -> Unit) { refreshCallback = callback }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hostActivity().findViewById<ImageView>(R.id.editingDone).setOnClickListener {
            hostActivity().popBackStack()
        }
        (hostActivity() as? MainActivity)?.showEditingButton()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs the refresh callback on each view teardown. It then unhooks and hides the
        // activity-owned done button so the button no longer leads to this fragment.
        refreshCallback?.invoke()
        hostActivity().findViewById<ImageView>(R.id.editingDone).setOnClickListener(null)
        (hostActivity() as? MainActivity)?.hideEditingButton()
    }
}
