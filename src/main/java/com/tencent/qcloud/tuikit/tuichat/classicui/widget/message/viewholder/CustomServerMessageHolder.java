/*
 * Renders a custom service message in the chat list as a card with title, intro, price and
 * picture. The constructor looks up the four views once, and layoutVariableViews fills them again
 * for each message bound to the recycled holder. A tap on the card hands the service ID to
 * TUICustom.callExternal.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUICustom;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomServerMessageBean;

public class CustomServerMessageHolder extends MessageContentHolder {

    public static final String TAG = "CustomServerMessageHolder";

    private TextView tvTitle;
    private TextView tvIntro;
    private TextView tvPrice;
    private ImageView ivPic;

    public CustomServerMessageHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvPrice = itemView.findViewById(R.id.tv_price);
        ivPic = itemView.findViewById(R.id.iv_pic);
        tvIntro = itemView.findViewById(R.id.tv_intro);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.test_custom_server_message_layout;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // The defaults are empty, so a bean of another type still overwrites text left over from
        // the message this holder showed before.
        String title = "";
        String price = "";
        String intro = "";
        String image = "";
        String serverId="";
        if (msg instanceof CustomServerMessageBean) {
            CustomServerMessageBean bean = (CustomServerMessageBean) msg;
            title = bean.getTitle();
            price = bean.getPrice();
            intro = bean.getIntro();
            image = bean.getImage();
            serverId = bean.getServerId();
        }
        tvTitle.setText(title);
        tvIntro.setText(intro);
        // The yuan sign is always prefixed, so an empty price shows the sign alone.
        tvPrice.setText("¥" + price);
        Glide.with(ivPic.getContext()).load(image).into(ivPic);
        msgContentFrame.setClickable(true);
        // The anonymous listener can only capture effectively final locals, and serverId is
        // reassigned above, so its value is copied here.
        String finalServerId = serverId;
        msgContentFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // App.init passes a provider to TUICustom.setCallExternal whose startServer opens
                // ServerDetailActivity with this ID as the "id" extra.
                TUICustom.callExternal.startServer(finalServerId);
            }
        });
    }
}
