package com.example.logan.diving.ui.dive.suit

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.example.logan.diving.MainActivity
import com.example.logan.diving.R
import model.DiveSuit

class EditDiveSuitFragment : DiveSuitFragment() {

    /**
     * Must be assigned before the view is destroyed. onDestroyView invokes it, and an unassigned
     * lateinit throws.
     */
    private lateinit var refreshCallback: (() -> Unit)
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
        refreshCallback.invoke()
        (hostActivity() as? MainActivity)?.hideEditingButton()
    }

    /**
     * On the edit screen, picking a suit stores it and then pops the back stack right away.
     */
    override fun setCurrentSuit(suit: DiveSuit) {
        super.setCurrentSuit(suit)
        finishEditScreen()
    }

    private fun finishEditScreen() {
        hostActivity().popBackStack()
    }
}
