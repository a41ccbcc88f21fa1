/*
 * Lets the create-dive pages drive the pager and report saves, conditions and balloon counts.
 */
package com.example.logan.diving.ui.dive

import model.DiveCondition

interface CreateDiveFragmentCallback {
    fun setLockedPager(locked: Boolean)
    fun nextFragment()
    fun onNewDiveCreated()
    fun onConditionChanged(condition: DiveCondition)
    fun onBalloonsChanged(count: Int)
}
