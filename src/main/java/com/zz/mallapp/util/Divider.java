/*
 * Item decoration that reserves space and paints lines. getItemOffsets adds top + height + bottom
 * pixels below each qualifying item, and onDraw paints the line into that gap for each attached
 * child. Both use hasLine, so the reserved space and the drawing always agree. The paint colour is
 * fixed at construction.
 */
package com.zz.mallapp.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 竖向列表的分割线：每项下方画一条 height 高、color 色的线，左右缩进 left/right，
 * 线上方留 top、下方留 bottom 的空白；showLast 为 false 时最后一项下面不画。
 */
public class Divider extends RecyclerView.ItemDecoration {

    private final int height;
    private final boolean showLast;
    private final int left, top, right, bottom;
    private final Paint paint = new Paint();

    public Divider(int height, int color, boolean showLast, int left, int top, int right, int bottom) {
        this.height = height;
        this.showLast = showLast;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        paint.setColor(color);
    }

    /**
     * An item qualifies when it has an adapter position and either showLast is set or it is not
     * the final item. For example, with 5 items and showLast false, positions 0 to 3 get a line
     * and position 4 does not.
     */
    private boolean hasLine(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        return position != RecyclerView.NO_POSITION && (showLast || position < count - 1);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the bottom inset is set; for example, top 0, height 2 and bottom 0 reserve 2px
        // below the item.
        outRect.set(0, 0, 0, hasLine(view, parent) ? top + height + bottom : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The horizontal extent respects the RecyclerView's padding plus the left and right
        // insets.
        int l = parent.getPaddingLeft() + left;
        int r = parent.getWidth() - parent.getPaddingRight() - right;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasLine(child, parent)) {
                continue;
            }
            // Starts from the child's bottom, adds its bottom margin and translationY so the line
            // follows moving items, then skips the top gap.
            int lineTop = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin
                    + Math.round(child.getTranslationY()) + top;
            c.drawRect(l, lineTop, r, lineTop + height, paint);
        }
    }
}
