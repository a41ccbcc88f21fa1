/*
 * Edit variant of the number and date screen. It shows the activity's done button while its view
 * exists, and the button pops the back stack. When the view is destroyed it runs the refresh
 * callback the opener set, then hides the button again.
 */
package com.example.logan.diving.ui.dive.number

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.example.logan.diving.MainActivity
import com.example.logan.diving.R

class EditDiveNumberFragment : DiveNumberFragment() {

    /**
     * Not set on a fragment that the system recreates, and then nothing is called when the view is
     * destroyed.
     */
    private var refreshCallback: (() -> Unit)? = null
    fun setRefreshCallback(callback: () -> Unit) { refreshCallback = callback }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The done button lives in the activity's layout, not this fragment's, so it is looked up
        // through the activity.
        requireActivity().findViewById<ImageView>(R.id.editingDone).setOnClickListener {
            (requireActivity() as MainActivity).popBackStack()
        }
        (requireActivity() as? MainActivity)?.showEditingButton()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The callback is not cleared, so it runs each time this fragment's view is destroyed.
        refreshCallback?.invoke()
        (requireActivity() as? MainActivity)?.hideEditingButton()
    }
}
