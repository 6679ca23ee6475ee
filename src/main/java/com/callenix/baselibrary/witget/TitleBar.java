/*
 * White 48 dp title bar built entirely in code, with a centered single-line title, a back arrow on
 * the left, and a right-hand row of share icon, image and text. The right items stay hidden until
 * a setter shows one and attaches its click listener in the same call. The left button finishes
 * the hosting Activity unless its listener is replaced through getLeftImage, and the arrow is a
 * small vector Drawable drawn in the title color.
 */
package com.callenix.baselibrary.witget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 标题栏：左侧返回，居中标题，右侧分享图标、图标和文字（默认隐藏）
 **/

public class TitleBar extends RelativeLayout {
    private static final int TEXT_COLOR = 0xff333333;
    private final TextView titleView;
    private final ImageView leftImage;
    private final ImageView shareImage;
    private final ImageView rightImage;
    private final TextView rightText;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // All sizes are dp scaled to pixels: at density 2.0 the bar and each button are 96 px and
        // the icon padding is 24 px.
        int size = (int) (48 * density);
        int padding = (int) (12 * density);
        setBackgroundColor(Color.WHITE);

        titleView = new TextView(context);
        titleView.setTextColor(TEXT_COLOR);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // The title spans the full width and stays centered, with two button widths of padding on
        // each side so that long text is cut with an ellipsis before the side areas; at density
        // 2.0 that is 192 px per side.
        titleView.setPadding(2 * size, 0, 2 * size, 0);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, size));

        leftImage = new ImageView(context);
        // CENTER scaling keeps the 20 dp arrow at its natural size inside the 48 dp square.
        leftImage.setScaleType(ImageView.ScaleType.CENTER);
        leftImage.setImageDrawable(new BackDrawable(density));
        // 默认关闭所在的Activity
        leftImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the view's context is not an Activity, the click does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        LayoutParams leftParams = new LayoutParams(size, size);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(leftImage, leftParams);

        // Children are laid out left to right as share, image and text; hidden ones take no space,
        // so the visible items pack against the right edge.
        LinearLayout rightLayout = new LinearLayout(context);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        shareImage = new ImageView(context);
        shareImage.setImageResource(android.R.drawable.ic_menu_share);
        // SRC_IN tints the system share icon in the title text color.
        shareImage.setColorFilter(TEXT_COLOR, PorterDuff.Mode.SRC_IN);
        shareImage.setPadding(padding, padding, padding, padding);
        shareImage.setVisibility(GONE);
        rightLayout.addView(shareImage, size, size);
        rightImage = new ImageView(context);
        rightImage.setPadding(padding, padding, padding, padding);
        rightImage.setVisibility(GONE);
        rightLayout.addView(rightImage, size, size);
        rightText = new TextView(context);
        rightText.setTextColor(TEXT_COLOR);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightText.setGravity(Gravity.CENTER);
        rightText.setPadding(padding, 0, padding, 0);
        rightText.setVisibility(GONE);
        rightLayout.addView(rightText, LayoutParams.WRAP_CONTENT, size);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, size);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightLayout, rightParams);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Exposed so that callers can change the arrow or replace the default finish-on-click
     * listener.
     */
    public ImageView getLeftImage() {
        return leftImage;
    }

    /**
     * The icon itself is set by the caller through getRightImage().
     */
    public ImageView getRightImage() {
        return rightImage;
    }

    /**
     * Calling it again replaces the previous listener.
     */
    public void setRightImage(OnClickListener listener) {
        rightImage.setVisibility(VISIBLE);
        rightImage.setOnClickListener(listener);
    }

    /**
     * Each call overwrites the label and the listener.
     */
    public void setRightText(String text, OnClickListener listener) {
        rightText.setText(text);
        rightText.setVisibility(VISIBLE);
        rightText.setOnClickListener(listener);
    }

    /**
     * Reveals the share icon and sets its click handler.
     */
    public void showshareImage(OnClickListener listener) {
        shareImage.setVisibility(VISIBLE);
        shareImage.setOnClickListener(listener);
    }

    /**
     * 返回箭头
     */
    private static class BackDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;

        /**
         * The intrinsic size is 20 dp; the 2 dp stroke has round caps and joins so the chevron's
         * ends and tip are smooth.
         */
        BackDrawable(float density) {
            size = (int) (20 * density);
            paint.setColor(TEXT_COLOR);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * density);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            Path path = new Path();
            // Draws a left-pointing chevron from 65% across and 15% down, to the vertical center
            // at 30% across, and on to 85% down; in a 60 px square that is (39,9), (18,30),
            // (39,51).
            path.moveTo(b.left + b.width() * 0.65f, b.top + b.height() * 0.15f);
            path.lineTo(b.left + b.width() * 0.3f, b.exactCenterY());
            path.lineTo(b.left + b.width() * 0.65f, b.top + b.height() * 0.85f);
            canvas.drawPath(path, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            // Alpha and color filter go to the paint, so tinting the ImageView recolors the arrow.
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because only the stroke is painted.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
