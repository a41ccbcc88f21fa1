/*
 * Opens the notes page in edit mode, using the activity's editingDone button. When the view is
 * created, that button is wired to hide the keyboard and pop the back stack, and MainActivity is
 * asked to show it. When the view is destroyed, the refresh callback runs, the click listener is
 * cleared and the button is hidden again. The button therefore acts only while this view exists.
 */
package com.example.logan.diving.ui.dive.notes

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.example.logan.diving.MainActivity
import com.example.logan.diving.R
import com.example.logan.diving.extensions.hideKeyboard

class EditDiveNotesFragment : DiveNotesFragment() {

    /**
     * Not set on a fragment that the system recreates, and then nothing is called when the view is
     * destroyed.
     */
    private var refreshCallback: (() -> Unit)? = null
    /**
     * The callback replaces any earlier one and runs on each later onDestroyView.
     */
    fun setRefreshCallback(callback: () -> Unit) { refreshCallback = callback }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity.findViewById<ImageView>(R.id.editingDone).apply {
            setOnClickListener {
                activity.hideKeyboard()
                this@EditDiveNotesFragment.activity.popBackStack()
            }
        }
        (activity as MainActivity?)?.showEditingButton()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This runs after super.onDestroyView, so the keyboard listener has already been
        // unregistered by then.
        refreshCallback?.invoke()
        activity.findViewById<ImageView>(R.id.editingDone).setOnClickListener(null)
        (activity as MainActivity?)?.hideEditingButton()
    }
}
