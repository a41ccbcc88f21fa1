/*
 * Lets a profile header be resized between two fixed heights and morphs its contents to match. The
 * companion heights set the range, and the attached behavior drives animate() with a value from 0
 * at the smallest height to 1 at the largest. animate() resizes and moves the photo on every call.
 * Crossing 0.8 in either direction fades the titles and dividers and switches the name fields
 * between editable and read-only.
 */
package com.example.logan.diving.ui.profile

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.example.logan.diving.R
import com.example.logan.diving.extensions.dp
import com.example.logan.diving.extensions.fadeIn
import com.example.logan.diving.extensions.fadeOut
import com.example.logan.diving.extensions.selectTheEnd

@CoordinatorLayout.DefaultBehavior(ProfileHeaderBehavior::class)
class ProfileHeader : FrameLayout {

    companion object {
        /**
         * The behavior clamps the header height to these bounds in pixels, and maps them to
         * coefficients 0 and 1.
         */
        val minHeaderHeight = 100.dp().toInt()
        val maxHeaderHeight = 300.dp().toInt()
    }

    /**
     * Holds the last applied state, so the fades and editability switch run once per threshold
     * crossing rather than on every frame.
     */
    private var expanded = false
    private val photoSizeIncrement = 60.dp().toInt()
    private val minPhotoSize = 60.dp().toInt()
    private val innerTopPhotoPadding = 50.dp().toInt()
    private var photoMinMargin = 20.dp().toInt()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Each field moves its caret to the end through selectTheEnd when it gains focus.
        findViewById<EditText>(R.id.name).setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) findViewById<EditText>(R.id.name).selectTheEnd()
        }
        findViewById<EditText>(R.id.surname).setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) findViewById<EditText>(R.id.surname).selectTheEnd()
        }
    }

    /**
     * Coefficient is expected in 0..1. The photo grows linearly from 60dp to 120dp, so 0.5 gives
     * 90dp.
     */
    fun animate(coefficient: Float) {
        val currentSize = minPhotoSize + photoSizeIncrement * coefficient

        findViewById<ImageView>(R.id.photo).layoutParams.height = currentSize.toInt()
        findViewById<ImageView>(R.id.photo).layoutParams.width = currentSize.toInt()
        val photoLp = findViewById<ImageView>(R.id.photo).layoutParams as FrameLayout.LayoutParams

        // The negative top margin lifts the photo by up to 50dp as the header expands.
        photoLp.topMargin = (-innerTopPhotoPadding * coefficient).toInt()
        // The largest left margin centres the photo. With a width of 400px and a size of 120px it
        // is 140px, and a coefficient of 0.5 gives 70px. If the centred margin is below
        // photoMinMargin, the first branch wins and photoMinMargin is used.
        val maxMarginLeft = (width / 2 - currentSize / 2).toInt()
        val currentMarginLeft = (maxMarginLeft * coefficient).toInt()
        photoLp.leftMargin = when {
            currentMarginLeft < photoMinMargin -> photoMinMargin
            currentMarginLeft > maxMarginLeft -> maxMarginLeft
            else -> currentMarginLeft
        }

        // Above 0.8 the fields become editable and three dividers replace the main one, while at
        // 0.8 or below this reverses.
        val expand = coefficient > 0.8
        if (expand != expanded) {
            if (expand) {
                findViewById<TextView>(R.id.nameTitle).fadeIn()
                findViewById<TextView>(R.id.surnameTitle).fadeIn()
                setEditable(findViewById(R.id.name), true)
                setEditable(findViewById(R.id.surname), true)
                findViewById<View>(R.id.dividerTop).fadeIn()
                findViewById<View>(R.id.dividerMiddle).fadeIn()
                findViewById<View>(R.id.dividerBottom).fadeIn()
                findViewById<View>(R.id.dividerMain).fadeOut()
            } else {
                findViewById<TextView>(R.id.nameTitle).fadeOut()
                findViewById<TextView>(R.id.surnameTitle).fadeOut()
                setEditable(findViewById(R.id.name), false)
                setEditable(findViewById(R.id.surname), false)
                findViewById<View>(R.id.dividerTop).fadeOut()
                findViewById<View>(R.id.dividerMiddle).fadeOut()
                findViewById<View>(R.id.dividerBottom).fadeOut()
                findViewById<View>(R.id.dividerMain).fadeIn()
            }
            expanded = expand
        }
    }

    /**
     * The behavior calls this on every nested scroll, so the keyboard closes while the header
     * resizes.
     */
    fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(findViewById<EditText>(R.id.name).windowToken, 0)
        imm.hideSoftInputFromWindow(findViewById<EditText>(R.id.surname).windowToken, 0)
    }

    /**
     * Clearing focusability in both modes keeps a collapsed field from taking focus or input.
     */
    private fun setEditable(editText: EditText, value: Boolean) {
        editText.isFocusable = value
        editText.isFocusableInTouchMode = value
    }
}
