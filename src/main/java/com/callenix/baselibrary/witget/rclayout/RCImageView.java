/*
 * ImageView that clips everything it draws, background included, to a rounded rectangle with a
 * fixed 6 dp corner radius. The clip path is rebuilt whenever the view's size changes and is
 * applied in draw.
 */
package com.callenix.baselibrary.witget.rclayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角ImageView：绘制内容裁剪为圆角矩形
 **/

public class RCImageView extends ImageView {
    private final Path clipPath = new Path();
    private final float radius;

    public RCImageView(Context context) {
        this(context, null);
    }

    public RCImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 6 dp in pixels, which is 12 px at density 2.0.
        radius = 6 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        // The rectangle covers the whole view, so the padding lies inside the rounded area.
        clipPath.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        // save and restore keep the clip from leaking into whatever the parent draws next.
        canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restore();
    }
}
