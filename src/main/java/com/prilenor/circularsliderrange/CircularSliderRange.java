package com.prilenor.circularsliderrange;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * Circular slider with one draggable thumb and "levels" (full turns).
 *
 * <p>Angles are degrees clockwise from 12 o'clock. The thumb's angle runs over [0, 360] within the
 * current level. Dragging forward past 12 o'clock adds a level, up to
 * {@link #setMaxDrawingLevelIndex(int)} (there the angle stops at 360); dragging back past it removes
 * one, down to level 0 (there the angle stops at 0). The arc goes from 12 o'clock to the thumb in the
 * current level's colour, over a full ring in the previous level's colour.
 *
 * <p>O2 mode (the gas step's 100 %): while on the last level the slider is held at a full turn,
 * whatever angle is set, and can't go further forward; dragging back leaves the end.
 */
public class CircularSliderRange extends View {

    /** Receives the thumb's moves and its release. */
    public interface OnSliderRangeMovedListener {
        /**
         * @param pos        thumb angle within the current level, degrees in [0, 360]
         * @param levelIndex completed turns (0 = first turn)
         * @param angle      the same angle as {@code pos}; {@link #setAngle(double)} takes it back
         */
        void onStartSliderMoved(double pos, int levelIndex, double angle);

        /**
         * Called with THUMB_RELEASED when a drag that started on the thumb ends, whether the
         * finger lifts or the gesture is cancelled.
         */
        void onStartSliderEvent(ThumbEvent event);
    }

    private static final int DEFAULT_TRACK_COLOR = 0xFFE0E0E0;
    private static final int DEFAULT_ARC_COLOR = 0xFF1E88E5;
    private static final int[] DEFAULT_NEXT_LEVEL_COLORS = {0xFF3949AB, 0xFF00897B, 0xFFF4511E, 0xFF8E24AA};
    /** A finger jump larger than this between two moves (across the centre) is ignored. */
    private static final double MAX_STEP = 60;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int[] levelColors;
    private int thumbColor; // 0: the current level's colour
    private Drawable thumbDrawable;
    private float thumbSize;
    private float borderThickness;

    /**
     * Unlimited by default, so dragging forward keeps adding levels.
     */
    private int maxDrawingLevelIndex = Integer.MAX_VALUE;
    private int levelIndex;
    private double angle;
    private boolean o2Mode;
    private boolean dragging;
    private OnSliderRangeMovedListener listener;
    private float centerX, centerY, radius;

    public CircularSliderRange(Context context) {
        this(context, null);
    }

    public CircularSliderRange(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularSliderRange(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int arcColor = DEFAULT_ARC_COLOR;
        int trackColor = DEFAULT_TRACK_COLOR;
        thumbSize = dp(24);
        borderThickness = dp(12);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularSlider, defStyleAttr, 0);
        try {
            arcColor = a.getColor(R.styleable.CircularSlider_arc_color, arcColor);
            trackColor = a.getColor(R.styleable.CircularSlider_border_color, trackColor);
            borderThickness = a.getDimension(R.styleable.CircularSlider_border_thickness, borderThickness);
            thumbSize = a.getDimension(R.styleable.CircularSlider_thumb_size, thumbSize);
            // start_thumb_size wins over thumb_size when both are set, and either one replaces the
            // 24 dp default.
            thumbSize = a.getDimension(R.styleable.CircularSlider_start_thumb_size, thumbSize);
            thumbColor = a.getColor(R.styleable.CircularSlider_start_thumb_color, 0);
            thumbDrawable = a.getDrawable(R.styleable.CircularSlider_start_thumb_image);
            // The start angle is clamped to [0, 360], and NaN becomes 0.
            angle = clampAngle(a.getFloat(R.styleable.CircularSlider_start_angle, 0f));
        } finally {
            a.recycle();
        }
        // Without an image attribute, the bundled hand image is used if it can be loaded.
        if (thumbDrawable == null) {
            try {
                thumbDrawable = context.getDrawable(R.drawable.hand_white_slide);
            } catch (Resources.NotFoundException e) {
                thumbDrawable = null; // the thumb is then a plain filled circle
            }
        }
        // Level 0 takes the arc colour from the attributes and levels 1 to 4 take the defaults.
        // With these five colours, level 5 wraps back to the arc colour (5 % 5 = 0).
        levelColors = new int[DEFAULT_NEXT_LEVEL_COLORS.length + 1];
        levelColors[0] = arcColor;
        System.arraycopy(DEFAULT_NEXT_LEVEL_COLORS, 0, levelColors, 1, DEFAULT_NEXT_LEVEL_COLORS.length);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(trackColor);
        arcPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setStyle(Paint.Style.FILL);
    }

    // ---- public API ---------------------------------------------------------------------------

    public void setOnSliderRangeMovedListener(OnSliderRangeMovedListener listener) {
        this.listener = listener;
    }

    /** Colour of each level; levels past the end of the array cycle through it. */
    public void setLevelColors(int[] colors) {
        if (colors != null && colors.length > 0) {
            // A null or empty array is ignored and the current colours stay, so levelColor never
            // takes a modulo by zero. The array is copied, so later changes to the caller's array
            // have no effect.
            levelColors = colors.clone();
            invalidate();
        }
    }

    /** Highest level the slider reaches and draws (1 = two turns); unlimited by default. */
    public void setMaxDrawingLevelIndex(int maxLevelIndex) {
        // Negative values become 0, and the current level is pulled down so it never exceeds the
        // new maximum.
        maxDrawingLevelIndex = Math.max(0, maxLevelIndex);
        levelIndex = Math.min(levelIndex, maxDrawingLevelIndex);
        invalidate();
    }

    public int getMaxDrawingLevelIndex() {
        return maxDrawingLevelIndex;
    }

    public void setLevelIndex(int levelIndex) {
        // Clamped to [0, maxDrawingLevelIndex].
        this.levelIndex = Math.max(0, Math.min(levelIndex, maxDrawingLevelIndex));
        invalidate();
    }

    public int getLevelIndex() {
        return levelIndex;
    }

    /** Thumb angle within the current level, degrees clockwise from 12 o'clock, clamped to 0..360. */
    public void setAngle(double angle) {
        this.angle = clampAngle(angle);
        invalidate();
    }

    /** The thumb's angle as drawn (360 while O2 mode holds the slider at its end). */
    public double getAngle() {
        return effectiveAngle();
    }

    /** Same as {@link #setAngle(double)}: places the (start) thumb. */
    public void setStartAngle(double startAngle) {
        setAngle(startAngle);
    }

    public void setO2Mode(boolean o2Mode) {
        this.o2Mode = o2Mode;
        invalidate();
    }

    public boolean isO2Mode() {
        return o2Mode;
    }

    // ---- drawing ------------------------------------------------------------------------------

    private double effectiveAngle() {
        // O2 mode applies only on the last level. The stored angle is kept, but it is drawn and
        // reported as 360, so turning O2 mode off shows the stored angle again.
        return o2Mode && levelIndex >= maxDrawingLevelIndex ? 360 : angle;
    }

    private int levelColor(int level) {
        return levelColors[level % levelColors.length];
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Preferred size is 200 dp square, which the parent's measure specs may override.
        int size = (int) dp(200);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int contentW = w - getPaddingLeft() - getPaddingRight();
        int contentH = h - getPaddingTop() - getPaddingBottom();
        centerX = getPaddingLeft() + contentW / 2f;
        centerY = getPaddingTop() + contentH / 2f;
        // The ring is inset by half the wider of thumb and stroke, so neither is clipped at the
        // edge. For example, 200 dp of content with a 24 dp thumb and a 12 dp stroke gives a
        // radius of 100 - 12 = 88 dp.
        radius = Math.max(0f, Math.min(contentW, contentH) / 2f - Math.max(thumbSize, borderThickness) / 2f);
        oval.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        trackPaint.setStrokeWidth(borderThickness);
        arcPaint.setStrokeWidth(borderThickness);
        canvas.drawCircle(centerX, centerY, radius, trackPaint);
        int level = Math.min(levelIndex, maxDrawingLevelIndex);
        if (level > 0) { // the completed turn beneath the current one
            arcPaint.setColor(levelColor(level - 1));
            canvas.drawCircle(centerX, centerY, radius, arcPaint);
        }
        float sweep = (float) effectiveAngle();
        arcPaint.setColor(levelColor(level));
        // A full turn is drawn as a whole circle. An angle of 0 draws no arc, only the thumb at 12
        // o'clock.
        if (sweep >= 360f) {
            canvas.drawCircle(centerX, centerY, radius, arcPaint);
        } else if (sweep > 0f) {
            // Canvas angles start at 3 o'clock and grow clockwise, so -90 starts the arc at 12
            // o'clock.
            canvas.drawArc(oval, -90f, sweep, false, arcPaint);
        }
        double rad = Math.toRadians(sweep);
        // Sine for x and minus cosine for y turn degrees clockwise from 12 o'clock into screen
        // coordinates, where y grows downwards. For example, 90 degrees gives the point at 3
        // o'clock.
        float tx = centerX + (float) (radius * Math.sin(rad));
        float ty = centerY - (float) (radius * Math.cos(rad));
        float half = thumbSize / 2f;
        thumbPaint.setColor(thumbColor != 0 ? thumbColor : levelColor(level));
        canvas.drawCircle(tx, ty, half, thumbPaint);
        if (thumbDrawable != null) { // the (white) hand over a disc in the level's colour
            // The image is inset by 20 % of the thumb radius on each side, so the coloured disc
            // shows around it.
            float inset = half * 0.2f;
            thumbDrawable.setBounds((int) (tx - half + inset), (int) (ty - half + inset),
                    (int) (tx + half - inset), (int) (ty + half - inset));
            thumbDrawable.draw(canvas);
        }
    }

    // ---- touch --------------------------------------------------------------------------------

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch away from the thumb is not consumed, so it still reaches the parent.
                if (!isNearThumb(x, y)) {
                    return false;
                }
                dragging = true; // no "pressed" event (see ThumbEvent): callers react to the first move
                ViewParent parent = getParent();
                if (parent != null) {
                    // Keeps a scrolling parent from taking the gesture over while the thumb is
                    // being dragged.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    moveThumbTo(touchAngle(x, y));
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                // Cleared before notifying, so any later move of this gesture is ignored.
                dragging = false;
                if (listener != null) {
                    listener.onStartSliderEvent(ThumbEvent.THUMB_RELEASED);
                }
                return true;
            default:
                return dragging;
        }
    }

    private boolean isNearThumb(float x, float y) {
        double rad = Math.toRadians(effectiveAngle());
        double tx = centerX + radius * Math.sin(rad);
        double ty = centerY - radius * Math.cos(rad);
        // The hit radius is at least 24 dp (half of 48 dp) plus 8 dp of slack, so a small thumb
        // stays easy to grab.
        return Math.hypot(x - tx, y - ty) <= Math.max(thumbSize, dp(48)) / 2f + dp(8);
    }

    /** Angle of a point around the centre: degrees clockwise from 12 o'clock, in [0, 360). */
    private double touchAngle(float x, float y) {
        // Screen y points down, so atan2(dx, -dy) measures clockwise from 12 o'clock. A point
        // straight right of the centre gives 90.
        double deg = Math.toDegrees(Math.atan2(x - centerX, centerY - y));
        return deg < 0 ? deg + 360 : deg;
    }

    private void moveThumbTo(double fingerAngle) {
        double current = effectiveAngle();
        // current % 360 turns a full-turn 360 into 0, so it compares with a finger angle in [0,
        // 360). The delta is then wrapped to (-180, 180]. For example, a finger at 10 with the
        // thumb at 350 gives +20, not -340.
        double delta = fingerAngle - (current % 360);
        if (delta > 180) {
            delta -= 360;
        } else if (delta <= -180) {
            delta += 360;
        }
        if (Math.abs(delta) > MAX_STEP) {
            return; // the finger crossed the centre: no sensible direction
        }
        double next = current + delta;
        int level = levelIndex;
        // Passing 12 o'clock forward, 350 + 20 = 370 becomes the next level at 10. On the last
        // level the angle stops at 360 instead.
        if (next >= 360) {
            if (level < maxDrawingLevelIndex) {
                level++;
                next -= 360;
            } else {
                next = 360;
            }
        } else if (next < 0) {
            if (level > 0) {
                level--;
                next += 360;
            } else {
                next = 0;
            }
        }
        // When nothing changed, for example when the finger keeps pushing against a limit, there
        // is no redraw and no listener call.
        if (level == levelIndex && next == current) {
            return;
        }
        levelIndex = level;
        angle = next;
        invalidate();
        if (listener != null) {
            listener.onStartSliderMoved(next, level, next);
        }
    }

    private static double clampAngle(double value) {
        // Math.max and Math.min return NaN for a NaN input, so NaN is mapped to 0 first.
        return Double.isNaN(value) ? 0 : Math.max(0, Math.min(360, value));
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
