/*
 * Builds the friends list from one mutable list of mixed rows: search results, Facebook friends
 * and dive friends. A section with an empty list shows an invite button or an empty-search
 * placeholder instead. Each row reports a view type constant; onCreateViewHolder inflates the
 * matching holder, and onBindViewHolder casts the row and holder back by that constant. Taps go to
 * the optional inviteDelegate or delegate. The invite, header and empty rows are shared top-level
 * objects, and the same objects are passed to remove.
 */
package com.example.logan.diving.ui.dive.partner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

import com.example.logan.diving.R
import com.example.logan.diving.adapters.base.BaseRowRecyclerAdapter
import com.example.logan.diving.extensions.loadAsCircle

import dive.number.data.api.model.UserRemote
import dive.number.data.database.asRealmUser
import dive.number.data.database.dive.RUser

class RecyclerAdapterFriends : BaseRowRecyclerAdapter<RecyclerAdapterFriends.ViewHolder>() {

    /**
     * Receives taps on the invite rows; while it is null, those taps do nothing.
     */
    var inviteDelegate: InviteDelegate? = null

    /**
     * Receives the RUser of a friend row whose apply view is tapped.
     */
    var delegate: OnFriendSelectedDelegate? = null

    /**
     * Replaces every row, including any Facebook or dive section, with one row per hit converted
     * via asRealmUser, or with the single empty-search row.
     */
    fun setSearchResult(users: List<UserRemote>) {
        displayedRows.clear()
        if (users.isEmpty()) {
            displayedRows.add(searchEmptyRow)
        }
        else {
            users.forEach { user ->
                displayedRows.add(RowFriend(user.asRealmUser()))
            }
        }
        notifyDataSetChanged()
    }

    fun setFacebookFriends(friends: List<RUser>) {
        // Only the Facebook invite row is dropped; header and friend rows from earlier calls stay,
        // and the new rows are appended after them.
        displayedRows.remove(inviteFacebookUsers)
        // Example: an empty list yields just the invite button; three friends yield a header plus
        // three friend rows.
        if (friends.isEmpty()) {
            displayedRows.add(inviteFacebookUsers)
        }
        else {
            displayedRows.add(facebookFriendsHeaderRow)
            friends.forEach { user ->
                displayedRows.add(RowFriend(user))
            }
        }
        notifyDataSetChanged()
    }

    fun setDivesFriends(friends: List<RUser>) {
        // Same pattern with the dive invite row and header; call order decides which section comes
        // first.
        displayedRows.remove(inviteDiveUsers)
        if (friends.isEmpty()) {
            displayedRows.add(inviteDiveUsers)
        }
        else {
            displayedRows.add(diveFriendsHeaderRow)
            friends.forEach { user ->
                displayedRows.add(RowFriend(user))
            }
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Both invite types inflate the same blue button layout and differ only in the text and
        // callback set at bind time; any unlisted view type throws.
        return when (viewType) {
            VH_INVITE_FB -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.row_button_blue, parent, false)
                VHButton(view)
            }
            VH_INVITE -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.row_button_blue, parent, false)
                VHButton(view)
            }
            VH_FRIEND -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.row_friend, parent, false)
                VHFriend(view)
            }
            VH_SEPARATOR -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.row_friends_separator, parent, false)
                VHSeparator(view)
            }
            VH_SEARCH_EMPTY -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.row_search_empty, parent, false)
                VHSearchEmpty(view)
            }
            else -> { throw IllegalStateException("Unable create view holder for view type: $viewType")}
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The casts below assume the holder was created for this row's view type; a mismatch
        // throws ClassCastException.
        val row = displayedRows[position]
        // VH_SEARCH_EMPTY has no branch because its holder binds no data.
        when (row.getItemViewType()) {
            VH_INVITE_FB -> {
                holder as VHButton
                holder.bind(R.string.invite_facebook_friends)
                // Setting the listener on each bind replaces the one left by the row this recycled
                // holder showed before.
                holder.itemView.setOnClickListener {
                    inviteDelegate?.onRequestInviteFacebookFriends()
                }
            }
            VH_INVITE -> {
                holder as VHButton
                holder.bind(R.string.invite_friends)
                holder.itemView.setOnClickListener {
                    inviteDelegate?.onRequestInviteFriends()
                }
            }
            VH_FRIEND -> {
                row as RowFriend
                holder as VHFriend
                holder.bind(row.friend)
                // Only the apply view triggers selection, and the listener captures this row's
                // friend.
                holder.apply.setOnClickListener {
                    delegate?.onUserSelected(row.friend)
                }
            }
            VH_SEPARATOR -> {
                row as RowSeparator
                holder as VHSeparator
                holder.bind(row.message)
            }
        }
    }

    abstract class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class VHButton(view: View) : ViewHolder(view) {

        val button: TextView = view.findViewById(R.id.rowActionButton)

        fun bind(@StringRes message: Int) {
            button.setText(message)
        }
    }

    class VHSeparator(view: View) : ViewHolder(view) {

        val title: TextView = view.findViewById(R.id.separator)

        fun bind(@StringRes message: Int) {
            title.setText(message)
        }
    }

    class VHFriend(val view: View) : ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.name)
        val location: TextView = view.findViewById(R.id.location)
        val avatar: ImageView = view.findViewById(R.id.avatar)
        val apply: View = view.findViewById(R.id.apply)

        fun bind(friend: RUser) {
            val surname = friend.surname
            // Example: name Ann with surname Lee shows "Ann Lee"; a null or whitespace surname
            // shows just "Ann".
            if (surname.isNullOrBlank()) {
                name.setText(friend.name)
            }
            else {
                name.setText(friend.name + " " + surname)
            }
            avatar.loadAsCircle(friend.avatar)
            // Cleared on every bind, so a recycled holder keeps no location text from an earlier
            // row.
            location.text = null
        }
    }

    class VHSearchEmpty(val view: View) : ViewHolder(view)

    class RowInvite : BaseRow() {
        override fun getItemViewType() = VH_INVITE
    }

    class RowFBInvite : BaseRow() {
        override fun getItemViewType() = VH_INVITE_FB
    }

    class RowSearchEmpty : BaseRow() {
        override fun getItemViewType() = VH_SEARCH_EMPTY
    }

    class RowFriend(val friend: RUser) : BaseRow() {
        override fun getItemViewType() = VH_FRIEND
    }

    class RowSeparator(@StringRes val message: Int) : BaseRow() {
        override fun getItemViewType() = VH_SEPARATOR
    }
}

/**
 * View type ids used by both onCreateViewHolder and onBindViewHolder; each must stay distinct.
 */
internal const val VH_INVITE_FB = 1

internal const val VH_INVITE = 2

internal const val VH_FRIEND = 4

internal const val VH_SEPARATOR = 5

internal const val VH_SEARCH_EMPTY = 6

/**
 * Single instances shared by every adapter and removed from displayedRows by passing them back.
 */
internal val inviteDiveUsers = RecyclerAdapterFriends.RowInvite()

internal val inviteFacebookUsers = RecyclerAdapterFriends.RowFBInvite()

internal val facebookFriendsHeaderRow = RecyclerAdapterFriends.RowSeparator(R.string.facebook_friends)

internal val diveFriendsHeaderRow = RecyclerAdapterFriends.RowSeparator(R.string.dives_friends)

internal val searchEmptyRow = RecyclerAdapterFriends.RowSearchEmpty()
