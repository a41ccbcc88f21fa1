/*
 * Friend-selection delegate that also supplies a DiveFriendsManager.
 */
package com.example.logan.diving.ui.dive.partner

interface ViewModelDelegate : OnFriendSelectedDelegate {

    val diveFriendsManager: DiveFriendsManager
}
