@file:JvmName("RecyclerAdapterFriendsKt")

package com.example.logan.diving.ui.dive.partner

import com.example.logan.diving.R

/**
 * The numbers only need to be distinct, because they are used both as view types and as row tags.
 */
internal const val VH_INVITE_FB = 1

internal const val VH_INVITE = 2

internal const val VH_FRIEND = 4

internal const val VH_SEPARATOR = 5

internal const val VH_SEARCH_EMPTY = 6

/**
 * Shared single rows; the adapter removes them by reference, so they must never be created again
 * per use.
 */
internal val inviteDiveUsers = RecyclerAdapterFriends.RowInvite()

internal val inviteFacebookUsers = RecyclerAdapterFriends.RowFBInvite()

internal val facebookFriendsHeaderRow = RecyclerAdapterFriends.RowSeparator(R.string.facebook_friends)

internal val diveFriendsHeaderRow = RecyclerAdapterFriends.RowSeparator(R.string.dives_friends)

internal val searchEmptyRow = RecyclerAdapterFriends.RowSearchEmpty()
