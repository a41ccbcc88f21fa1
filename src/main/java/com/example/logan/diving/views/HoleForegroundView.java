/*
 * Paints a full-size overlay in a fixed color whose transparency is driven by setAlpha, and when
 * the hole is enabled erases a centered circle so the content behind shows through. The software
 * layer makes the CLEAR transfer mode erase the rectangle already drawn into this view's own
 * layer, leaving a transparent circle. Alpha and hole changes post a redraw.
 */
package com.example.logan.diving.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.example.logan.diving.R;

public class HoleForegroundView extends View {

    private ColorDrawable colorDrawable;
    private static final PorterDuffXfermode XFERMODE_CLEAR = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

    private boolean isHoleEnabled;
    private Paint paint;


    public HoleForegroundView(Context context) {
        super(context);
        init();
    }

    public HoleForegroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HoleForegroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        colorDrawable = new ColorDrawable();

        setLayerType(LAYER_TYPE_SOFTWARE, null);
        colorDrawable.setColor(getResources().getColor(R.color.darker_blue_main));
        // Starts fully transparent, so nothing shows until setAlpha is called.
        colorDrawable.setAlpha(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // getColor carries the alpha applied through setAlpha, so the paint picks up the current
        // fade.
        paint.setColor(colorDrawable.getColor());

        paint.setXfermode(null);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        if (isHoleEnabled) {
            paint.setXfermode(XFERMODE_CLEAR);
            // Radius is 85% of half the width; a 400 px wide view gets a 170 px hole centered in
            // the view.
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, (getWidth() / 2) * 0.85f, paint);
        }
    }

    @Override
    public void setAlpha(float alpha) {
        // Takes the value on the 0–255 scale, with any fraction truncated; the view's own alpha is
        // left alone and only the overlay color changes.
        colorDrawable.setAlpha((int) alpha);
        postInvalidate();
    }

    public boolean isHoleEnabled() {
        return isHoleEnabled;
    }

    public void setHoleEnabled(boolean holeEnabled) {
        if (isHoleEnabled != holeEnabled) {
            isHoleEnabled = holeEnabled;
            postInvalidate();
        }
    }
}
