package com.example.logan.diving.ui.dive.pressure

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.example.logan.diving.MainActivity
import com.example.logan.diving.R

class EditDiveGasPressureFragment : DiveGasPressureFragment() {
    private var refreshCallback: (() -> Unit)? = null
    fun setRefreshCallback(callback: () -> Unit) { refreshCallback = callback }
    /**
     * The shared editing-done button pops this screen and is shown only while it is present.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity().findViewById<ImageView>(R.id.editingDone).setOnClickListener {
            activity().popBackStack()
        }
        (activity() as MainActivity?)?.showEditingButton()
    }

    /**
     * refreshCallback lets the caller refresh after editing; it is not set on a fragment that the
     * system recreates, and then nothing is called.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        refreshCallback?.invoke()
        (activity() as MainActivity?)?.hideEditingButton()
    }
}
