/*
 * Lets the user pick a dive length in minutes on a circular range slider and shows it as "N min".
 * Turning the thumb converts its angle and its count of completed turns into minutes, which are
 * stored through the view model. The indicator is then refreshed from the stored value. initUI
 * does the reverse and places the thumb from the stored minutes. While the thumb is dragged, a
 * parent implementing CreateDiveFragmentCallback has its pager locked until the thumb is released.
 */
package com.example.logan.diving.ui.dive.time

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.prilenor.circularsliderrange.CircularSliderRange
import com.prilenor.circularsliderrange.ThumbEvent
import com.example.logan.diving.R
import com.example.logan.diving.ui.dive.BaseDiveFragment
import com.example.logan.diving.ui.dive.CreateDiveFragmentCallback
import java.util.Locale

open class DiveTimeFragment :
    BaseDiveFragment<DiveTimeViewModel>(DiveTimeViewModel::class.java) {
    /**
     * Last start angle reported by the slider listener.
     */
    private var angle = -2.8206276449860073

    override fun baseOnCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_dive_time, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val parentCallback = parentFragment as? CreateDiveFragmentCallback
        requireView().findViewById<CircularSliderRange>(R.id.range).apply {
            setOnSliderRangeMovedListener(object : CircularSliderRange.OnSliderRangeMovedListener {
                // Worked example: levelIndex 1 and pos 90 give (360 + 90) / 6 = 75, plus 1, so 76
                // minutes; pos 0 on level 0 gives 1 minute.
                override fun onStartSliderMoved(pos: Double, levelIndex: Int, startAngle: Double) {
                    // The pager stays locked until a THUMB_RELEASED event arrives in
                    // onStartSliderEvent below.
                    parentCallback?.setLockedPager(true)
                    angle = startAngle
                    // every full turn adds 60 minutes, one minute per 6 degrees
                    viewModel.setDiveLength(((levelIndex * 360 + pos) / 6).toInt() + 1)
                    update()
                }

                override fun onStartSliderEvent(thumbEvent: ThumbEvent) {
                    when (thumbEvent) {
                        ThumbEvent.THUMB_RELEASED -> parentCallback?.setLockedPager(false)
                    }
                }
            }
            )
        }
    }

    override fun initUI(viewModel: DiveTimeViewModel, onResume: Boolean) {
        viewModel.getTime().also {
            requireView().findViewById<CircularSliderRange>(R.id.range).apply {
                // Only the minutes within the current hour set the angle, and whole hours set the
                // level; for 76 minutes, 16 / 60 * 360 = 96 degrees on level 1.
                setStartAngle(((it % 60) / 60f * 360).toDouble())
                setLevelIndex(it / 60)
                update()
            }
        }
    }

    /**
     * Reads the stored time now, but sets the text in a posted runnable; the null-safe view access
     * skips the update if the view is gone by then.
     */
    private fun update() {
        val minutes = viewModel.getTime()
        view?.post {
            view?.findViewById<TextView>(R.id.indicator)?.text = String.format(Locale.US, "%d min", minutes)
        }
    }
}
