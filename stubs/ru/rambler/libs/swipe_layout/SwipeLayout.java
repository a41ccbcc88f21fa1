// Stand-in for ru.rambler's SwipeLayout: a FrameLayout whose center child is dragged sideways to reveal the child with layout_gravity left/start or right/end.
package ru.rambler.libs.swipe_layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * Children are told apart by android:layout_gravity: left/start is the left side view, right/end the
 * right side view, anything else the center view, which is laid out across the layout. Side views sit
 * just outside the center view and are clipped until a horizontal drag moves everything sideways.
 * A released drag settles open when more than half a side view shows, and closed otherwise.
 */
public class SwipeLayout extends FrameLayout {

    public interface OnSwipeListener {
        void onBeginSwipe(SwipeLayout swipeLayout, boolean moveToRight);

        void onSwipeClampReached(SwipeLayout swipeLayout, boolean moveToRight);

        void onLeftStickyEdge(SwipeLayout swipeLayout, boolean moveToRight);

        void onRightStickyEdge(SwipeLayout swipeLayout, boolean moveToRight);
    }

    private final int touchSlop;
    private OnSwipeListener onSwipeListener;
    /** Horizontal shift of all children: above 0 shows the left view, below 0 the right view. */
    private int offset;
    private float downX;
    private float downY;
    private int downOffset;
    private boolean dragging;
    private ValueAnimator animator;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public OnSwipeListener getOnSwipeListener() {
        return onSwipeListener;
    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        this.onSwipeListener = onSwipeListener;
    }

    /** Closes at once. */
    public void reset() {
        cancelAnimation();
        setOffset(0);
    }

    /** Closes with a short animation. */
    public void animateReset() {
        animateTo(0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View center = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && side(child) == 0) {
                center = child;
                break;
            }
        }
        int childTop = getPaddingTop();
        int centerLeft = getPaddingLeft() + offset;
        int centerRight = center != null ? centerLeft + center.getMeasuredWidth()
                : centerLeft + right - left - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            int side = side(child);
            int childLeft = side < 0 ? centerLeft - width : side > 0 ? centerRight : centerLeft;
            child.layout(childLeft, childTop, childLeft + width, childTop + height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) startDragIfHorizontal(ev);
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            down(ev);
        } else if (action == MotionEvent.ACTION_MOVE && !dragging && startDragIfHorizontal(ev)) {
            // the gesture is a swipe now, not a press
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (dragging) {
            if (action == MotionEvent.ACTION_MOVE) {
                drag((int) (ev.getX() - downX));
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                dragging = false;
                settle();
            }
            return true;
        }
        // Taking the down event keeps the following moves coming here, so a swipe can start.
        return super.onTouchEvent(ev) || action == MotionEvent.ACTION_DOWN;
    }

    private void down(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        downOffset = offset;
        dragging = false;
    }

    private boolean startDragIfHorizontal(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(dy)) {
            return false;
        }
        dragging = true;
        cancelAnimation();
        downX = ev.getX();
        downOffset = offset;
        ViewParent parent = getParent();
        if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
        if (onSwipeListener != null) onSwipeListener.onBeginSwipe(this, dx > 0);
        return true;
    }

    private void drag(int dx) {
        int before = offset;
        setOffset(downOffset + dx);
        if (onSwipeListener != null && offset != before) {
            if (offset == sideWidth(-1) && offset > 0) onSwipeListener.onSwipeClampReached(this, true);
            if (offset == -sideWidth(1) && offset < 0) onSwipeListener.onSwipeClampReached(this, false);
        }
    }

    private void settle() {
        int leftWidth = sideWidth(-1);
        int rightWidth = sideWidth(1);
        int target = 0;
        if (offset > 0 && offset > leftWidth / 2) target = leftWidth;
        if (offset < 0 && -offset > rightWidth / 2) target = -rightWidth;
        animateTo(target);
    }

    private void animateTo(final int target) {
        cancelAnimation();
        if (offset == target) {
            stuck(target);
            return;
        }
        animator = ValueAnimator.ofInt(offset, target).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) stuck(target);
            }
        });
        animator.start();
    }

    private void stuck(int target) {
        if (onSwipeListener == null || target == 0) return;
        if (target > 0) {
            onSwipeListener.onLeftStickyEdge(this, true);
        } else {
            onSwipeListener.onRightStickyEdge(this, false);
        }
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void setOffset(int newOffset) {
        newOffset = Math.max(-sideWidth(1), Math.min(sideWidth(-1), newOffset));
        int delta = newOffset - offset;
        if (delta == 0) return;
        offset = newOffset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetLeftAndRight(delta);
        }
        invalidate();
    }

    /** Width of the left (-1) or right (1) side view, 0 if there is none. */
    private int sideWidth(int side) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && side(child) == side) return child.getMeasuredWidth();
        }
        return 0;
    }

    /** -1 for a left side view, 1 for a right side view, 0 for the center view. */
    private int side(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        if (gravity == LayoutParams.UNSPECIFIED_GRAVITY) return 0;
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.LEFT) return -1;
        if (horizontal == Gravity.RIGHT) return 1;
        return 0;
    }
}
