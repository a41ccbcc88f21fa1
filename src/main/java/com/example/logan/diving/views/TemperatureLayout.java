/*
 * A vertical wheel picker built on a RelativeLayout: it draws a bitmap row repeatedly, projected
 * onto a half cylinder, and lets the user scroll it by touch. All position state is totalScrollY
 * in pixels. onDraw turns it into a row index and reports that index to the callback on every
 * frame. Drags change totalScrollY directly. Flings and releases start runnables on a one-thread
 * scheduler; these runnables step totalScrollY and send messages to handler, which invalidates,
 * chains a finished fling into a snap, and ends with a delayed selection. onMeasure must run
 * before drawing, because it computes all the geometry.
 */
package com.example.logan.diving.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.example.logan.diving.R;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class TemperatureLayout extends RelativeLayout {
    private static final String TAG = TemperatureLayout.class.getSimpleName();
    public static final int MSG_INVALIDATE    = 1000;
    public static final int MSG_SCROLL_LOOP   = 2000;
    public static final int MSG_SELECTED_ITEM = 3000;

    /**
     * minIndex and maxIndex bound scrolling: totalScrollY stays within 0 to (maxIndex - minIndex)
     * * indicatorHeight.
     */
    private int minIndex, maxIndex, temperature;

    private final Paint linePaint = new Paint();
    private Bitmap tempIndicator;
    private GestureDetector gestureDetector;
    private OnTemperatureChangeCallback onTemperatureChangeCallback;
    /**
     * With a single thread, a fling and a snap runnable never run at the same time;
     * scheduledFuture tracks the one task that cancelSchedule stops.
     */
    private final ScheduledExecutorService executorService = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> scheduledFuture;
    private ScheduledFuture<?> scheduledFutureScrollToTemp;
    private final WheelViewGestureListener onGestureListener = new WheelViewGestureListener();
    private int indicatorHeight;
    private int indicatorWidth;
    private int drawCount;
    /**
     * A value of 0 shows maxIndex in the center, and each indicatorHeight pixels of scroll lowers
     * the shown index by one. Both the UI thread and the executor thread write it.
     */
    private int totalScrollY;
    /**
     * topLineY and bottomLineY bound a band one indicatorHeight tall around the vertical center of
     * the circle.
     */
    private int topLineY;
    private int bottomLineY;
    private int widgetWidth;
    private int widgetHeight;
    private int oneThirdWidth;
    private int drawIndicatorLeftX;
    private int circularDiameter;
    private int circularRadius;
    private int paddingTopBottom;


    public void setMaxIndex(int maxIndex) {
        this.maxIndex = maxIndex;
    }

    public void setMinIndex(int minIndex) {
        this.minIndex = minIndex;
    }

    public TemperatureLayout(Context context) {
        super(context);
        init();
    }

    public TemperatureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TemperatureLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // ViewGroups skip onDraw by default, so without this call the wheel would never be
        // painted.
        this.setWillNotDraw(false);
        tempIndicator = BitmapFactory.decodeResource(this.getResources(), R.drawable.temp_picker);
        indicatorHeight = tempIndicator.getHeight();
        indicatorWidth = tempIndicator.getWidth();
        gestureDetector = new GestureDetector(getContext(), onGestureListener);
        // With long press enabled, GestureDetector stops reporting onScroll after a long press, so
        // a held finger could no longer drag.
        gestureDetector.setIsLongpressEnabled(false);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        widgetWidth = this.getMeasuredWidth();
        widgetHeight = this.getMeasuredHeight();

        // The view height is treated as half the circumference of a circle, so r = h / PI.
        // Example: height 628 gives diameter 399, radius 199, padding (628 - 399) / 2 = 114, and
        // with a row height of 40 the band runs from 293 to 333.
        circularDiameter = (int) (widgetHeight * 2 / Math.PI);
        circularRadius = (int) (widgetHeight / Math.PI);
        paddingTopBottom = (widgetHeight - circularDiameter) / 2;
        topLineY = paddingTopBottom + (int) ((circularDiameter - indicatorHeight) / 2.0F);
        bottomLineY = paddingTopBottom + (int) ((circularDiameter + indicatorHeight) / 2.0F);

        oneThirdWidth = widgetWidth / 3;
        // Centers the bitmap inside the right third. Example: width 300 and bitmap width 60 give
        // 200 + 20 = 220.
        drawIndicatorLeftX = oneThirdWidth * 2 + (oneThirdWidth - indicatorWidth) / 2;

        drawCount = 7;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector returns false for events it does not consume, such as a release after a
        // slow drag with no fling; each such event starts a snap to the nearest row.
        boolean eventConsumed = gestureDetector.onTouchEvent(event);
        if (!eventConsumed) {
            // user event action up
            startSmoothScrollTo();
        }
        // Always returning true keeps the rest of the gesture's events coming to this view.
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        // The scroll offset is the only view state kept across recreation.
        ss.totalScroll = totalScrollY;
        return ss;
    }

    private static class SavedState extends BaseSavedState {
        int totalScroll;

        /**
         * Constructor called from {@link TemperatureLayout#onSaveInstanceState()}
         */
        public SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in) {
            super(in);
            // The read order must match writeToParcel.
            totalScroll = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(totalScroll);
        }

        /**
         * The Parcelable framework needs this CREATOR to rebuild SavedState from a parcel.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state came from this view's onSaveInstanceState.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        totalScrollY = ss.totalScroll;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: maxIndex 40, height 40 and scroll 130 give center index 40 - 3 = 37 and top
        // offset 10, which shifts every row up by 10 px.
        int centerIndicatorIndex = maxIndex - totalScrollY / indicatorHeight;
        int centerIndicatorTop = totalScrollY % indicatorHeight;

        if (onTemperatureChangeCallback != null) {
            onTemperatureChangeCallback.currentIndex(centerIndicatorIndex);
        }

        for (int i = 0; i < drawCount; i++) {
            canvas.save();
            // The arc length of row i below the top, divided by the radius, gives its angle on the
            // circle. Example: i = 3, height 40, top offset 10 and radius 199 give 110 / 199 ≈
            // 0.553 rad ≈ 31.7°.
            double radian = (i * (float) indicatorHeight - centerIndicatorTop) / circularRadius;
            float angle = (float) (180 * radian / Math.PI);
            // Rows at 0° or at 180° and beyond lie off the visible half of the cylinder. restore
            // balances the save above.
            if (angle >= 180 || angle <= 0) {
                canvas.restore();
            } else {
                // r(1 - cos) places the row on the circle, and half of the scaled height is
                // subtracted to center it. Example: 199 - 169.4 - 10.5 ≈ 19.1, plus padding gives
                // 133.
                double offsetY = circularRadius - circularRadius * Math.cos(radian) - Math.sin(radian) * indicatorHeight / 2D;
                int translateY = (int) offsetY + paddingTopBottom;
                canvas.translate(0.0F, translateY);
                // Scaling by sin flattens rows near the top and bottom edges, so they look curved
                // away.
                canvas.scale(1.0F, (float) Math.sin(radian));
                // A row is skipped only when it lies strictly between topLineY and bottomLineY.
                if (translateY <= topLineY || translateY + indicatorHeight >= bottomLineY) {
                    int itemHeight;
                    if (translateY > topLineY) {
                        itemHeight = bottomLineY - translateY;
                    } else {
                        itemHeight = topLineY - translateY;
                    }

                    // top drawer
                    canvas.save();
                    // The two clips meet at itemHeight, so together they cover the bitmap's full
                    // height.
                    canvas.clipRect(0, 0, widgetWidth, itemHeight);
                    canvas.drawBitmap(tempIndicator, drawIndicatorLeftX, 0.0F, null);
                    canvas.restore();

                    // bottom drawer
                    canvas.save();
                    canvas.clipRect(0, itemHeight, widgetWidth, indicatorHeight);
                    canvas.drawBitmap(tempIndicator, drawIndicatorLeftX, 0.0F, null);
                    canvas.restore();
                }
                canvas.restore();
            }

        }
    }

    /**
     * cancel(true) may interrupt a running tick. Clearing the reference lets the next schedule
     * start fresh.
     */
    private void cancelSchedule() {
        if (scheduledFuture != null && !scheduledFuture.isCancelled()) {
            scheduledFuture.cancel(true);
            scheduledFuture = null;
        }
    }

    /**
     * auto scroll to center location
     */
    private void startSmoothScrollTo() {
        // The distance past the last row boundary. Example: height 40 and scroll 130 give 10.
        int offset = totalScrollY % indicatorHeight;
        cancelSchedule();
        scheduledFuture = executorService.scheduleWithFixedDelay(new HalfHeightRunnable(offset), 0, 10, TimeUnit.MILLISECONDS);
    }

    /**
     * @param velocityY Y velocity
     */
    private void startSmoothScrollTo(float velocityY) {
        cancelSchedule();
        scheduledFuture = executorService.scheduleWithFixedDelay(new FlingRunnable(velocityY), 0, 20, TimeUnit.MILLISECONDS);
    }

    public void setScrollIndex(int index) {
        // The index here counts rows of scroll from the top, so 3 shows maxIndex - 3. The value is
        // not clamped. postInvalidate also works off the UI thread.
        totalScrollY = indicatorHeight * index;
        this.postInvalidate();
    }

    private void itemSelected() {
        // onItemSelected runs on the UI thread 200 ms after a snap finishes.
        this.postDelayed(TemperatureLayout.this::onItemSelected, 200);
    }

    /**
     * Runnables on the executor thread send messages here instead of touching the view.
     * MSG_SCROLL_LOOP turns the end of a fling into a snap. Returning false also lets the
     * Handler's own handleMessage run.
     */
    public Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case MSG_INVALIDATE:
                invalidate();
                break;
            case MSG_SCROLL_LOOP:
                startSmoothScrollTo();
                break;
            case MSG_SELECTED_ITEM:
                itemSelected();
                break;
            default:
                break;
        }
        return false;
    });

    class WheelViewGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public final boolean onDown(MotionEvent e) {
            // A new touch stops any running fling or snap, so the finger takes over at once.
            cancelSchedule();
            return true;
        }

        @Override
        public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            startSmoothScrollTo(velocityY);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceY is positive when the finger moves up, which raises the scroll and lowers
            // the shown index.
            totalScrollY = (int) (totalScrollY + distanceY);
            // Largest allowed scroll is (maxIndex - minIndex) rows, which centers minIndex; with
            // indices 0 to 10 and height 40 this is 400 pixels.
            final int maxPixel = (int) ((maxIndex - minIndex) * (float)indicatorHeight);
            totalScrollY = totalScrollY < 0 ? 0 : totalScrollY;
            totalScrollY = totalScrollY < maxPixel ? totalScrollY : maxPixel;
            invalidate();
            return true;
        }
    }

    /**
     * Moves toward the nearest row boundary by 10% of the remaining distance per 10 ms tick, and
     * at least 1 px per tick. Integer.MAX_VALUE marks that the target is not yet computed.
     */
    class HalfHeightRunnable implements Runnable {
        int realTotalOffset, realOffset, offset;

        HalfHeightRunnable(int offset) {
            this.realTotalOffset = Integer.MAX_VALUE;
            this.realOffset = 0;
            this.offset = offset;
        }

        @Override
        public void run() {
            if (realTotalOffset == Integer.MAX_VALUE) {
                // Example: height 40 and offset 30 move forward 10; offset 10 moves back 10.
                // Offset 0 gives a target of 0, so the first tick ends at once.
                if (offset > indicatorHeight / 2.0F) {
                    realTotalOffset = indicatorHeight - offset;
                } else {
                    realTotalOffset = -offset;
                }
            }
            realOffset = (int) (realTotalOffset * 0.1F);
            // Truncation gives 0 once fewer than 10 px remain, so the step is forced to 1 px in
            // the right direction.
            if (realOffset == 0) {
                if (realTotalOffset < 0) {
                    realOffset = -1;
                } else {
                    realOffset = 1;
                }
            }
            if (Math.abs(realTotalOffset) <= 0) {
                cancelSchedule();
                handler.sendEmptyMessage(MSG_SELECTED_ITEM);
            } else {
                totalScrollY = totalScrollY + realOffset;
                handler.sendEmptyMessage(MSG_INVALIDATE);
                realTotalOffset -= realOffset;
            }
        }
    }

    class FlingRunnable implements Runnable {
        float velocity;
        final float velocityY;

        FlingRunnable(float velocityY) {
            // Integer.MAX_VALUE marks that the speed is not yet set. On the first tick it is
            // clamped to ±4000 px/s.
            velocity = Integer.MAX_VALUE;
            this.velocityY = velocityY;
        }

        @Override
        public void run() {
            if (velocity == Integer.MAX_VALUE) {
                if (Math.abs(velocityY) > 4000F) {
                    velocity = velocityY > 0.0F ? 4000F : -4000F;
                } else {
                    velocity = velocityY;
                }
            }
            // When the speed falls to 20 or less, the fling stops and a snap aligns the wheel to a
            // row.
            if (Math.abs(velocity) >= 0.0F && Math.abs(velocity) <= 20F) {
                cancelSchedule();
                handler.sendEmptyMessage(MSG_SCROLL_LOOP);
                return;
            }

            // Each 20 ms tick moves 10 ms worth of travel. A downward fling has positive velocity,
            // which lowers the scroll. Example: 4000 moves 40 px, and the speed then falls by 20
            // per tick.
            totalScrollY -= (int) (velocity * 10F / 1000F);
            float itemHeight = indicatorHeight;
            // At either edge the scroll is clamped and the speed set to ±40, which drops to ±20
            // below, so the next tick stops the fling.
            if (totalScrollY <= 0) {
                velocity = 40F;
                totalScrollY = 0;
            } else if (totalScrollY >= (int) ((maxIndex - minIndex) * itemHeight)) {
                totalScrollY = (int) ((maxIndex - minIndex) * itemHeight);
                velocity = -40F;
            }
            if (velocity < 0.0F) {
                velocity += 20F;
            } else {
                velocity -= 20F;
            }

            handler.sendEmptyMessage(MSG_INVALIDATE);
        }
    }

    private void onItemSelected() {
    }

    public void setOnTemperatureChangeCallback(OnTemperatureChangeCallback onTemperatureChangeCallback) {
        this.onTemperatureChangeCallback = onTemperatureChangeCallback;
    }

    /**
     * Receives the center row index from onDraw on every frame, so the same index can arrive many
     * times.
     */
    public interface OnTemperatureChangeCallback {
        void currentIndex(int index);
    }

}
