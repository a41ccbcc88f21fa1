package com.example.logan.diving.ui.dive.partner

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.example.logan.diving.MainActivity
import com.example.logan.diving.R

import dive.number.data.database.dive.RUser

/**
 * Edit variant of the partner flow: choosing a partner or tapping done pops this screen and then
 * runs refreshCallback.
 */
class EditDivePartnerFragment: DivePartnerFlowFragment() {

    /**
     * Run when the done button is tapped or a user is selected; it is not set on a fragment that the
     * system recreates, and then nothing is called.
     */
    private var refreshCallback: (() -> Unit)? = null
    fun setRefreshCallback(callback: () -> Unit) { refreshCallback = callback }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity.findViewById<ImageView>(R.id.editingDone).setOnClickListener {
            finishEditScreen()
        }

        (activity as MainActivity?)?.showEditingButton()
    }

    /**
     * Pops the back stack first, then refreshes, so the refresh runs after this screen is removed.
     */
    private fun finishEditScreen() {
        activity.popBackStack()
        refreshCallback?.invoke()
    }

    override fun onUserSelected(user: RUser) {
        super.onUserSelected(user)

        finishEditScreen()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        (activity as MainActivity?)?.hideEditingButton()
    }
}
