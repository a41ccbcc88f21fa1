package com.example.logan.diving.ui.dive.gas

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.example.logan.diving.MainActivity
import com.example.logan.diving.R

class EditDiveGasFragment: DiveGasFragment() {

    /**
     * Not set on a fragment that the system recreates, and then nothing is called when the view is
     * destroyed.
     */
    private var refreshCallback: (() -> Unit)? = null
    fun setRefreshCallback(callback: () -> Unit) { refreshCallback = callback }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The done button belongs to the activity, so its listener is replaced each time this view
        // is created.
        activity.findViewById<ImageView>(R.id.editingDone).setOnClickListener {
            activity.popBackStack()
        }

        (activity as MainActivity?)?.showEditingButton()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Invoked on every view destruction, including configuration changes.
        refreshCallback?.invoke()

        (activity as MainActivity?)?.hideEditingButton()
    }
}
