/*
 * Kotlin extension helpers for Android views, grouped by purpose: visibility toggles, sizing, text
 * and date formatting, text-change listeners with and without debounce, circular image loading,
 * and height-animated expand and collapse. Expand and collapse pair up through visibility: each
 * returns early when the view is already in its target state, and each ends by setting the state
 * the other checks. The measurement helpers choose units either from a passed MeasureSystem or
 * from the global App setting. None of the helpers hold state of their own, except the debounced
 * listener, whose pending task lives in its closure.
 */
package com.example.logan.diving.extensions

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.example.logan.diving.App
import com.example.logan.diving.R
import com.example.logan.diving.utils.CircleTransform
import com.example.logan.diving.utils.localizedString
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import dive.number.data.database.dive.RDive
import dive.number.data.model.MeasureSystem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun View.visible(flag: Boolean) {
    this.visibility = if (flag) View.VISIBLE else View.GONE
}

fun View.show() = visible(true)

fun View.hide() = visible(false)

fun View.invisible() {
    this.visibility = View.INVISIBLE
}
fun View.invisible(flag: Boolean) { // inversed
    this.visibility = if (flag) View.INVISIBLE else View.VISIBLE
}

/**
 * Sets width and height to the same value, truncating any fraction (48.7 becomes 48); the view
 * needs non-null layoutParams, and reassigning them makes the view lay out again.
 */
fun View.size(size: Number) {
    val layoutParams = this.layoutParams
    layoutParams.width = size.toInt()
    layoutParams.height = size.toInt()
    this.layoutParams = layoutParams
}

fun TextView.asDate(date: Date) {
    // Locale.US fixes the digit characters, so the date always reads like 05.03.2021 whatever the
    // device language.
    this.text = SimpleDateFormat("dd.MM.yyyy", Locale.US).format(date)
}

fun EditText.after(callback: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            callback(s.toString())
        }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
}

/**
 * Debounces typing: each edit cancels the pending task and schedules a new one, so with delay 500
 * and edits at 0 and 300 ms the callback runs once, at 800 ms.
 */
fun EditText.afterTextChangedWithDelay(delay: Long, callback: (String) -> Unit) {
    val handler = Handler(Looper.getMainLooper())
    // Shared by every edit through the closure; it is null until the first edit, so the first
    // removeCallbacks has nothing to cancel.
    var runnable: Runnable? = null

    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Remove any previously scheduled runnable
            handler.removeCallbacks(runnable)

            // Schedule the callback to be executed after the specified delay
            runnable = Runnable {
                // The Editable is read when the task runs, so it yields the text at that moment.
                callback(s.toString())
            }
            handler.postDelayed(runnable, delay)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
}

/**
 * Null paths and the names avatar1 to avatar9 map straight to bundled drawables; anything else is
 * fetched over the network.
 */
fun ImageView.loadAsCircle(path: String?) {
    if (path == null) {
        this.setImageResource(R.drawable.photo_placeholder)
        return
    }
    if (path == "avatar1") {
        this.setImageResource(R.drawable.avatar1)
        return
    }
    if (path == "avatar2") {
        this.setImageResource(R.drawable.avatar2)
        return
    }
    if (path == "avatar3") {
        this.setImageResource(R.drawable.avatar3)
        return
    }
    if (path == "avatar4") {
        this.setImageResource(R.drawable.avatar4)
        return
    }
    if (path == "avatar5") {
        this.setImageResource(R.drawable.avatar5)
        return
    }
    if (path == "avatar6") {
        this.setImageResource(R.drawable.avatar6)
        return
    }
    if (path == "avatar7") {
        this.setImageResource(R.drawable.avatar7)
        return
    }
    if (path == "avatar8") {
        this.setImageResource(R.drawable.avatar8)
        return
    }
    if (path == "avatar9") {
        this.setImageResource(R.drawable.avatar9)
        return
    }
    // Each call builds its own Picasso instance backed by OkHttp; paths without "http" get the
    // http scheme prefixed before loading.
    Picasso.Builder(this.context)
            .downloader(OkHttp3Downloader(this.context))
            .build()
            .load(
                    if (path.contains("http").or(path.contains("https"))) path
                    else "http://$path"
            )
            .error(R.drawable.photo_placeholder)
            .placeholder(R.drawable.photo_placeholder)
            .transform(CircleTransform())
            .into(this)
}

/**
 * The after callback runs only when an animation actually plays; an already visible view returns
 * at once without calling it.
 */
fun View.expand(after: (() -> Unit)? = null) {
    if (this.visibility == View.VISIBLE) return

    val targetHeight: Int

    // Height starts at 1 so the view does not show at full size when it becomes visible.
    this.layoutParams.height = 1
    this.visibility = View.VISIBLE

    val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    // UNSPECIFIED specs let the view report its natural height, which becomes the animation
    // target.
    this.measure(widthSpec, heightSpec)

    targetHeight = this.measuredHeight

    val animation: Animation = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            if (interpolatedTime == 1f) {
                // At the end the height goes back to WRAP_CONTENT so later content changes can
                // resize the view.
                this@expand.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                after?.invoke()
            } else {
                // With targetHeight 200 and interpolatedTime 0.25 the height is 50.
                this@expand.layoutParams.height = (targetHeight * interpolatedTime).toInt()
            }
            this@expand.requestLayout()
        }

        override fun willChangeBounds(): Boolean {
            return true
        }
    }
    animation.duration = 300L // Анімація розгортання за 300 мілісекунд
    this.startAnimation(animation)
}

fun View.collapse(after: (() -> Unit)? = null) {
    if (this.visibility == View.GONE) return

    // Uses the height from the last measure pass, so the view should already have been laid out.
    val initialHeight = this.measuredHeight

    val animation: Animation = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            if (interpolatedTime == 1f) {
                this@collapse.visibility = View.GONE
                after?.invoke()
            } else {
                // With initialHeight 200 and interpolatedTime 0.75 the height is 200 - 150 = 50.
                this@collapse.layoutParams.height = initialHeight - (initialHeight * interpolatedTime).toInt()
            }
            this@collapse.requestLayout()
        }

        override fun willChangeBounds(): Boolean {
            return true
        }
    }
    animation.duration = 300L // Анімація згортання за 300 мілісекунд
    this.startAnimation(animation)
}

fun TextView.temperature(temp: Double, measureSystem: MeasureSystem) {
    text = when (measureSystem) {
        // Any system other than IMPERIAL shows Celsius; toInt truncates toward zero, so 21.9 shows
        // 21 and -3.7 shows -3.
        MeasureSystem.IMPERIAL -> "${temp.toInt()} °F"
        else -> "${temp.toInt()} °C"
    }
}

fun TextView.diveVisibility(dive: RDive) {
    // Reads the unit from the global App setting instead of taking it as a parameter.
    if (App.isImperialMeasureSystem)
        text = context.getString(R.string.ft_format, dive.visibility.toInt().toString())
    else text = context.getString(R.string.meter_format, dive.visibility.toInt().toString())
}

fun TextView.depth(depth: Double, measureSystem: MeasureSystem) {
    text = when (measureSystem) {
        MeasureSystem.IMPERIAL -> context.getString(R.string.ft_format, depth.withFractionDefault())
        else -> context.getString(R.string.meter_format, depth.withFractionDefault())
    }
}

fun TextView.measureSystem() {
    text = App.measureSystem.localizedString(context)
}

fun TextView.asString(): String {
    return text.toString()
}

fun EditText.selectTheEnd() {
    // Posting defers the selection until queued work on the view has run, so the length used is
    // that of the text present by then.
    post { this.setSelection(this.text.length) }
}

fun ViewGroup.inflate(res: Int): View
        = LayoutInflater.from(this.context).inflate(res,this,false)

/**
 * Reaches the ViewPager2's inner RecyclerView by reflection and doubles its touch slop, so more
 * finger travel is needed before a page drag starts (8 px becomes 16 px); each further call
 * doubles it again.
 */
fun ViewPager2.reduceDragSensitivity(){
    val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
    recyclerViewField.isAccessible = true
    val recyclerView = recyclerViewField.get(this) as RecyclerView

    val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
    touchSlopField.isAccessible = true
    val touchSlop = touchSlopField.get(recyclerView) as Int
    touchSlopField.set(recyclerView, touchSlop * 2)
}
