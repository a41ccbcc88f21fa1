/*
 * Reuses the tank screen in editing mode. While its view exists, the activity's editingDone button
 * pops the back stack and is shown. When the view is destroyed, the optional refresh callback runs
 * before the button is hidden.
 */
package com.example.logan.diving.ui.dive.balloons

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.example.logan.diving.MainActivity
import com.example.logan.diving.R

class EditDiveBalloonsFragment: DiveBalloonsFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().findViewById<ImageView>(R.id.editingDone).setOnClickListener {
            (activity as MainActivity).popBackStack()
        }
        (activity as? MainActivity)?.showEditingButton()
    }

    /**
     * Not set on a fragment that the system recreates, and then nothing is called in onDestroyView.
     */
    private var refreshCallback: (() -> Unit)? = null
    /**
     * Replaces any earlier callback; only the latest one runs in onDestroyView.
     */
    fun setRefreshCallback(callback: () -> Unit) { refreshCallback = callback }

    override fun onDestroyView() {
        super.onDestroyView()
        refreshCallback?.invoke()
        (activity as? MainActivity)?.hideEditingButton()
    }

}
