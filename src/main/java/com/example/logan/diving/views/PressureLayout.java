/*
 * A vertical gauge for start and finish gas pressure drawn as two bars growing from the bottom:
 * the outer bar's height fraction is the start pressure and the inner bar's is the finish
 * pressure. A vertical drag moves the inner bar if it began at or below the inner bar's top,
 * otherwise the outer bar, and bars within MIN_THRESHOLD of each other are pushed along together.
 * Each draw turns a fraction times maxPressure, rounded to a multiple of 5, into a label and
 * reports it through OnGasPressureChangeCallback, which needs to be set before the first drag or
 * setter call. maxPressure is 300 bar or 3625 psi, chosen once from the app's unit setting.
 */
package com.example.logan.diving.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.example.logan.diving.App;
import com.example.logan.diving.R;

public class PressureLayout extends View {

    private static final String TAG = PressureLayout.class.getSimpleName();

    private static final int outRectColor = Color.parseColor("#5A6DB2");
    private static final int innerRectColor = Color.parseColor("#592393");

    public static final float MIN_THRESHOLD = 0.1f;

    /**
     * Allowed height fractions as {min, max} for each bar while dragging.
     */
    private static final float[] outerRectMinMaxCoefficients = {0.2f, 1f};
    private static final float[] innerRectMinMaxCoefficients = {MIN_THRESHOLD, 0.90f};

    private float maxPressure = 0;

    private Rect outRect = new Rect();
    private Rect innerRect = new Rect();
    private Paint paint = new Paint();
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float outerRectCoefficient = 1f;
    /**
     * Initial finish bar at about a third of the height, under a full-height start bar.
     */
    private float innerRectCoefficient = 0.333f;

    private boolean innerRectTouched;
    private float lastY;
    private int height;
    private int width;
    private Rect drawTextBounds = new Rect();
    private boolean isImperialMeasureSystem;
    private OnGasPressureChangeCallback onGasPressureChangeCallback;

    public PressureLayout(Context context) {
        super(context);
        init();
    }

    public PressureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PressureLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public void setOnGasPressureChangeCallback(OnGasPressureChangeCallback onGasPressureChangeCallback) {
        this.onGasPressureChangeCallback = onGasPressureChangeCallback;
    }

    private void init() {
        paint.setStyle(Paint.Style.FILL);

        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 46, getResources().getDisplayMetrics()));

        isImperialMeasureSystem = App.Companion.isImperialMeasureSystem();
        maxPressure = isImperialMeasureSystem ? 3625f : 300f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = h;
        width = w;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Also records the touch Y, so the first MOVE has a valid reference point.
                innerRectTouched = isInnerRectTouched(event);
                break;
            case MotionEvent.ACTION_MOVE:

                readyToDrawing = true;
                // Judged from the positions before this move: bars within 0.1 of each other count
                // as touching and move together below.
                boolean rectTouched = (Math.abs(innerRectCoefficient - outerRectCoefficient) <= MIN_THRESHOLD);

                // Positive when the finger moves up, as a fraction of height; with height 1000 and
                // a 50 px move upward, delta is 0.05.
                float delta = (lastY - event.getY()) / height;
                boolean isMovingDown = event.getY() > lastY ? true : false;
                setLastY(event);

                if (innerRectTouched) {

                    innerRectCoefficient += delta;

                    if (innerRectCoefficient < innerRectMinMaxCoefficients[0]) {
                        innerRectCoefficient = innerRectMinMaxCoefficients[0];
                    }

                    if (innerRectCoefficient > innerRectMinMaxCoefficients[1]) {
                        innerRectCoefficient = innerRectMinMaxCoefficients[1];
                    }

                    // The inner bar pushes the outer bar along, keeping a 0.1 gap; the inner max
                    // of 0.9 keeps the outer bar within its range.
                    if(rectTouched) {
                        outerRectCoefficient = innerRectCoefficient + MIN_THRESHOLD;
                    }

                } else {
                    outerRectCoefficient += delta;

                    if (outerRectCoefficient < outerRectMinMaxCoefficients[0]) {
                        outerRectCoefficient = outerRectMinMaxCoefficients[0];
                    }

                    if (outerRectCoefficient > outerRectMinMaxCoefficients[1]) {
                        outerRectCoefficient = outerRectMinMaxCoefficients[1];
                    }

                    // The outer bar drags the inner bar down only when moving down; moving up it
                    // separates from the inner bar.
                    if(rectTouched && isMovingDown) {
                        innerRectCoefficient = outerRectCoefficient - MIN_THRESHOLD;
                    }

                }

                postInvalidate();
                break;
        }
        return true;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        drawOuterRect(canvas);
        drawInnerRect(canvas);
    }

    private int getOuterRectTop() {
        // Fraction to pixel top measured from the bottom; height 1000 and coefficient 0.333 give a
        // top of 667.
        return (int) (height * (1 - outerRectCoefficient));
    }

    private int getInnerRectTop() {
        return (int) (height * (1 - innerRectCoefficient));
    }

    private boolean isInnerRectTouched(MotionEvent event) {
        setLastY(event);
        // A touch at or below the inner bar's top grabs the inner bar.
        return lastY >= getInnerRectTop();
    }

    private void setLastY(MotionEvent event) {
        lastY = event.getY();
    }

    private void drawInnerRect(Canvas canvas) {
        paint.setColor(innerRectColor);
        innerRect.set(0, getInnerRectTop(), width, height);

        canvas.drawRect(innerRect, paint);
        drawInnerRectTitle(canvas);
    }

    public void setStartPressure(int pressure) {
        readyToDrawing = true;

        // Pressure as a fraction of maxPressure, e.g. 200 / 300 = 0.667 in metric; the value is
        // not clamped here.
        outerRectCoefficient = pressure / maxPressure;
        postInvalidate();
    }

    public void setFinishPressure(int pressure) {
        readyToDrawing = true;

        innerRectCoefficient = pressure / maxPressure;
        postInvalidate();
    }

    private void drawInnerRectTitle(Canvas canvas) {
        String title;

        if (readyToDrawing) {
            // Example: 0.333 × 300 = 99.9, divided by 5 is 19.98, rounded to 20, shown as 100.
            int localCoefficient = Math.round((innerRectCoefficient * maxPressure) / 5);  //Make value is multiple to 5.
            title = getTitle(localCoefficient * 5);
            // Fires on every draw, not only when the value changes.
            onGasPressureChangeCallback.onFinishPressure(localCoefficient * 5);
        } else {
            title = getResources().getString(R.string.finish);
        }

        textPaint.getTextBounds(title, 0, title.length(), drawTextBounds);
        // The label is centered in the inner bar; subtracting exactCenterY puts the text's middle,
        // not its baseline, at the center point.
        canvas.drawText(title,
                width / 2 - drawTextBounds.exactCenterX(),
                getInnerRectTop() + ((height - getInnerRectTop()) / 2) - drawTextBounds.exactCenterY(),
                textPaint);
    }

    private void drawOuterRect(Canvas canvas) {
        paint.setColor(outRectColor);
        outRect.set(0, getOuterRectTop(), width, height);
        canvas.drawRect(outRect, paint);

        drawOuterRectTitle(canvas);
    }

    /**
     * False until the first drag or setter call; until then the bars show the start and finish
     * string resources instead of values.
     */
    private boolean readyToDrawing;

    private void drawOuterRectTitle(Canvas canvas) {

        String title;

        if (readyToDrawing) {
            int localCoefficient = Math.round((outerRectCoefficient * maxPressure) / 5);  //Make value is multiple to 5.
            title = getTitle(localCoefficient * 5);
            onGasPressureChangeCallback.onStartPressure(localCoefficient * 5);
        } else {
            title = getResources().getString(R.string.start);
        }

        textPaint.getTextBounds(title, 0, title.length(), drawTextBounds);

        // height - height * inner is the inner bar's top, so this centers the start label between
        // the outer and inner tops, in the visible part of the outer bar.
        float centerY = (getOuterRectTop() + ((height - getOuterRectTop() - (height * innerRectCoefficient)) / 2)) - drawTextBounds.exactCenterY();
        canvas.drawText(title,
                width / 2 - drawTextBounds.exactCenterX(),
                centerY,
                textPaint);
    }

    private String getTitle(int pressure) {
        if(isImperialMeasureSystem) {
            return getContext().getString(R.string.psi_format, pressure)  ;
        } else {
            return getContext().getString(R.string.bar_format, pressure) ;
        }
    }

    public interface OnGasPressureChangeCallback {
        void onStartPressure(int startPressure);
        void onFinishPressure(int finishPressure);
    }
}
