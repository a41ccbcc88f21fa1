/*
 * Shows the dive's ballast as a BallastViewLayout plus a weight indicator text. The fragment
 * registers itself as the layout's callback and fills the layout from the view model's ballast
 * after a short delay. On every change it writes the count both to the shared default and to the
 * view model, then refreshes the indicator in pounds or kilograms.
 */
package com.example.logan.diving.ui.dive.ballast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.logan.diving.R
import com.example.logan.diving.extensions.defaultBallastCount
import com.example.logan.diving.ui.dive.BaseDiveFragment
import com.example.logan.diving.views.BallastViewLayout

open class DiveBallastFragment : BaseDiveFragment<DiveBallastViewModel>(DiveBallastViewModel::class.java),
    BallastViewLayout.BallastCallback {

    override fun baseOnCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_dive_ballast, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<BallastViewLayout>(R.id.ballastView)
            .setBallastCallback(this)
    }

    override fun initUI(viewModel: DiveBallastViewModel, onResume: Boolean) {
        // Delay so the ballast layout is measured before its items are created
        requireView().postDelayed({
            // Items are only built when the layout is empty, so a resume does not duplicate them,
            // and not at all once the view is gone.
            if (view?.findViewById<BallastViewLayout>(R.id.ballastView)?.ballastViews?.isEmpty() == true) {
                // Reading ballast may replace a stored zero with defaultBallastCount, so zero here
                // means the default is zero too. For example, a stored 0 with a default of 4
                // yields 4 and calls initWithCount(4).
                val ballast = viewModel.ballast
                if (ballast == 0) {
                    requireView().findViewById<BallastViewLayout>(R.id.ballastView)
                        .addFirstBallast()
                } else {
                    requireView().findViewById<BallastViewLayout>(R.id.ballastView)
                        .initWithCount(ballast)
                }
            }
        }, 300)
        // Runs at once, before the delayed block, so the indicator shows the current count even
        // while the layout is still empty.
        update()
    }

    override fun onBallastChanged(count: Int) {
        // Updating the default lets a later dive whose stored ballast is zero start from this
        // count through the view model's getter.
        defaultBallastCount = count
        viewModel.ballast = count
        update()
    }

    /**
     * Posting defers the text change to the view's message queue, and it is skipped entirely when
     * the fragment has no view.
     */
    private fun update() {
        view?.post {
            if (viewModel.isImperialMeasureSystem) {
                view?.findViewById<TextView>(R.id.indicator)?.text =
                    getString(R.string.lb_format, viewModel.ballast)
            } else {
                view?.findViewById<TextView>(R.id.indicator)?.text =
                    getString(R.string.kg_format, viewModel.ballast)
            }
        }
    }
}
