/*
 * Shows remote users with an avatar, full name and checkmark, allows one selected user at a time,
 * and reports each new selection through userCallback. When the list is empty, a single
 * placeholder row with a not-found message replaces the user rows. setUsers replaces the data and
 * clears the selection. onBindViewHolder marks the selected row and attaches click handlers that
 * move the selection.
 */
package com.example.logan.diving.adapters.users

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.logan.diving.R
import com.example.logan.diving.extensions.loadAsCircle

import dive.number.data.api.model.UserRemote

class RecyclerAdapterSearchUsers : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var users: ArrayList<UserRemote> = arrayListOf()
    /**
     * This must be assigned before any row is clicked, because reading an unset lateinit property
     * throws.
     */
    lateinit var userCallback: (UserRemote) -> Unit
    // Adapter position of the selected user, -1 if none is selected
    private var index = -1

    fun setUsers(users: Collection<UserRemote>) {
        this.users.clear()
        this.users.addAll(users)
        // A new list starts with no user selected.
        index = -1
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_EMPTY_VIEW) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.empty_text_view, parent, false)
            return EmptyViewHolder(view)
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_users, parent, false)
        return UserViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_EMPTY_VIEW) {
            val noHolder = holder as EmptyViewHolder
            noHolder.emptyView.setText(R.string.users_is_not_found)
        } else {
            val userHolder = holder as UserViewHolder
            val user: UserRemote = users[position]
            val avatar = user.avatar
            if (avatar != null) {
                userHolder.photo.loadAsCircle(avatar)
            } else {
                userHolder.photo.setImageResource(R.drawable.cond_free)
            }
            userHolder.name.text = user.name + " " + user.surname

            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // Reads adapterPosition at click time rather than the captured position.
                    // Clicking the already selected row returns early without calling
                    // userCallback.
                    if (index == holder.adapterPosition) return
                    val previousIndex = index
                    index = holder.adapterPosition
                    // Redraws both rows so the new one gets the blue checkmark and the old one
                    // reverts to black.
                    notifyItemChanged(index)
                    notifyItemChanged(previousIndex)
                    userCallback.invoke(user)
                }
            })
            // The checkmark is set on every bind because reused holders may still show the
            // previous row's image.
            if (position == index) {
                userHolder.checkmark.setImageResource(R.drawable.pick_user_blue)
            } else {
                userHolder.checkmark.setImageResource(R.drawable.pick_user_black)
            }
        }
    }

    override fun getItemCount(): Int {
        // An empty list still yields one item so the placeholder can show. For example, 0 users
        // gives a count of 1 and 3 users gives 3.
        return if (users.isEmpty()) 1 else users.size
    }

    override fun getItemViewType(position: Int): Int {
        // The type depends only on emptiness, not on position, since the list holds either all
        // users or the single placeholder.
        return if (users.isEmpty()) {
            TYPE_EMPTY_VIEW
        } else TYPE_DEFAULT
    }

    class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val emptyView: TextView = itemView.findViewById<TextView>(R.id.emptyView)
    }

    class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val photo: ImageView = itemView.findViewById<ImageView>(wa.diving.R.id.photo)
        val name: TextView = itemView.findViewById<TextView>(wa.diving.R.id.nameInput)
        val checkmark: ImageView = itemView.findViewById<ImageView>(R.id.checkmark)
    }
}

const val TYPE_EMPTY_VIEW = 1200

const val TYPE_DEFAULT = 1201
