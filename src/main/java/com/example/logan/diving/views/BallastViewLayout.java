/*
 * A touch-driven pile of inflated ballast rows: each finger release on the layout inflates a row,
 * which bounces from the top padding down onto the pile, and clicking a row removes it while the
 * remaining rows shift to close or keep the gap. ballastViews holds rows newest first, and
 * visibleCount, capped at maxVisibleCount, decides how high a new row lands. Once more rows exist
 * than the cap, older rows are pushed down one row height instead of the pile growing higher.
 * Every add and removal reports the new count through BallastCallback, which is called without a
 * null check and so must be set before any row is added or removed. A timed lock ignores further
 * taps until the current bounce has finished.
 */
package com.example.logan.diving.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.RelativeLayout;

import com.example.logan.diving.R;

import java.util.ArrayList;
import java.util.List;

public class BallastViewLayout extends RelativeLayout {

    public static final int BOUNCE_ANIMATION_DURATION = 1250;
    public static final int TRANSLATE_DOWN_ANIMATION_DURATION = 200;

    /**
     * Newest first, because addView inserts at index 0; removeView relies on this order to choose
     * which rows sit above or below the removed one.
     */
    private ArrayList<View> ballastViews = new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * Rows counted when computing the landing height; adds keep it at or below maxVisibleCount.
     */
    private int visibleCount;
    private int maxVisibleCount = 5;
    private Handler handler = new Handler(Looper.getMainLooper());

    private int paddingTop;
    private int ballastViewHeight;

    private boolean isAnimating;

    private BallastCallback ballastCallback;

    public BallastViewLayout(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
        init();
    }

    public BallastViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflater = LayoutInflater.from(context);
        init();
    }

    public BallastViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mInflater = LayoutInflater.from(context);
        init();
    }

    /**
     * Same path as a tap, but it does not check the lock, so it can start even while another row
     * is falling.
     */
    public void addFirstBallast() {
        View firstBallast = allocateBallastView();
        startFallDownAnimation(firstBallast);
        setAnimationLockWithDuration();
    }

    public ArrayList<View> getBallastViews() {
        return ballastViews;
    }

    public void setBallastCallback(BallastCallback ballastCallback) {
        this.ballastCallback = ballastCallback;
    }

    public interface BallastCallback {
        void onBallastChanged(int count);
    }

    public void init() {
        // 60dp row height and 120dp starting offset in pixels; at density 2 these are 120 px and
        // 240 px.
        ballastViewHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        paddingTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                // Only the release adds a row, and true is returned for every event so the DOWN is
                // consumed and the matching UP is delivered here.
                if (!isAnimating) {
                    View ballast = allocateBallastView();
                    startFallDownAnimation(ballast);
                    setAnimationLockWithDuration();
                }
                break;
        }

        return true;

    }

    @Override
    public void addView(View view) {
        super.addView(view);
        ballastViews.add(0, view);
        // Increment, then clamp: with five rows already counted, a sixth add leaves visibleCount
        // at 5.
        visibleCount = Math.min(maxVisibleCount, ++visibleCount);
    }

    @Override
    public void removeView(View view) {
        // With more rows than the cap, the removed row and every older row (index to end) move up
        // one row height; otherwise the newer rows (0 to index - 1), which rest above it, move
        // down one row to fill the gap. Example: three rows, removing the oldest at index 2 shifts
        // rows 0 and 1 down.
        int index = ballastViews.indexOf(view);

        if (isBallastViewsCountGreaterThanMaxVisibleCount()) {
            List<View> views = ballastViews.subList(index, getBallastViewsCount());
            animateYUp(views);
        } else {
            List<View> views = ballastViews.subList(0, index);
            animateYDown(views);
        }

        // The shifts start before the row leaves ballastViews, because the subList views above
        // index into that list and are iterated while it is still unchanged.
        super.removeView(view);
        ballastViews.remove(view);

        // Below the cap one fewer row is counted; at or above it the pile is still full at
        // maxVisibleCount.
        if (getBallastViewsCount() < maxVisibleCount) {
            visibleCount--;
        } else {
            visibleCount = maxVisibleCount;
        }
        ballastCallback.onBallastChanged(getBallastViewsCount());
    }

    private View allocateBallastView() {
        View ballast = mInflater.inflate(R.layout.ballast_icon_row, this, false);
        // A click on a row removes it through the overridden removeView, which shifts its
        // neighbours and reports the count.
        ballast.setOnClickListener(this::removeView);
        addView(ballast);
        return ballast;
    }

    private void startFallDownAnimation(View view) {
        // Older rows are pushed down first, so the new row lands in the freed top slot.
        animateYDownIfNeeded();
        fallDownAnimation(view);
        ballastCallback.onBallastChanged(getBallastViewsCount());
    }

    private void fallDownAnimation(View view) {
        // Falls from paddingTop to height - visibleCount * rowHeight; with height 1000, rows of
        // 120 and visibleCount 3 it lands at 640, just above the two earlier rows. Storing the
        // animator as the tag lets endRunningAnimation finish it later.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, paddingTop, (getHeight() - visibleCount * ballastViewHeight));
        animator.setDuration(BOUNCE_ANIMATION_DURATION);
        animator.setInterpolator(new BounceInterpolator());
        view.setTag(animator);
        animator.start();
    }

    private void setAnimationLockWithDuration() {
        isAnimating = true;
        // Removing the pending unlock first means repeated calls restart the full bounce wait
        // instead of unlocking early.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, BOUNCE_ANIMATION_DURATION);
    }

    private Runnable runnable = () -> isAnimating = false;


    private void animateYDown(View view) {
        endRunningAnimation(view);
        // The shift is relative to the current translation, which is why any running animation is
        // ended at its target first.
        final ObjectAnimator oa = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.getTranslationY(), view.getTranslationY() + ballastViewHeight);
        oa.setDuration(TRANSLATE_DOWN_ANIMATION_DURATION);
        view.setTag(oa);
        oa.start();
    }

    private void animateYUp(View view) {
        endRunningAnimation(view);
        final ObjectAnimator oa = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.getTranslationY(), view.getTranslationY() - ballastViewHeight);
        oa.setDuration(TRANSLATE_DOWN_ANIMATION_DURATION);
        view.setTag(oa);
        oa.start();
    }

    /**
     * A fall or shift still running on the view is ended at its target first, so the next shift
     * starts from there instead of racing it on the same property.
     */
    private void endRunningAnimation(View view) {
        if (view.getTag() instanceof ObjectAnimator && ((ObjectAnimator) view.getTag()).isRunning()) {
            ((ObjectAnimator) view.getTag()).end();
        }
    }

    private void animateYUp(List<View> views) {
        for (View view : views) {
            animateYUp(view);
        }
    }

    private void animateYDown(List<View> views) {
        for (View view : views) {
            animateYDown(view);
        }
    }

    private void animateYDownIfNeeded() {
        if (isBallastViewsCountGreaterThanMaxVisibleCount()) {
            // Starts at 1 to skip index 0, the row just added, which falls with its own animation.
            for (int i = 1; i < getBallastViewsCount(); i++) {
                View ballastView = ballastViews.get(i);
                animateYDown(ballastView);
            }
        }
    }

    private int getBallastViewsCount() {
        return ballastViews.size();
    }

    private boolean isBallastViewsCountGreaterThanMaxVisibleCount() {
        return getBallastViewsCount() > maxVisibleCount;
    }

    public void initWithCount(int ballastCount) {
        // Before layout the height is 0 and landing positions would be wrong, so it retries every
        // 700 ms until the view is measured; after that, all rows are added in one loop without
        // the tap lock and fall at the same time.
        if (getHeight() == 0) {
            postDelayed(() -> initWithCount(ballastCount), 700);
        } else {
            for (int i = 0; i < ballastCount; i++) {
                View view = allocateBallastView();
                startFallDownAnimation(view);
            }
        }
    }

}
