/*
 * Callback for a tap on a friend row's apply control.
 */
package com.example.logan.diving.ui.dive.partner

import dive.number.data.database.dive.RUser

interface OnFriendSelectedDelegate {
    fun onUserSelected(user: RUser)
}
