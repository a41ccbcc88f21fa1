/*
 * Carries no data; every EmptyVm instance counts as the same item.
 */
package com.example.logan.diving.model.history

import com.example.logan.diving.model.DivingHistoryMarkerVm

class EmptyVm: DivingHistoryMarkerVm {
    override fun isItemSame(other: Any?): Boolean {
        return other is EmptyVm
    }

    /**
     * Returns true for any argument, since there is no content.
     */
    override fun isContentSame(other: Any?): Boolean = true
}
