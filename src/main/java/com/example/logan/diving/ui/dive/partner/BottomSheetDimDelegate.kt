package com.example.logan.diving.ui.dive.partner

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Handed the friends screen's search sheet once it exists, so the host can dim what lies under it
 * while it is pulled up.
 */
interface BottomSheetDimDelegate {
    /**
     * Generic over the sheet's view type, so a behavior for any kind of View can be handed over.
     */
    fun <T : View?> onBottomSheetInitialized(behavior: BottomSheetBehavior<T>)
}
