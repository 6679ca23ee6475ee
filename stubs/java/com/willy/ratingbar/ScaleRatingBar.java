// Stand-in for ScaleRatingBar (com.willy.ratingbar, SimpleRatingBar), which no registry here serves:
// five stars filled up to the rating in half steps. A clickable bar (android:clickable="true") lets
// the user set the rating by touch; otherwise it only shows it.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ScaleRatingBar extends View {
    private static final int NUM_STARS = 5;
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint filledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float rating;

    public ScaleRatingBar(Context context) {
        this(context, null);
    }

    /**
     * No XML attributes are read here, so srb_numStars, srb_rating, srb_starWidth and star
     * drawables set in a layout have no effect; the library's bar reads them.
     */
    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyPaint.setColor(Color.parseColor("#DDDDDD"));
        filledPaint.setColor(Color.parseColor("#FFB400"));
    }

    public void setRating(float rating) {
        this.rating = Math.max(0, Math.min(NUM_STARS, rating));
        invalidate();
    }

    public float getRating() {
        return rating;
    }

    private float gap() {
        return 4 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(16 * getResources().getDisplayMetrics().density);
        int height = resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int starSize = height - getPaddingTop() - getPaddingBottom();
        int width = Math.round(NUM_STARS * starSize + (NUM_STARS - 1) * gap()) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), height);
    }

    private float starSize() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        for (int i = 0; i < NUM_STARS; i++) {
            float left = getPaddingLeft() + i * (size + gap());
            makeStar(left, getPaddingTop(), size);
            canvas.drawPath(star, emptyPaint);
            float fill = Math.max(0, Math.min(1, rating - i));
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(left, getPaddingTop(), left + size * fill, getPaddingTop() + size);
                canvas.drawPath(star, filledPaint);
                canvas.restore();
            }
        }
    }

    /** A five-pointed star filling the square at (left, top) of the given size. */
    private void makeStar(float left, float top, float size) {
        star.reset();
        float cx = left + size / 2;
        float cy = top + size / 2;
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = (i % 2 == 0 ? 0.5f : 0.2f) * size;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch follows android:clickable here, not the library's srb_clickable attribute, and a
        // touch set rating notifies no listener, since this stub has no setOnRatingChangeListener.
        if (!isClickable() || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // Each star counts half when touched in its left half, whole in its right half.
            float x = event.getX() - getPaddingLeft();
            float halves = (float) Math.ceil(x / (starSize() + gap()) * 2);
            setRating(Math.max(0.5f, halves / 2));
        }
        return true;
    }
}
