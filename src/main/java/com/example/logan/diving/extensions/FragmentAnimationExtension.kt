/*
 * Runs circular "shrink to a point" exits and background colour fades on a fragment's root view.
 * The centre helpers give a view's midpoint in screen coordinates, and the fragment extensions
 * move that point into the fragment view's own coordinates before starting the reveal animator.
 * When the fragment has no context, nothing runs and the listener is not called. Before Lollipop
 * there is no animation and the listener fires at once.
 */
package com.example.logan.diving.extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewAnimationUtils
import androidx.fragment.app.Fragment
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

/**
 * @Description: 添加动画扩展
 */

fun View.centerX(): Int {
    // Adds half the width to the left edge on screen, so a view at x = 100 that is 50 wide gives
    // 125.
    var xy = intArrayOf(0, 0)
    this.getLocationOnScreen(xy)
    return xy[0] + this.width / 2
}

fun View.centerY(): Int {
    var xy = intArrayOf(0, 0)
    this.getLocationOnScreen(xy)
    // The y value is the vertical middle of the view in screen coordinates.
    return xy[1] + this.height / 2
}

/**
 * The listener fires only when the animation ends, or at once on older releases, so a caller can
 * remove the fragment there without cutting the animation short.
 */
fun Fragment.circularDismissAnimation(origin: View, listener: (() -> Unit)? = null) {
    context?.let {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The reveal centre is relative to the fragment's view, so its screen offset is taken off.
            val xy = intArrayOf(0, 0).also { view?.getLocationOnScreen(it) }
            startCircularExitAnimation(it, view, origin.centerX() - xy[0], origin.centerY() - xy[1], listener)
        } else {
            listener?.invoke()
        }
    }
}

/**
 * The colour fade uses the same medium duration as the circular exit, so both finish together.
 */
fun Fragment.circularDismissAnimation(origin: View, startColor: Int, endColor: Int, listener: (() -> Unit)? = null) {
    context?.let {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val duration = it.resources.getInteger(android.R.integer.config_mediumAnimTime)
            startColorAnimation(view, startColor, endColor, duration)
            val xy = intArrayOf(0, 0).also { view?.getLocationOnScreen(it) }
            startCircularExitAnimation(it, view, origin.centerX() - xy[0], origin.centerY() - xy[1], listener)
        } else {
            listener?.invoke()
        }
    }
}

fun startCircularExitAnimation(context: Context, v: View?, cx: Int, cy: Int, listener: (() -> Unit)? = null) {
    // The starting radius is the view's diagonal, which covers the whole view from any centre
    // inside it; a 300 by 400 view gives 500, and a null view gives 0.
    val initialRadius = Math.sqrt(((v?.width?.times(v.width) ?: 0) + (v?.height?.times(v.height) ?: 0)).toDouble()).toFloat()
    val duration = context.resources.getInteger(android.R.integer.config_mediumAnimTime)
    // The radius shrinks from the diagonal to zero, so the view is hidden at the end.
    val animator = ViewAnimationUtils.createCircularReveal(v, cx, cy, initialRadius, 0f)
    animator.duration = duration.toLong()
    animator.interpolator = FastOutSlowInInterpolator()
    animator.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            listener?.invoke()
        }
    });
    animator.start()
}

/**
 * ArgbEvaluator blends each colour channel separately; interpolating the packed ints directly
 * would pass through unrelated colours.
 */
fun startColorAnimation(v: View?, startColor: Int, endColor: Int, duration: Int) {
    var anim = ValueAnimator()
    anim.setIntValues(startColor, endColor)
    anim.setEvaluator(ArgbEvaluator())
    anim.addUpdateListener({ valueAnimator -> v?.setBackgroundColor(valueAnimator.animatedValue as Int) })
    anim.duration = duration.toLong()
    anim.start()
}
