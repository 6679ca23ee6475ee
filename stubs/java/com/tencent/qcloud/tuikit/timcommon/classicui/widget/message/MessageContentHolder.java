// Stand-in for the chat UI kit's message row holder. A row (made by createItemView) shows the
// sender's avatar and name beside msgContentFrame, into which the subclass's layout is inflated; the
// subclass fills it in layoutVariableViews. A tap on an avatar goes to the registered
// ChatEventListener.
package com.tencent.qcloud.tuikit.timcommon.classicui.widget.message;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.config.TUIChatConfigs;
import com.tencent.qcloud.tuikit.tuichat.interfaces.ChatEventListener;

public abstract class MessageContentHolder extends RecyclerView.ViewHolder {
    private static final String LEFT_AVATAR = "tuichat_left_avatar";
    private static final String RIGHT_AVATAR = "tuichat_right_avatar";
    private static final String BODY = "tuichat_body";
    private static final String NAME = "tuichat_name";
    private static final String CONTENT = "tuichat_content";

    protected FrameLayout msgContentFrame;
    private final ImageView leftAvatar;
    private final ImageView rightAvatar;
    private final LinearLayout body;
    private final TextView nameView;

    public MessageContentHolder(View itemView) {
        super(itemView);
        leftAvatar = itemView.findViewWithTag(LEFT_AVATAR);
        rightAvatar = itemView.findViewWithTag(RIGHT_AVATAR);
        body = itemView.findViewWithTag(BODY);
        nameView = itemView.findViewWithTag(NAME);
        msgContentFrame = itemView.findViewWithTag(CONTENT);
        if (getVariableLayout() != 0) {
            LayoutInflater.from(itemView.getContext()).inflate(getVariableLayout(), msgContentFrame, true);
        }
    }

    /** The layout put in msgContentFrame, or 0 for none. */
    public abstract int getVariableLayout();

    public abstract void layoutVariableViews(TUIMessageBean msg, int position);

    public void layoutViews(final TUIMessageBean msg, int position) {
        boolean self = msg.isSelf();
        leftAvatar.setVisibility(self ? View.GONE : View.VISIBLE);
        rightAvatar.setVisibility(self ? View.VISIBLE : View.GONE);
        body.setGravity(self ? Gravity.END : Gravity.START);
        String userId = self ? V2TIMManager.getInstance().getLoginUser() : msg.getUserId();
        V2TIMUserFullInfo info = V2TIMManager.getInstance().getUserInfo(userId);
        nameView.setText(info != null && !TextUtils.isEmpty(info.getNickName()) ? info.getNickName() : userId);
        ImageView avatar = self ? rightAvatar : leftAvatar;
        Glide.with(avatar.getContext()).load(info == null ? null : info.getFaceUrl())
                .placeholder(android.R.drawable.sym_def_app_icon).into(avatar);
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatEventListener listener = TUIChatConfigs.getChatEventConfig().getChatEventListener();
                if (listener != null) {
                    listener.onUserIconClicked(v, msg);
                }
            }
        });
        layoutVariableViews(msg, position);
    }

    /** A row: avatar, then the name above msgContentFrame, then the avatar of one's own messages. */
    public static View createItemView(Context context) {
        int pad = dp(context, 8);
        LinearLayout row = new LinearLayout(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setPadding(pad, pad, pad, pad);
        row.addView(avatar(context, LEFT_AVATAR));
        LinearLayout body = new LinearLayout(context);
        body.setTag(BODY);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(pad, 0, pad, 0);
        row.addView(body, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView name = new TextView(context);
        name.setTag(NAME);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        name.setTextColor(0xff999999);
        body.addView(name);
        FrameLayout content = new FrameLayout(context);
        content.setTag(CONTENT);
        body.addView(content);
        row.addView(avatar(context, RIGHT_AVATAR));
        return row;
    }

    private static ImageView avatar(Context context, String tag) {
        ImageView avatar = new ImageView(context);
        avatar.setTag(tag);
        avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int size = dp(context, 40);
        avatar.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        return avatar;
    }

    private static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
