package com.zz.mallapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 放在 NestedScrollView 里的 ViewPager：高度跟随当前页内容，且不小于屏幕高度减去 requestLayoutUpdate
 * 传入的上方占用高度，这样内容少的页也能铺满一屏
 */
public class DynamicHeightViewPager extends ViewPager {

    private int offset = 0;

    public DynamicHeightViewPager(Context context) {
        super(context);
    }

    public DynamicHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param offset 屏幕上其它部分占用的高度（px）；传 0 则只按当前页内容重新测量
     */
    public void requestLayoutUpdate(int offset) {
        if (offset > 0) {
            this.offset = offset;
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        View current = null;
        // 当前页的子 View 排在 currentItem 个页宽之后
        int pageLeft = getPaddingLeft() + getCurrentItem() * (getWidth() - getPaddingLeft() - getPaddingRight() + getPageMargin());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!((LayoutParams) child.getLayoutParams()).isDecor && child.getLeft() == pageLeft) {
                current = child;
            }
        }
        if (current == null && getChildCount() > 0) {
            current = getChildAt(0);
        }
        if (current != null) {
            current.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = current.getMeasuredHeight();
        }
        height = Math.max(height, getResources().getDisplayMetrics().heightPixels - offset);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
