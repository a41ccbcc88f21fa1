package com.example.logan.diving.ui.dive.notes

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Only collapsed and expanded toggle; during dragging, settling or hidden states a tap does
 * nothing.
 */
fun <T: View> BottomSheetBehavior<T>.toggleState() {
    if (state == BottomSheetBehavior.STATE_COLLAPSED) {
        state = BottomSheetBehavior.STATE_EXPANDED
    } else if (state == BottomSheetBehavior.STATE_EXPANDED) {
        state = BottomSheetBehavior.STATE_COLLAPSED
    }
}
