// Stand-in for the chat UI kit's one-to-one chat page, opened by TUICore.startActivity with the
// extras "chatId" (the other party's user id) and "chatType". It shows the conversation in a ChatView,
// which is TUICustom.layout while this page is open.
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tuikit.tuichat.TUICustom;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.ChatView;

public class TUIC2CChatActivity extends Activity {
    private ChatView chatView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String chatId = getIntent().getStringExtra("chatId");
        V2TIMUserFullInfo info = V2TIMManager.getInstance().getUserInfo(chatId);
        String title = info != null && !TextUtils.isEmpty(info.getNickName()) ? info.getNickName() : chatId;
        setTitle(title);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(this);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(0xff232323);
        root.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                Math.round(48 * getResources().getDisplayMetrics().density)));
        chatView = new ChatView(this);
        chatView.setChatId(chatId);
        root.addView(chatView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TUICustom.layout = chatView;
    }

    @Override
    protected void onDestroy() {
        if (TUICustom.layout == chatView) {
            TUICustom.layout = null;
        }
        super.onDestroy();
    }
}
