package com.zz.mallapp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zz.mallapp.R;

/**
 * 订单入口：文字取自 android:text，右上角红色角标显示数量，为 0 时隐藏
 */
public class OrderView extends FrameLayout {

    private final TextView tvUnread;

    public OrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_order, this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        ((TextView) findViewById(R.id.text_view)).setText(typedArray.getText(0));
        typedArray.recycle();
        tvUnread = findViewById(R.id.tv_unread);
    }

    public void setUnreadNum(Integer num) {
        if (num == null || num <= 0) {
            tvUnread.setVisibility(View.GONE);
        } else {
            tvUnread.setVisibility(View.VISIBLE);
            tvUnread.setText(num > 99 ? "99+" : String.valueOf(num));
        }
    }
}
