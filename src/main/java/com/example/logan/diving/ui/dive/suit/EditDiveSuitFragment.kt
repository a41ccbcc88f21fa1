/*
 * Reuses the suit picker to edit an existing dive. Picking a suit stores it and pops the screen,
 * and the activity's done button does the same pop.
 */
package com.example.logan.diving.ui.dive.suit

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.example.logan.diving.MainActivity
import com.example.logan.diving.R
import model.DiveSuit

class EditDiveSuitFragment : DiveSuitFragment() {

    /**
     * Not set on a fragment that the system recreates, and then nothing is called when the view is
     * destroyed.
     */
    private var refreshCallback: (() -> Unit)? = null
    fun setRefreshCallback(callback: () -> Unit) { refreshCallback = callback }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hostActivity().findViewById<ImageView>(R.id.editingDone).setOnClickListener {
            finishEditScreen()
        }
        (hostActivity() as? MainActivity)?.showEditingButton()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // While the callback is set, it runs after every view teardown so the opener can refresh.
        // The done button belongs to the activity, so its listener is removed here to stop it
        // pointing at this fragment.
        refreshCallback?.invoke()
        hostActivity().findViewById<ImageView>(R.id.editingDone).setOnClickListener(null)
        (hostActivity() as? MainActivity)?.hideEditingButton()
    }

    override fun setCurrentSuit(suit: DiveSuit) {
        super.setCurrentSuit(suit)
        finishEditScreen()
    }

    private fun finishEditScreen() {
        hostActivity().popBackStack()
    }
}
