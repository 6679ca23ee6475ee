// Stand-in for shizhefei's FixedIndicatorView (ViewPagerIndicator), which no registry here serves:
// the adapter's tabs side by side in one row, the selected one marked by a colour bar under it.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ColorBar;

public class FixedIndicatorView extends LinearLayout implements Indicator {
    /** Tabs share the width equally. */
    public static final int SPLITMETHOD_EQUALS = 0;
    /** Tabs take their own width and share what is left. */
    public static final int SPLITMETHOD_WEIGHT = 1;

    private OnItemSelectedListener onItemSelectedListener;
    private OnTransitionListener onTransitionListener;
    private ColorBar scrollBar;
    private int splitMethod = SPLITMETHOD_EQUALS;
    private int current;

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    public void setSplitMethod(int splitMethod) {
        this.splitMethod = splitMethod;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setLayoutParams(tabParams());
        }
    }

    public void setScrollBar(ColorBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tab = adapter.getView(i, null, this);
            tab.setOnClickListener(v -> onTabClick(position));
            addView(tab, tabParams());
        }
        if (current >= getChildCount()) {
            current = 0;
        }
        updateTabs();
    }

    private LayoutParams tabParams() {
        return splitMethod == SPLITMETHOD_EQUALS
                ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, splitMethod == SPLITMETHOD_WEIGHT ? 1 : 0);
    }

    private void onTabClick(int position) {
        int pre = current;
        if (pre == position) {
            return;
        }
        setCurrentItem(position, true);
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(getChildAt(position), position, pre);
        }
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        this.onTransitionListener = listener;
        updateTabs();
    }

    /**
     * The anim flag is ignored, so the selection and colour bar jump straight to the new tab,
     * unlike the library's indicator, which slides the bar and passes in-between percentages to
     * the transition listener while the pager scrolls.
     */
    @Override
    public void setCurrentItem(int item, boolean anim) {
        if (item < 0 || item >= getChildCount()) {
            return;
        }
        current = item;
        updateTabs();
    }

    @Override
    public int getCurrentItem() {
        return current;
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == current);
            if (onTransitionListener != null) {
                onTransitionListener.onTransition(tab, i, i == current ? 1 : 0);
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (scrollBar != null && current < getChildCount()) {
            View tab = getChildAt(current);
            scrollBar.draw(canvas, tab.getLeft(), tab.getRight(), getHeight());
        }
    }
}
