package com.zz.mallapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zz.mallapp.R;

/**
 * 滑动验证条：按住左端滑块拖到最右端松手即验证通过，回调 unlock() 后滑块回到起点；没拖到头松手也回到起点
 */
public class UnlockSlideView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float thumbX = 0;
    private float downX = -1;
    private OnUnlockListener listener;

    public UnlockSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnUnlockListener(OnUnlockListener listener) {
        this.listener = listener;
    }

    /** 滑块是正方形，边长为控件高度 */
    private float maxX() {
        return Math.max(0, getWidth() - getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = getHeight();
        float radius = h / 2f;
        rect.set(0, 0, getWidth(), h);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.bg_layout));
        canvas.drawRoundRect(rect, radius, radius, paint);
        rect.set(0, 0, thumbX + h, h);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.colorTheme));
        canvas.drawRoundRect(rect, radius, radius, paint);
        float textY = h / 2f - (paint.descent() + paint.ascent()) / 2;
        paint.setColor(ContextCompat.getColor(getContext(), R.color.light_black));
        canvas.drawText("向右滑动验证", getWidth() / 2f, textY, paint);
        rect.set(thumbX + 2, 2, thumbX + h - 2, h - 2);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.white));
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.colorTheme));
        canvas.drawText(">>", thumbX + h / 2f, textY, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (event.getX() < thumbX || event.getX() > thumbX + getHeight()) {
                    return false;
                }
                downX = event.getX() - thumbX;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                thumbX = Math.max(0, Math.min(maxX(), event.getX() - downX));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean unlocked = event.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.max(0, Math.min(maxX(), event.getX() - downX)) >= maxX();
                thumbX = 0;
                invalidate();
                if (unlocked && listener != null) {
                    listener.unlock();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnUnlockListener {
        void unlock();
    }
}
