/*
 * Lets the user choose a gas for each balloon shown in a horizontal list and set its oxygen
 * percentage. Picking a balloon, or tapping the air or nitrox button, switches the bottom panel
 * between an air layout and a nitrox layout. The circular slider turns its position into a
 * percentage and writes it into the current balloon's gas. It also stores the slider's level and
 * angle in the view model for that balloon, so the nitrox panel can restore them later. The parent
 * pager is locked while the thumb is dragged, and gyroscope tilt scrolls the list only while the
 * fragment is resumed.
 */
package com.example.logan.diving.ui.dive.gas

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prilenor.circularsliderrange.CircularSliderRange
import com.prilenor.circularsliderrange.ThumbEvent
import com.example.logan.diving.R
import com.example.logan.diving.adapters.GasTypeAdapter
import com.example.logan.diving.extensions.color
import com.example.logan.diving.extensions.hide
import com.example.logan.diving.extensions.show
import com.example.logan.diving.ui.dive.BaseDiveFragment
import com.example.logan.diving.ui.dive.CreateDiveFragmentCallback
import com.example.logan.diving.utils.GyroscopeObserver
import kotlinx.android.synthetic.main.fragment_dive_gas.view.*
import kotlin.math.roundToInt
import model.DiveGas

open class DiveGasFragment : BaseDiveFragment<DiveGasViewModel>(DiveGasViewModel::class.java) {

    private var createDiveParent: CreateDiveFragmentCallback? = null
    /**
     * One colour for each of the slider's two levels, index 0 and index 1, which matches the cap
     * set by setMaxDrawingLevelIndex(1).
     */
    private val circularSliderColors = intArrayOf(Color.parseColor("#FFFF00"), Color.parseColor("#FFA500"))
    private val adapter = GasTypeAdapter()

    override fun baseOnCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_dive_gas, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null when the parent fragment does not implement the callback, and every pager lock or
        // unlock below is then skipped.
        createDiveParent = parentFragment as? CreateDiveFragmentCallback

        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        requireView().findViewById<RecyclerView>(R.id.recyclerView).run {
            this.layoutManager = linearLayoutManager
            this.adapter = this@DiveGasFragment.adapter
        }

        // Passes false, so picking a balloon only redraws the panel and leaves the balloon's
        // stored gas type as it is.
        adapter.setOnBalloonSelected {
            if (it.gas.type == DiveGas.AIR) {
                adjustUIAir(false)
            } else {
                adjustUINitrox(false)
            }
        }

        // Initialise listeners
        requireView().nitroxRanger.setLevelColors(circularSliderColors)
        requireView().nitroxRanger.setMaxDrawingLevelIndex(1)
        requireView().nitroxRanger.setOnSliderRangeMovedListener(object: CircularSliderRange.OnSliderRangeMovedListener {
            override fun onStartSliderMoved(sliderStartPos: Double, levelIndex: Int, angle: Double) {
                // Locks the pager as soon as the thumb moves; only a THUMB_RELEASED event or
                // reaching 100 in invalidateAsO2IfNeeded unlocks it.
                createDiveParent?.setLockedPager(true)

                // Level 0 covers 21 to 40 and level 1 covers 40 to 100. For example, position 180
                // on level 0 gives 21 + round(9.5) = 31, and position 360 on level 1 gives 40 + 60
                // = 100, which turns on O2 mode.
                val value = if (levelIndex != 0) {
                    40 + (sliderStartPos / 360.0 * 60).roundToInt()
                } else {
                    21 + (sliderStartPos / 360.0 * 19).roundToInt()
                }
                requireView().nitroxIndicator.text = value.toString()

                // Writes the percentage into the gas and saves the slider state together, so a
                // later adjustUINitrox shows this same value.
                adapter.currentBalloon()?.run {
                    gas.concentration = value.toFloat()
                    viewModel.saveNitroxUISettings(this, levelIndex, angle)
                }

                invalidateAsO2IfNeeded(value)
            }

            override fun onStartSliderEvent(event: ThumbEvent) {
                // Any thumb event other than release leaves the pager locked.
                if (event == ThumbEvent.THUMB_RELEASED) {
                    createDiveParent?.setLockedPager(false)
                }
            }
        })

        requireView().gasTypeAir.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                // Clearing the saved slider state means the next switch to nitrox for this balloon
                // starts again at 21.
                adjustUIAir(true)
                adapter.currentBalloon()?.run {
                    viewModel.clearNitroxUISettings(this)
                }
            }
        })

        requireView().gasTypeNitrox.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                // Passes true so the balloon's gas type becomes nitrox, while any saved slider
                // state for it is kept.
                adjustUINitrox(true)
            }
        })
    }

    /**
     * Reloads the balloons on every call, whatever refresh is; any gas type other than nitrox
     * shows the air panel, and nothing changes when there is no current balloon or its gas is
     * null.
     */
    override fun initUI(viewModel: DiveGasViewModel, refresh: Boolean) {
        adapter.setBalloons(viewModel.getBalloons())

        // Set gas type according to balloon
        adapter.currentBalloon()?.run {
            this.gas?.run {
                if (this.type == DiveGas.NITROX) {
                    adjustUINitrox(false)
                } else {
                    adjustUIAir(false)
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // The offset scrolls the list sideways only; onPause removes the callback.
        GyroscopeObserver.registerCallbackWithScrollSpeed { offset ->
            requireView().findViewById<RecyclerView>(R.id.recyclerView)?.smoothScrollBy(offset, 0)
        }
    }

    override fun onPause() {
        super.onPause()
        GyroscopeObserver.unregisterCallback()
    }

    /**
     * With overrideBalloon true the current balloon's gas type is also changed; with false only
     * the views change.
     */
    private fun adjustUIAir(overrideBalloon: Boolean) {
        backgroundAir()
        requireView().gasTypeNitrox.show()
        requireView().nitroxLayout.hide()
        if (overrideBalloon) {
            adapter.setBalloonGasType(DiveGas.AIR)
        }
    }

    private fun adjustUINitrox(overrideBalloon: Boolean) {
        backgroundNitrox()
        requireView().nitroxLayout.show()
        requireView().gasTypeNitrox.hide()

        // With no current balloon, the slider keeps whatever level and angle it last had.
        adapter.currentBalloon()?.let { currentBalloon ->

            val nitroxUISettings = viewModel.getNitroxUISettings(currentBalloon)
            val gas = currentBalloon.gas
            if (nitroxUISettings != null) {
                requireView().nitroxRanger.setLevelIndex(nitroxUISettings.levelIndex)
                requireView().nitroxRanger.setAngle(nitroxUISettings.angle)

                // The indicator shows the gas concentration cut to an Int rather than a value
                // worked out from the restored angle.
                val concentration = gas.concentration.toInt()
                invalidateAsO2IfNeeded(concentration)
                requireView().nitroxIndicator.text = concentration.toString()
            } else {
                // No saved slider settings: reset to the air concentration
                requireView().nitroxRanger.setLevelIndex(0)
                requireView().nitroxRanger.setAngle(0.0)
                requireView().nitroxIndicator.text = "21"
            }
            requireView().nitroxRanger.postInvalidate()
        }

        if (overrideBalloon) {
            adapter.setBalloonGasType(DiveGas.NITROX)
        }
    }

    /**
     * Only exactly 100 counts as O2: the angle is reset to 0, the air background is used and the
     * pager is unlocked; any other value uses the nitrox background.
     */
    private fun invalidateAsO2IfNeeded(concentration: Int) {
        val isO2Mode = concentration == 100
        requireView().nitroxRanger.setO2Mode(isO2Mode)
        if (isO2Mode) {
            requireView().nitroxRanger.setAngle(0.0)
            backgroundAir()
            createDiveParent?.setLockedPager(false)
        } else {
            backgroundNitrox()
        }

        requireView().nitroxRanger.postInvalidate()
    }

    private fun backgroundAir() {
        requireView().gasBottomLayout.setBackgroundColor(requireContext().color(R.color.air_bg))
    }

    private fun backgroundNitrox() {
        requireView().gasBottomLayout.setBackgroundColor(requireContext().color(R.color.nitrox_bg))
    }

}
