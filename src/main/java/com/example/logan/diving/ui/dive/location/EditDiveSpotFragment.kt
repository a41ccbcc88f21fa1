package com.example.logan.diving.ui.dive.location

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.example.logan.diving.R
import model.LocationModel

class EditDiveSpotFragment : DiveSpotFragment() {

    /**
     * Both the done button and updateDiveLocation invoke it; it is not set on a fragment that the
     * system recreates, and then nothing is called.
     */
    private var refreshCallback: (() -> Unit)? = null
    fun setRefreshCallback(callback: () -> Unit) { refreshCallback = callback }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivity.findViewById<ImageView>(R.id.editingDone).setOnClickListener {
            mainActivity.popBackStack()
            refreshCallback?.invoke()
        }
        mainActivity?.showEditingButton()
    }

    /**
     * Stores the location on the view model before refreshing, so the callback reads the new
     * value.
     */
    override fun updateDiveLocation(location: LocationModel) {
        viewModel.setLocation(location)
        refreshCallback?.invoke()
        mainActivity.popBackStack()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mainActivity?.hideEditingButton()
    }
}
