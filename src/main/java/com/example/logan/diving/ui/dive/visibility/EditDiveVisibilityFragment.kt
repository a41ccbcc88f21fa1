/*
 * Shows the visibility picker in an editing flow. While its view exists, the activity's
 * editingDone button pops the back stack and MainActivity's editing button is shown. When the view
 * is torn down, the optional refresh callback runs, then the click listener is cleared and the
 * button is hidden.
 */
package com.example.logan.diving.ui.dive.visibility

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.example.logan.diving.MainActivity
import com.example.logan.diving.R

class EditDiveVisibilityFragment : DiveVisibilityFragment() {
    /**
     * Optional hook supplied by the caller, invoked on each onDestroyView after the base teardown.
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
        activity.findViewById<ImageView>(R.id.editingDone).setOnClickListener(null)
        (activity as MainActivity?)?.hideEditingButton()
    }
}
