/*
 * Runs the depth screen in editing mode. When its view is created, the activity's editingDone
 * button is wired to pop the back stack and the editing button is shown. When its view is
 * destroyed, it runs the refresh callback, clears that click listener and hides the button again.
 */
package com.example.logan.diving.ui.dive.depth

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.example.logan.diving.MainActivity
import com.example.logan.diving.R

class EditDiveDepthFragment : DiveDepthFragment() {

    /**
     * Not set on a fragment that the system recreates, and then nothing is called when the view is
     * destroyed.
     */
    private var refreshCallback: (() -> Unit)? = null
    fun setRefreshCallback(callback: () -> Unit) { refreshCallback = callback }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity.findViewById<ImageView>(R.id.editingDone).setOnClickListener {
            activity.popBackStack()
        }

        (activity as MainActivity?)?.showEditingButton()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        refreshCallback?.invoke()
        // Clearing the listener stops the activity's button from holding a lambda that refers to
        // this fragment after its view is gone.
        activity.findViewById<ImageView>(R.id.editingDone).setOnClickListener(null)
        (activity as MainActivity?)?.hideEditingButton()
    }
}
