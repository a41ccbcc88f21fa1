// Stand-in for the dots indicator library (com.tbuonomo:dotsindicator), not served here: one dot per page, the current page highlighted.
package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * A horizontal row of round dots, one per page of the attached ViewPager2's adapter. The dot of the
 * current page is drawn in the selected colour, the others in the plain colour. The row follows page
 * changes and changes of the adapter's item count.
 */
public class DotsIndicator extends LinearLayout {

    private static final int DOT_SIZE_DP = 8;
    private static final int DOT_SPACING_DP = 4;

    private final int selectedDotColor = 0xFFFFFFFF;
    private final int dotColor = 0xFF6F97BD;

    private ViewPager2 viewPager2;
    private RecyclerView.Adapter<?> observedAdapter;

    private final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            refreshDots();
        }
    };

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            refreshDots();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            refreshDots();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            refreshDots();
        }
    };

    public DotsIndicator(Context context) {
        this(context, null);
    }

    public DotsIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotsIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        // attrs is ignored here, so dot colours are fixed; the library reads them from layout
        // attributes.
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Attaches the indicator to the pager: the dots are rebuilt from its adapter now, and again on every
     * page selection and adapter change. Attaching another pager detaches the previous one.
     */
    public void setViewPager2(ViewPager2 viewPager2) {
        if (this.viewPager2 != null) {
            this.viewPager2.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        if (observedAdapter != null) {
            observedAdapter.unregisterAdapterDataObserver(dataObserver);
            observedAdapter = null;
        }
        this.viewPager2 = viewPager2;
        if (viewPager2 == null) {
            refreshDots();
            return;
        }
        observedAdapter = viewPager2.getAdapter();
        if (observedAdapter != null) {
            observedAdapter.registerAdapterDataObserver(dataObserver);
        }
        viewPager2.registerOnPageChangeCallback(pageChangeCallback);
        refreshDots();
    }

    private void refreshDots() {
        int count = 0;
        int current = 0;
        if (viewPager2 != null && viewPager2.getAdapter() != null) {
            count = viewPager2.getAdapter().getItemCount();
            current = viewPager2.getCurrentItem();
        }
        if (getChildCount() != count) {
            removeAllViews();
            int size = dp(DOT_SIZE_DP);
            int spacing = dp(DOT_SPACING_DP);
            for (int i = 0; i < count; i++) {
                View dot = new View(getContext());
                LayoutParams params = new LayoutParams(size, size);
                params.setMargins(spacing, spacing, spacing, spacing);
                dot.setLayoutParams(params);
                addView(dot);
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            // Every dot keeps one size here; the library widens the selected dot.
            shape.setColor(i == current ? selectedDotColor : dotColor);
            View dot = getChildAt(i);
            dot.setBackground(shape);
            dot.setSelected(i == current);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
