/*
 * Turns each DiveVm in the history list into a swipeable row and sends delete, share, edit and
 * swipe events to callbacks that the owner sets. isForViewType picks out the positions that hold a
 * DiveVm. onCreateViewHolder inflates the row, and onBindViewHolder passes the item to
 * ViewHolder.bind, which fills the views and replaces every listener. Callbacks are read at click
 * time, not at bind time, so setting them after binding still works.
 */
package com.example.logan.diving.ui.history.list.delegate

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.logan.diving.App
import com.example.logan.diving.R
import com.example.logan.diving.extensions.depth
import com.example.logan.diving.extensions.getConditionDrawableRes
import com.example.logan.diving.extensions.inflate
import com.example.logan.diving.extensions.show
import com.example.logan.diving.extensions.temperature
import com.example.logan.diving.model.DiveVm
import com.example.logan.diving.model.DivingHistoryMarkerVm
import com.example.logan.diving.ui.history.list.RecyclerAdapterHistory
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import de.hdodenhof.circleimageview.CircleImageView
import dive.number.data.model.MeasureSystem
import javax.inject.Inject
import ru.rambler.libs.swipe_layout.SwipeLayout

class DiveDelegate @Inject constructor(
) : AdapterDelegate<List<DivingHistoryMarkerVm>>() {
    /**
     * Read once when the delegate is built, so a later change to App.measureSystem does not reach
     * rows bound by this instance.
     */
    private val measureSystem: MeasureSystem = App.measureSystem

    /**
     * While this is null, clicks are silently dropped because every listener uses a safe call.
     */
    var callback: RecyclerAdapterHistory.Callback? = null
    /**
     * Told when a row starts swiping; it can only be set through setSwipeLayoutCallback.
     */
    private var swipeLayoutCallback: RecyclerAdapterHistory.SwipeLayoutCallback? = null

    fun setSwipeLayoutCallback(callback: RecyclerAdapterHistory.SwipeLayoutCallback) {
        swipeLayoutCallback = callback
    }

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(parent.inflate(R.layout.list_item_history_dive))

    /**
     * Position must be a valid index into items.
     */
    override fun isForViewType(items: List<DivingHistoryMarkerVm>, position: Int) =
        items[position] is DiveVm

    override fun onBindViewHolder(
        items: List<DivingHistoryMarkerVm>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>

    ) {
        // The cast holds only for holders made by this delegate's onCreateViewHolder; any other
        // holder throws ClassCastException. Payloads are ignored, so a partial update still
        // rebinds the whole row.
        holder as ViewHolder
        holder.bind(items[position] as DiveVm)
    }


    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val swipeLayout: SwipeLayout = view.findViewById(R.id.swipeLayout)
        private val share: ImageView = view.findViewById(R.id.upload)
        private val delete: ImageView = view.findViewById(R.id.delete)
        private val date: TextView = view.findViewById(R.id.datePicker)
        private val number: TextView = view.findViewById(R.id.number)
        private val place: TextView = view.findViewById(R.id.place)
        private val depth: TextView = view.findViewById(R.id.depth)
        private val time: TextView = view.findViewById(R.id.time)
        private val temp: TextView = view.findViewById(R.id.temp)
        private val condition: CircleImageView = view.findViewById(R.id.condition)
        private val rating: RatingBar = view.findViewById(R.id.rating)
        private val partner: ImageView = view.findViewById(R.id.partnerName)

        fun bind(item: DiveVm) {
            date.text = item.date
            place.text = item.diveLocation?.displayTitle
            time.text = itemView.context.getString(R.string.time_format, item.diveLength.toInt())
            rating.rating = item.rate
            // A dive number of 12 is shown as "#12".
            number.text = String.format("#%d", item.number)
            condition.setImageResource(item.condition.getConditionDrawableRes())
            // Both branches set visibility, so a recycled row never keeps the previous dive's
            // partner icon. INVISIBLE keeps the icon's space, so the row layout does not shift.
            if (item.partner > 0) {
                partner.show()
            } else {
                partner.visibility = View.INVISIBLE
            }
            temp.temperature(item.temperatureOfWater, measureSystem)
            depth.depth(item.deep, measureSystem)

            // Listeners are replaced on every bind and capture this item, so a recycled row acts
            // on its current dive, not on an old one.
            delete.setOnClickListener { callback?.onDelete(item) }
            itemView.setOnClickListener { callback?.onEditClicked(item) }
            share.setOnClickListener { callback?.onShare(item) }

            // Clears any swipe state left over from the row's previous use before the new listener
            // is attached.
            swipeLayout.reset()
            swipeLayout.onSwipeListener = object : SwipeLayout.OnSwipeListener {
                // Row clicks are turned off for 1000 ms after a swipe begins, so the touch that
                // ends the swipe does not also fire onEditClicked.
                override fun onBeginSwipe(swipeLayout: SwipeLayout, moveToRight: Boolean) {
                    swipeLayoutCallback?.onSwiped(swipeLayout)
                    itemView.isClickable = false
                    itemView.postDelayed({ itemView.isClickable = true }, 1000)
                }

                // Clamp and sticky-edge events need no handling here.
                override fun onSwipeClampReached(swipeLayout: SwipeLayout, moveToRight: Boolean) {
                }

                override fun onLeftStickyEdge(swipeLayout: SwipeLayout, moveToRight: Boolean) {
                }

                override fun onRightStickyEdge(swipeLayout: SwipeLayout, moveToRight: Boolean) {
                }

            }
        }
    }
}
