/*
 * Binds system messages into rows. Each row shows the creation time, a read label and text colour
 * chosen from the status, and the message text. When the order number appears inside that text,
 * its first occurrence is coloured with colorTheme and made tappable. A tap opens the seller or
 * the buyer order list, depending on LoginUtils.isSeller at the moment of the tap.
 */
package com.zz.mallapp.adapter;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zz.mallapp.R;
import com.zz.mallapp.bean.SystemMessageBean;
import com.zz.mallapp.seller.home.SellerOrderActivity;
import com.zz.mallapp.user.mine.MyOrderActivity;
import com.zz.mallapp.util.LoginUtils;

public class SystemMessageAdapter extends BaseQuickAdapter<SystemMessageBean.XiaoxiBean, BaseViewHolder> implements LoadMoreModule {

    public SystemMessageAdapter() {
        super(R.layout.item_system_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemMessageBean.XiaoxiBean item) {
        helper.setText(R.id.tv_time, item.getCreatetime());
        // Status 1 gives the 已读 label and light_black text; any other status, including 0, gives
        // 未读 and black_word.
        if (item.getStatus() == 1) {
            helper.setText(R.id.tv_read, "已读");
            helper.setTextColor(R.id.tv_content, ColorUtils.getColor(R.color.light_black));
        } else {
            helper.setText(R.id.tv_read, "未读");
            helper.setTextColor(R.id.tv_content, ColorUtils.getColor(R.color.black_word));
        }
        TextView tvContent = helper.getView(R.id.tv_content);
        SpannableString spannableString = new SpannableString(item.getContent());
        // The span is built on every bind but attached only when the order number is found below,
        // and the seller check runs on each tap rather than at bind time.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (LoginUtils.isSeller()) {
                    ActivityUtils.startActivity(SellerOrderActivity.class);
                } else {
                    ActivityUtils.startActivity(MyOrderActivity.class);
                }
            }
        };
        if (item.getContent() != null && item.getOrder_no() != null) {
            // indexOf finds only the first match: for content "Order 8801 paid" and order_no
            // "8801", start is 6 and end becomes 10.
            int start = item.getContent().indexOf(item.getOrder_no());
            // the order number may be missing from the message text
            if (start >= 0) {
                int end = start + item.getOrder_no().length();
                spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // This colour span overrides the tv_content colour for the order number range
                // only.
                spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.colorTheme)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // Without LinkMovementMethod the TextView would not deliver taps to the
                // ClickableSpan.
                tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
        tvContent.setText(spannableString);
    }

}
