// Stand-in for shizhefei's ColorBar (ViewPagerIndicator), which no registry here serves: a bar of
// one colour drawn along the bottom of the selected tab, centred, as wide as the tab unless a width
// is set.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class ColorBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height;
    private int width;

    /** height in px. */
    public ColorBar(Context context, int color, int height) {
        paint.setColor(color);
        this.height = height;
    }

    /** width in px. */
    public void setWidth(int width) {
        this.width = width;
    }

    /** Draws the bar under the tab spanning left..right, with its foot at bottom. */
    public void draw(Canvas canvas, int left, int right, int bottom) {
        int w = width > 0 ? width : right - left;
        int barLeft = (left + right - w) / 2;
        canvas.drawRect(barLeft, bottom - height, barLeft + w, bottom, paint);
    }
}
