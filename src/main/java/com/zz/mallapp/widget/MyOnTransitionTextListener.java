package com.zz.mallapp.widget;

import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.zz.mallapp.R;

/**
 * 订单页的 tab 是 item_textview_unread（文字加角标），颜色和字号只作用在其中的文字 text_view 上
 */
public class MyOnTransitionTextListener extends OnTransitionTextListener {

    @Override
    public TextView getTextView(View tabItemView, int position) {
        return tabItemView.findViewById(R.id.text_view);
    }
}
