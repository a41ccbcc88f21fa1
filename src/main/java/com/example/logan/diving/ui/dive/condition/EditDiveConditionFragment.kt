/*
 * Reuses the condition picker for editing a dive. A tap stores the condition and pops the back
 * stack, while the activity's editingDone button pops it without storing. When the view is
 * destroyed, the refresh callback runs and the button is unwired and hidden.
 */
package com.example.logan.diving.ui.dive.condition

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.example.logan.diving.MainActivity
import com.example.logan.diving.R
import model.DiveCondition

class EditDiveConditionFragment : DiveConditionFragment() {

    /**
     * Not set on a fragment that the system recreates, and then nothing is called when the view is
     * destroyed.
     */
    private var refreshCallback: (() -> Unit)? = null
    fun setRefreshCallback(callback: () -> Unit) { refreshCallback = callback }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity.findViewById<ImageView>(R.id.editingDone).setOnClickListener { finishEditScreen() }

        (activity as MainActivity?)?.showEditingButton()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        refreshCallback?.invoke()
        activity.findViewById<ImageView>(R.id.editingDone).setOnClickListener(null)
        (activity as MainActivity?)?.hideEditingButton()
    }

    /**
     * Pops after storing; onClick still calls the parent callbacks once this returns.
     */
    override fun saveCondition(condition: DiveCondition) {
        super.saveCondition(condition)
        finishEditScreen()
    }

    private fun finishEditScreen() {
        activity.popBackStack()
    }
}
