/*
 * Lets the user set dive visibility by dragging vertically over a stack of eight images. The index
 * of the image being faded and that image's alpha together encode the distance, each image
 * standing for STEP units. Touch handling moves the alpha and index, and each change goes through
 * updateLabel. updateLabel writes the computed visibility to the view model and the on-screen
 * label. initUI goes the other way: it derives the index and alpha from the stored visibility and
 * applies them to the images.
 */
package com.example.logan.diving.ui.dive.visibility

import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.example.logan.diving.FT_COEFFICIENT
import com.example.logan.diving.R
import com.example.logan.diving.ui.dive.BaseDiveFragment
import dive.number.data.model.MeasureSystem
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Distance per image; eight images times 3.125 gives the 25 metre maximum handled in
 * setCurrentVisibility.
 */
private const val STEP = 3.125
/**
 * Highest valid index into images.
 */
private const val MAX_INDEX = 7

open class DiveVisibilityFragment :
    BaseDiveFragment<DiveVisibilityViewModel>(
        DiveVisibilityViewModel::class.java
    ), View.OnTouchListener {

    private lateinit var images: Array<ImageView>

    private var originY = 0f

    /**
     * Drag distance, 30dp in pixels, that moves one image's alpha across the full 0 to 1 range.
     */
    private var changeAlphaTouchSlop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, Resources.getSystem().displayMetrics)

    /**
     * index and updateAlpha are shared by the touch handler, adjustVisibility and updateLabel, so
     * they must stay consistent.
     */
    private var index = 3
    private var updateAlpha = 0.97f

    @Inject
    lateinit var measureSystem: MeasureSystem

    override fun baseOnCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_dive_visibility, container, false)
            .apply { setOnTouchListener(this@DiveVisibilityFragment) }
        images = with(view) { arrayOf(findViewById(R.id.image_1),
            findViewById(R.id.image_2),
            findViewById(R.id.image_3),
            findViewById(R.id.image_4),
            findViewById(R.id.image_5),
            findViewById(R.id.image_6),
            findViewById(R.id.image_7),
            findViewById(R.id.image_8))}
        return view
    }

    override fun initUI(viewModel: DiveVisibilityViewModel, onResume: Boolean) {
        setCurrentVisibility(viewModel.getVisibility(), viewModel.isImperialMeasureSystem)
        adjustVisibility()
    }

    /**
     * Metric example: 10 gives d = 3.2, so index 3 and alpha 0.2. The caps 25 and 82 are handled
     * separately because 25 / 3.125 = 8 would be clamped to index 7 with alpha 0, i.e. a lower
     * value. Imperial values are first converted with FT_COEFFICIENT.
     */
    private fun setCurrentVisibility(visibility: Int, imperialMeasureSystem: Boolean) {
        if (imperialMeasureSystem) {
            if (visibility == 82) {
                index = MAX_INDEX
                updateAlpha = 1.0f
            } else {
                val d = (visibility.toDouble() / FT_COEFFICIENT / STEP)
                index = min(d, MAX_INDEX.toDouble()).toInt()
                updateAlpha = (d % 1).toFloat()
            }

        } else {
            if (visibility == 25) {
                index = MAX_INDEX
                updateAlpha = 1.0f
            } else {
                val d = (visibility.toDouble() / STEP)
                index = min(d, MAX_INDEX.toDouble()).toInt()
                updateAlpha = (d % 1).toFloat()
            }
        }
    }

    /**
     * Dragging up raises the current image's alpha and dragging down lowers it. Past either end,
     * the image is pinned at 1 or 0, the index moves one step within 0..MAX_INDEX, and the origin
     * resets so the next image starts from a fresh drag.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val action = event.actionMasked
        val currentY = event.y
        val absDisY = abs(originY - currentY)
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                setOriginY(event)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val image = images[index]
                val alpha = image.alpha
                if (originY > currentY) {
                    // Fraction of the slop dragged, e.g. 45px of a 90px slop is 0.5. Values below
                    // the current alpha are ignored, so an upward drag never dims the image.
                    val tempA = absDisY / changeAlphaTouchSlop
                    if (tempA < alpha) {
                        return true
                    }
                    if (tempA > 1) {
                        setImageAlpha(image, 1f)
                        index++
                        index = min(index, MAX_INDEX)
                        setOriginY(event)
                        return true
                    }
                    setImageAlpha(image, tempA)
                } else { //需要增加透明
                    // Mirror of the upward case: only applied when it lowers the alpha.
                    val tempA = 1 - absDisY / changeAlphaTouchSlop
                    if (tempA > alpha) {
                        return true
                    }
                    if (tempA < 0) {
                        setImageAlpha(image, 0f)
                        index--
                        index = max(index, 0)
                        setOriginY(event)
                        return true
                    }
                    setImageAlpha(image, tempA)
                }
                return true
            }
        }
        return true
    }

    /**
     * Images below index become opaque and the one at index gets updateAlpha. Images above index
     * keep whatever alpha they already had.
     */
    private fun adjustVisibility() {
        for (i in 0..index) {
            if (i == index) {
                this.images[i].alpha = updateAlpha
            } else {
                this.images[i].alpha = 1f
            }
            if (i == index) {
                break
            }
        }
        // Also stores the restored visibility back through the view model.
        updateLabel(updateAlpha)
    }

    private fun setImageAlpha(image: ImageView, alpha: Float) {
        updateAlpha = alpha
        image.alpha = alpha
        updateLabel(alpha)
    }

    /**
     * Visibility is (index + alpha) * STEP, e.g. index 3 and alpha 0.2 give 10.0, truncated to 10
     * m. Imperial multiplies by FT_COEFFICIENT before truncating.
     */
    private fun updateLabel(alpha: Float) {
        val d = index * STEP + alpha * STEP
        if (viewModel.isImperialMeasureSystem) {
            val visibility = (d * FT_COEFFICIENT).toInt()
            viewModel.setVisibility(visibility)
            requireView().findViewById<TextView>(R.id.seeing).apply {
                text = getString(R.string.ft_format, visibility.toString())
            }
        } else {
            (d.toInt()).also { visibility ->
                viewModel.setVisibility(visibility)
                requireView().findViewById<TextView>(R.id.seeing).apply {
                    text = getString(R.string.meter_format, visibility.toString())
                }
            }
        }
    }


    private fun setOriginY(event: MotionEvent) {
        originY = event.y
    }
}
