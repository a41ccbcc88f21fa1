/*
 * Callbacks for taps on the two kinds of invite row.
 */
package com.example.logan.diving.ui.dive.partner

interface InviteDelegate {
    fun onRequestInviteFriends()
    fun onRequestInviteFacebookFriends()
}
