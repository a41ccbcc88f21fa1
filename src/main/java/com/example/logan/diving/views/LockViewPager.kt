/*
 * A ViewPager whose locked flag, while set, blocks both swipe paging and programmatic page
 * changes.
 */
package com.example.logan.diving.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class LockViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ViewPager(context, attrs) {

    var locked = false

    /**
     * When locked, super is never called, so the pager's drag handling never sees the touch.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent) = !locked && super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(ev: MotionEvent) = !locked && super.onTouchEvent(ev)

    override fun setCurrentItem(item: Int) = setCurrentItem(item, true)

    /**
     * While locked the request is dropped rather than deferred, so the page stays where it was
     * after unlocking.
     */
    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        if (locked) return
        else super.setCurrentItem(item, smoothScroll)
    }
}
