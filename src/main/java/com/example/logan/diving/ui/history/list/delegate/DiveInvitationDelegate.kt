/*
 * Turns each DiveInvitationVm in the history list into a row showing the dive date, the inviter's
 * full name, the spot and the avatar, with accept and reject buttons. It selects, creates and
 * binds rows the same way the dive delegate does. Views are looked up with findViewById on each
 * bind rather than cached in the holder. The button row is shown again on every bind and hidden as
 * soon as either button is tapped.
 */
package com.example.logan.diving.ui.history.list.delegate

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.logan.diving.R
import com.example.logan.diving.extensions.hide
import com.example.logan.diving.extensions.inflate
import com.example.logan.diving.extensions.loadAsCircle
import com.example.logan.diving.extensions.show
import com.example.logan.diving.model.DivingHistoryMarkerVm
import com.example.logan.diving.model.history.DiveInvitationVm
import com.example.logan.diving.ui.history.list.RecyclerAdapterHistory
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import de.hdodenhof.circleimageview.CircleImageView
import javax.inject.Inject

class DiveInvitationDelegate @Inject constructor(
) : AdapterDelegate<List<DivingHistoryMarkerVm>>() {
    var callback: RecyclerAdapterHistory.Callback? = null

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(parent.inflate(R.layout.list_item_history_confirmation))

    override fun isForViewType(items: List<DivingHistoryMarkerVm>, position: Int) =
        items[position] is DiveInvitationVm

    override fun onBindViewHolder(
        items: List<DivingHistoryMarkerVm>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // The cast holds only for holders created by this delegate; payloads are ignored, so every
        // update is a full rebind.
        holder as ViewHolder
        holder.bind(items[position] as DiveInvitationVm)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: DiveInvitationVm) {
            itemView.findViewById<TextView>(R.id.datePicker).text = item.dive.date
            // First name and surname are joined with a single space.
            itemView.findViewById<TextView>(R.id.nameInput).text =
                "${item.inviter.name} ${item.inviter.surname}"
            itemView.findViewById<TextView>(R.id.spot).text = item.dive.diveLocation?.displayTitle
            // With no avatar the placeholder is shown, so a recycled row drops the previous
            // inviter's picture.
            itemView.findViewById<CircleImageView>(R.id.avatar).loadAsCircle(item.inviter.avatar)

            // A recycled row may have had its buttons hidden by an earlier tap, so they are shown
            // again here.
            itemView.findViewById<LinearLayout>(R.id.viewButtons).show()

            // The buttons are hidden before the callback runs, which prevents a second tap. If
            // callback is null, the buttons still disappear but nothing is reported.
            itemView.findViewById<TextView>(R.id.accept).setOnClickListener {
                itemView.findViewById<LinearLayout>(R.id.viewButtons).hide()
                callback?.onAcceptInvitationClicked(item)
            }
            // Handled the same way as accept, but reports a rejection instead.
            itemView.findViewById<TextView>(R.id.reject).setOnClickListener {
                itemView.findViewById<LinearLayout>(R.id.viewButtons).hide()
                callback?.onRejectInvitationClicked(item)
            }
        }
    }
}
