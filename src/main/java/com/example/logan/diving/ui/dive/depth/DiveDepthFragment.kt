/*
 * Lets the user set the dive depth by scrolling a list, where scroll distance is turned into depth
 * and stored through the view model. initUI scrolls the list to the stored depth and then attaches
 * the scroll listener. Each scroll event adds its dy to a running pixel total and works out the
 * depth, the foreground alpha and the hole flag from it. It writes the depth to the view model and
 * calls update, which posts a refresh of the foreground view and the depth text.
 */
package com.example.logan.diving.ui.dive.depth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.logan.diving.App
import com.example.logan.diving.R
import com.example.logan.diving.adapters.DiveDepthAdapter
import com.example.logan.diving.extensions.withFractionDefault
import com.example.logan.diving.ui.dive.BaseDiveFragment
import com.example.logan.diving.views.HoleForegroundView

import kotlin.math.abs
import kotlin.math.min

open class DiveDepthFragment : BaseDiveFragment<DiveDepthViewModel>(DiveDepthViewModel::class.java) {

    private val isImperialMeasureSystem = App.isImperialMeasureSystem
    /**
     * The foreground hole is turned on at or above this depth, and the value is picked by the
     * measure system.
     */
    private val depthMaximumValue = if (isImperialMeasureSystem) 328.95f else 99.95f
    /**
     * Running sum of vertical scroll in pixels since the last reset, which the listener divides by
     * 1000 to get the depth.
     */
    private var recyclerViewScroll = 0
    private var alpha = 0f
    private var isViewHoleEnabled = false

    private val adapter = DiveDepthAdapter()

    override fun baseOnCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dive_depth_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        view.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    override fun initUI(viewModel: DiveDepthViewModel, onResume: Boolean) {
        view!!.findViewById<RecyclerView>(R.id.recyclerView).post {
            // 1000 px of scroll correspond to one unit of depth
            val depth = (viewModel.getDepth() * 1000.0).toInt()
            val diff = abs(depth - recyclerViewScroll)

            // The list is re-scrolled only when the stored depth and the tracked scroll differ by
            // more than 5 px. For example, a stored depth of 12.3 gives 12300, and a tracked 12298
            // gives a diff of 2, so no scroll happens.
            if (diff > 5) {
                // The counter restarts at zero so that it then adds up the dy values of this
                // smooth scroll.
                recyclerViewScroll = 0
                view?.findViewById<RecyclerView>(R.id.recyclerView)?.smoothScrollBy(0, depth)
            }

            // Removing the listener before adding it keeps repeated initUI calls from registering
            // it twice, which would count each dy twice.
            view?.findViewById<RecyclerView>(R.id.recyclerView)?.removeOnScrollListener(onRecyclerViewScrollListener)
            view?.findViewById<RecyclerView>(R.id.recyclerView)?.addOnScrollListener(onRecyclerViewScrollListener)
        }

        update()
    }

    private val onRecyclerViewScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            recyclerViewScroll += dy
            val depth = recyclerViewScroll / 1000f
            isViewHoleEnabled = depth >= depthMaximumValue
            // Alpha rises linearly and reaches 255 at depth 100, then min caps it there; for
            // example, depth 40 gives 102.
            alpha = min(255f, 255 * (depth / 100f))
            viewModel.setDepth(depth.toDouble())
            update()
        }
    }

    private fun update() {
        // Posting runs the refresh on the view's message queue after the current work, and every
        // lookup is null-safe in case the view is gone by then.
        view?.post {
            view?.findViewById<HoleForegroundView>(R.id.foregroundView)?.alpha = this.alpha
            view?.findViewById<HoleForegroundView>(R.id.foregroundView)?.isHoleEnabled = isViewHoleEnabled

            if (isImperialMeasureSystem) {
                view?.findViewById<TextView>(R.id.depthIndicator)?.text =
                    getString(R.string.ft_format, viewModel.getDepth().withFractionDefault())
            } else {
                view?.findViewById<TextView>(R.id.depthIndicator)?.text =
                    getString(R.string.meter_format, viewModel.getDepth().withFractionDefault())
            }
        }
    }
}
