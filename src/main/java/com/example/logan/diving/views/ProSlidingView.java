/*
 * Lets the user drag the slidingContent child down from a top strip to dismiss it. A
 * single-pointer touch that starts within topTouchSlopHeight of the top is intercepted once it
 * moves past the touch slop; later moves then scroll the content down and fade it. On release it
 * snaps closed if pulled at least snapToCloseDistance, otherwise back open, animating the "scroll"
 * property. The listener is told only when the state actually changes, and it needs to be set
 * before then.
 */
package com.example.logan.diving.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import com.example.logan.diving.R;

public class ProSlidingView extends FrameLayout {

    private static final String TAG = ProSlidingView.class.getSimpleName();
    private static final Interpolator INTERPOLATOR = new Interpolator() {
        @Override
        public float getInterpolation(float input) {
            // Quintic ease-out 1 + (t - 1)^5: fast start, slow finish; at t = 0.5 it is already
            // 0.96875.
            return 1 + ((--input) * input * input * input * input);
        }
    };
    private static final int EXIT_FLING_ANIMATION_DURATION_MS = 700;

    private View slidingContent;
    private int topTouchSlopHeight;
    private int touchSlop;
    private float lastTouchY;
    private boolean isBeingDragged;
    private boolean receivedDown;
    private boolean interceptTouchEvent;
    private boolean locked;
    private int snapToCloseDistance;
    private boolean fadeWithSlideAnimation = true;
    private State state = State.STATE_OPENED;
    private VelocityTracker velocityTracker;
    private OnSlidingViewChangeListener onSlidingViewChangeListener;

    public ProSlidingView(Context context) {
        super(context);
        init();
    }

    public ProSlidingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProSlidingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public enum State {
        STATE_CLOSED,
        STATE_OPENED
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setOnSlidingViewChangeListener(OnSlidingViewChangeListener onSlidingViewChangeListener) {
        this.onSlidingViewChangeListener = onSlidingViewChangeListener;
    }

    public interface OnSlidingViewChangeListener {
        void onSlidingViewClosed();
        void onSlidingViewOpened();
    }

    private void init() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        topTouchSlopHeight = (int) getResources().getDimension(R.dimen.layout_sliding_top_touch_slop_height);
        // The close distance uses the same dimension as the height of the draggable top strip.
        snapToCloseDistance = (int) getResources().getDimension(R.dimen.layout_sliding_top_touch_slop_height);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content that moves is found by id once inflation is done; scrolling and fading apply
        // to it, not to this layout.
        slidingContent = findViewById(wa.diving.R.id.slidingContent);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        // Short-circuit order matters: isTouchInActiveArea also stores interceptTouchEvent for
        // onTouchEvent, and shouldStartDrag runs only for a single pointer inside the strip.
        return isSinglePointer(event) && isTouchInActiveArea(event) && shouldStartDrag(event);
    }

    private boolean isTouchInActiveArea(MotionEvent event) {
        return interceptTouchEvent = event.getY() <= topTouchSlopHeight;
    }

    private boolean isSinglePointer(MotionEvent event) {
        return event.getPointerCount() == 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches outside the strip fall back to the default FrameLayout handling.
        if (!interceptTouchEvent) {
            return super.onTouchEvent(event);
        }

        int action = event.getAction();
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        // Until a drag starts each event is checked again for the slop; a release after a DOWN
        // with no drag is treated as a click.
        if (!isBeingDragged) {
            if (shouldStartDrag(event)) {
                return true;
            }
            if (action == MotionEvent.ACTION_UP && receivedDown) {
                return performClick();
            }
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                if (locked) {
                    return true;
                }

                final float deltaY = updatePositionAndComputeDelta(event);
                // getCurrentScroll is the downward offset; with 100 px current and a 20 px
                // downward move, deltaY is -20 and the new scroll is 120.
                final int contentNewY = (int) (getCurrentScroll() - deltaY);
                setScroll(contentNewY);

                // Any drag move cancels the pending click.
                receivedDown = false;
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                stopDrag();
                receivedDown = false;
                break;
            }
            default:
                break;
        }
        return true;
    }

    private boolean shouldStartDrag(MotionEvent event) {
        // A call during an active drag clears the flag and reports no new drag.
        if (isBeingDragged) {
            isBeingDragged = false;
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                if (motionShouldStartDrag(event)) {
                    // The reference point resets where the slop is crossed, so scrolling does not
                    // jump by the slop distance.
                    updateLastEventPosition(event);
                    isBeingDragged = true;
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                updateLastEventPosition(event);
                receivedDown = true;
                break;
            }
        }
        return false;
    }

    private void stopDrag() {
        isBeingDragged = false;
        snap();
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private int getCurrentScroll() {
        // Pulling the content down makes scrollY negative; negating it gives a positive pixel
        // offset.
        return -slidingContent.getScrollY();
    }

    private void snap() {
        // Either open or closed is always animated, so the content never rests at a partial drag.
        final boolean shouldClose = Math.abs(getCurrentScroll()) >= snapToCloseDistance;
        if (shouldClose) {
            animateState(State.STATE_CLOSED);
        } else {
            animateState(State.STATE_OPENED);
        }
    }

    private float updatePositionAndComputeDelta(MotionEvent event) {
        final float lastTouchY = this.lastTouchY;
        updateLastEventPosition(event);
        return lastTouchY - this.lastTouchY;
    }

    private void updateLastEventPosition(MotionEvent event) {
        lastTouchY = event.getY();
    }

    private boolean motionShouldStartDrag(MotionEvent event) {
        final float yDiff = event.getY() - lastTouchY;
        // Movement beyond the slop in either direction starts a drag, though setScroll ignores
        // upward positions below zero.
        return yDiff > touchSlop || yDiff < -touchSlop;
    }

    public void setScroll(int newValue) {
        // Negative values are ignored, so the content never moves above its rest position.
        if (newValue < 0) {
            return;
        }
        slidingContent.setScrollY(-newValue);

        if (fadeWithSlideAnimation) {
            // Linear fade with the offset: height 1000 and scroll 250 give alpha 0.75; fully
            // closed at height gives 0.
            float alpha = 1 - ((float) newValue / getHeight());
            slidingContent.setAlpha(alpha);
        }
    }

    private void animateScroll(int startValue, int finalValue, AnimatorListenerAdapter listener) {
        // ObjectAnimator drives the public setScroll(int) setter by the "scroll" name; the start
        // value is passed explicitly.
        final ObjectAnimator animator = ObjectAnimator.ofInt(this, "scroll", startValue, finalValue);
        animator.setInterpolator(INTERPOLATOR);
        animator.setDuration(EXIT_FLING_ANIMATION_DURATION_MS);
        animator.addListener(listener);
        animator.start();
    }

    public void animateState(final State state) {
        // Captured before the state is overwritten, so the end callback knows whether to notify.
        final boolean stateChanged = this.state != state;
        this.state = state;
        final AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (stateChanged) {
                    notifyCallback();
                }
            }
        };

        final int currentScroll = getCurrentScroll();
        // Closed means scrolled down by the full view height; open means back at zero.
        final int newScroll = state == State.STATE_CLOSED ? getHeight() : 0;
        animateScroll(currentScroll, newScroll, listener);
    }

    private void notifyCallback() {
        switch (state) {
            case STATE_OPENED:
                onSlidingViewChangeListener.onSlidingViewOpened();
                break;
            case STATE_CLOSED:
                onSlidingViewChangeListener.onSlidingViewClosed();
                break;
        }
    }
}
