/*
 * Resizes a ProfileHeader by taking nested scroll distance from a NestedScrollView. headerHeight
 * holds the current height, and updateHeaderHeight applies it to the header, to the scroll
 * target's top padding and to the header's animate coefficient. When scrolling stops, a runnable
 * is posted 500ms later, and it animates the header to the nearer bound if the last scroll left
 * the height between the bounds. Any new scroll or touch cancels that pending runnable first.
 */
package com.example.logan.diving.ui.profile

import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView

import com.example.logan.diving.R

class ProfileHeaderBehavior : CoordinatorLayout.Behavior<ProfileHeader> {

    /**
     * Current height in pixels, shared by the scroll handler and the snap animator, which both
     * write it before calling updateHeaderHeight.
     */
    var headerHeight = ProfileHeader.minHeaderHeight

    /**
     * True only when the last scroll ended strictly between the bounds. A clamped height is
     * already at a bound and needs no snap.
     */
    private var shouldAdjustHeaderHeight = false

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds the pending snap so that later scrolls and touches can cancel it.
     */
    private var viewCloserRunnable: Runnable? = null

    constructor() : super()

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: ProfileHeader,
        dependency: View
    ): Boolean {
        return dependency is NestedScrollView
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: ProfileHeader,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        // Accepts every nested scroll on any axis, so all scrolls from the content reach
        // onNestedScroll.
        return true
    }

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        profileHeader: ProfileHeader,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {
        profileHeader.hideKeyboard()
        val layoutParams = profileHeader.layoutParams
        // Resizes on unconsumed scroll or on upward content scroll. For example, a height of 500px
        // with dyConsumed 30 gives 470px, and dyUnconsumed -40 at the top of the list gives 540px.
        if (dyUnconsumed != 0 || dyConsumed > 0) {
            headerHeight = layoutParams.height - dyUnconsumed - dyConsumed
            shouldAdjustHeaderHeight = when {
                headerHeight > ProfileHeader.maxHeaderHeight -> {
                    headerHeight = ProfileHeader.maxHeaderHeight
                    false
                }
                headerHeight < ProfileHeader.minHeaderHeight -> {
                    headerHeight = ProfileHeader.minHeaderHeight
                    false
                }
                else -> true
            }
            updateHeaderHeight(profileHeader, target)
            // While the header is taller than its minimum, the content scroll is reset to 0, so
            // the header shrinks fully before the content moves.
            if (headerHeight > ProfileHeader.minHeaderHeight) {
                target.scrollY = 0
            }
        }
        handler.removeCallbacks(viewCloserRunnable)
        super.onNestedScroll(
            coordinatorLayout,
            profileHeader,
            target,
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            type
        )
        // Overscroll past the content's end stops the non-touch (fling) nested scroll on the
        // nestedScrollView, so the fling does not keep pushing the header.
        if (dyUnconsumed > 0) {
            ViewCompat.stopNestedScroll(
                coordinatorLayout.findViewById(R.id.nestedScrollView),
                ViewCompat.TYPE_NON_TOUCH
            )
        }
    }

    override fun onTouchEvent(
        parent: CoordinatorLayout,
        child: ProfileHeader,
        ev: MotionEvent
    ): Boolean {
        // Forwards intercepted touches to the header so its fields receive them.
        return child.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: ProfileHeader,
        ev: MotionEvent
    ): Boolean {
        // A touch means the user is interacting, so a pending snap is dropped.
        handler.removeCallbacks(viewCloserRunnable)
        when (ev.action) {
            // ACTION_DOWN is passed to the header but still falls through to return false. MOVE
            // and CANCEL are left to the children, and other actions are intercepted when the
            // header handles them.
            MotionEvent.ACTION_DOWN -> child.dispatchTouchEvent(ev)
            MotionEvent.ACTION_MOVE -> return false
            MotionEvent.ACTION_CANCEL -> return false
            else -> return child.dispatchTouchEvent(ev)
        }
        return false
    }

    private fun updateHeaderHeight(profileHeader: ProfileHeader, target: View) {
        profileHeader.layoutParams.height = headerHeight
        target.setPadding(0, headerHeight, 0, 0)
        // The coefficient is the normalised height, so 200dp between 100dp and 300dp gives 0.5.
        // The 1f factors force float division.
        profileHeader.animate(
            (1f * headerHeight - ProfileHeader.minHeaderHeight) /
                    (1f * ProfileHeader.maxHeaderHeight - ProfileHeader.minHeaderHeight)
        )
    }

    private fun adjustHeaderHeight(profileHeader: ProfileHeader, target: View) {
        val currentHeight = profileHeader.layoutParams.height
        // The midpoint is 200dp. A height below it snaps to the minimum, and a height at or above
        // it snaps to the maximum.
        val targetHeight = if (headerHeight < (ProfileHeader.minHeaderHeight + ProfileHeader.maxHeaderHeight) / 2) {
            ProfileHeader.minHeaderHeight
        } else {
            ProfileHeader.maxHeaderHeight
        }
        val valueAnimator = ValueAnimator.ofInt(currentHeight, targetHeight)
        valueAnimator.addUpdateListener {
            // Each animation frame writes headerHeight and reapplies it through the same path as
            // scrolling, over 300ms.
            headerHeight = valueAnimator.animatedValue as Int
            updateHeaderHeight(profileHeader, target)
        }
        valueAnimator.duration = 300
        valueAnimator.start()
    }

    override fun onStopNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: ProfileHeader,
        target: View,
        type: Int
    ) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type)
        handler.removeCallbacks(viewCloserRunnable)
        // Reads shouldAdjustHeaderHeight when it runs, 500ms after the scroll stops, so it uses
        // the final state of the scroll.
        viewCloserRunnable = Runnable {
            if (shouldAdjustHeaderHeight) {
                adjustHeaderHeight(child, target)
            }
        }
        handler.postDelayed(viewCloserRunnable, 500)
    }
}
