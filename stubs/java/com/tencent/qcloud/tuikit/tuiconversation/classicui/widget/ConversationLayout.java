// Stand-in for the chat UI kit's conversation list, placed in a layout: the logged-in user's
// conversations on the in-memory chat server (V2TIMManager), the latest first, each with the other
// party's name, the last message and the unread count. A tap opens that chat.
package com.tencent.qcloud.tuikit.tuiconversation.classicui.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;

import java.util.List;

/**
 * Lists only one-to-one chats, without avatars, times or group conversations, and fills itself on
 * attach, whereas the kit's layout is set up through initDefault().
 */
public class ConversationLayout extends LinearLayout implements V2TIMManager.MessageListener {
    private final V2TIMConversationListener unreadListener = new V2TIMConversationListener() {
        @Override
        public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
            refresh();
        }
    };

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Lists the conversations again. */
    public void refresh() {
        removeAllViews();
        V2TIMManager manager = V2TIMManager.getInstance();
        for (final String peer : manager.getC2CPeers()) {
            List<V2TIMMessage> history = manager.getC2CHistory(peer);
            V2TIMUserFullInfo info = manager.getUserInfo(peer);
            int unread = manager.getC2CUnreadCount(peer);
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            int pad = dp(14);
            row.setPadding(pad, pad, pad, pad);
            LinearLayout texts = new LinearLayout(getContext());
            texts.setOrientation(VERTICAL);
            texts.addView(text(info != null && !TextUtils.isEmpty(info.getNickName()) ? info.getNickName() : peer, 15, 0xff232323));
            texts.addView(text(history.isEmpty() ? ""
                    : ChatMessageBuilder.buildMessage(history.get(history.size() - 1)).onGetDisplayString(), 13, 0xff999999));
            row.addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            TextView badge = text(String.valueOf(unread), 11, 0xffffffff);
            badge.setBackgroundColor(0xffff0000);
            badge.setPadding(dp(5), 0, dp(5), 0);
            badge.setVisibility(unread > 0 ? VISIBLE : GONE);
            row.addView(badge);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("chatType", 1);
                    bundle.putString("chatId", peer);
                    TUICore.startActivity("TUIC2CChatActivity", bundle);
                }
            });
            addView(row);
        }
    }

    @Override
    public void onNewMessage(V2TIMMessage message) {
        refresh();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        V2TIMManager.getInstance().addMessageListener(this);
        V2TIMManager.getConversationManager().addConversationListener(unreadListener);
        refresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        V2TIMManager.getInstance().removeMessageListener(this);
        V2TIMManager.getConversationManager().removeConversationListener(unreadListener);
        super.onDetachedFromWindow();
    }

    private TextView text(String text, int sp, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setMaxLines(1);
        return view;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
