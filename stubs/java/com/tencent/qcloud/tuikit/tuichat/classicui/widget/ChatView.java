// Stand-in for the chat UI kit's chat view: one C2C conversation of the in-memory chat server
// (V2TIMManager). It lists the messages, each through the holder registered for its kind, sends typed
// text, and offers the app's quick phrases, service card and report through TUICustom.callExternal.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.TUICustom;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.TextMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.config.TUIChatConfigs;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;

import java.util.ArrayList;
import java.util.List;

public class ChatView extends LinearLayout implements V2TIMManager.MessageListener {
    private String chatId;
    private final List<TUIMessageBean> messages = new ArrayList<>();
    private final List<Class<? extends MessageContentHolder>> holderTypes = new ArrayList<>();
    private final RecyclerView messageList;
    private final EditText input;

    public ChatView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(0xfff2f2f2);
        holderTypes.add(TextMessageHolder.class);

        messageList = new RecyclerView(context);
        messageList.setLayoutManager(new LinearLayoutManager(context));
        messageList.setAdapter(new MessageAdapter());
        addView(messageList, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout actions = new LinearLayout(context);
        actions.addView(action("常用语", new OnClickListener() {
            @Override
            public void onClick(View v) {
                TUICustom.callExternal.customMsg(getContext());
            }
        }));
        actions.addView(action("服务", new OnClickListener() {
            @Override
            public void onClick(View v) {
                TUICustom.callExternal.serverMsg(chatId);
            }
        }));
        actions.addView(action("举报", new OnClickListener() {
            @Override
            public void onClick(View v) {
                TUICustom.callExternal.jubao(chatId);
            }
        }));
        addView(actions);

        LinearLayout inputBar = new LinearLayout(context);
        inputBar.setBackgroundColor(0xffffffff);
        input = new EditText(context);
        input.setHint("输入消息");
        inputBar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (!text.isEmpty()) {
                    sendMessage(ChatMessageBuilder.buildTextMessage(text), false);
                    input.setText("");
                }
            }
        });
        inputBar.addView(send);
        addView(inputBar);
    }

    /** Shows the logged-in user's conversation with chatId and marks it read. */
    public void setChatId(String chatId) {
        this.chatId = chatId;
        messages.clear();
        for (V2TIMMessage message : V2TIMManager.getInstance().getC2CHistory(chatId)) {
            messages.add(ChatMessageBuilder.buildMessage(message));
        }
        messageList.getAdapter().notifyDataSetChanged();
        scrollToEnd();
        V2TIMManager.getInstance().markC2CRead(chatId);
    }

    public String getChatId() {
        return chatId;
    }

    /** Sends to the other party; the list shows it when the server has it (onNewMessage). */
    public void sendMessage(TUIMessageBean msg, boolean retry) {
        V2TIMManager.getInstance().sendC2CMessage(msg.getV2TIMMessage(), chatId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
                Toast.makeText(getContext(), "发送失败: " + desc, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onNewMessage(V2TIMMessage message) {
        String self = V2TIMManager.getInstance().getLoginUser();
        boolean fromPeer = message.getSender().equals(chatId) && message.getReceiver().equals(self);
        boolean toPeer = message.getSender().equals(self) && message.getReceiver().equals(chatId);
        if (!fromPeer && !toPeer) {
            return;
        }
        messages.add(ChatMessageBuilder.buildMessage(message));
        messageList.getAdapter().notifyItemInserted(messages.size() - 1);
        scrollToEnd();
        if (fromPeer) {
            V2TIMManager.getInstance().markC2CRead(chatId);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        V2TIMManager.getInstance().addMessageListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        V2TIMManager.getInstance().removeMessageListener(this);
        super.onDetachedFromWindow();
    }

    private void scrollToEnd() {
        if (!messages.isEmpty()) {
            messageList.scrollToPosition(messages.size() - 1);
        }
    }

    private TextView action(String label, OnClickListener listener) {
        TextView view = new TextView(getContext());
        int pad = Math.round(10 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setText(label);
        view.setTextColor(0xff333333);
        view.setOnClickListener(listener);
        return view;
    }

    private class MessageAdapter extends RecyclerView.Adapter<MessageContentHolder> {
        @Override
        public int getItemViewType(int position) {
            Class<? extends MessageContentHolder> holderClass =
                    TUIChatConfigs.getCustomMessageHolderClass(messages.get(position).getClass());
            if (holderClass == null) {
                return 0;
            }
            if (!holderTypes.contains(holderClass)) {
                holderTypes.add(holderClass);
            }
            return holderTypes.indexOf(holderClass);
        }

        @NonNull
        @Override
        public MessageContentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = MessageContentHolder.createItemView(parent.getContext());
            try {
                return holderTypes.get(viewType).getConstructor(View.class).newInstance(itemView);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + holderTypes.get(viewType), e);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull MessageContentHolder holder, int position) {
            holder.layoutViews(messages.get(position), position);
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
