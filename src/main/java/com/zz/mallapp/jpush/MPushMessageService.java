/*
 * Receives JPush SDK callbacks and, when a user taps a notification, opens the screen named in the
 * notification's extras. Each callback logs what it received and passes the message to the base
 * class before doing anything of its own. The tap handler parses the extras as JSON, reads the
 * "type" key, and starts one of two activities for each type, choosing the seller or the buyer
 * screen from LoginUtils.isSeller().
 */
package com.zz.mallapp.jpush;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageService;

import com.blankj.utilcode.util.ActivityUtils;
import com.zz.mallapp.seller.home.SellerOrderActivity;
import com.zz.mallapp.seller.home.SystemMessagSellerActivity;
import com.zz.mallapp.user.home.NoticeListActivity;
import com.zz.mallapp.user.mine.MyOrderActivity;
import com.zz.mallapp.user.mine.SystemMessageActivity;
import com.zz.mallapp.util.LoginUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 极光通讯服务
 */
public class MPushMessageService extends JPushMessageService {
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e("极光onMessage:", customMessage.message);
        // Custom pass-through messages are only logged here, and no screen is opened for them.
        super.onMessage(context, customMessage);
        Log.e("极光收到了推送:", customMessage.extra);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Log.e("极光onNotifyMessageOpened:", notificationMessage.notificationTitle);
        super.onNotifyMessageOpened(context, notificationMessage);
        String notificationExtras = notificationMessage.notificationExtras;
        String type;
        Log.e("极光点击了推送:", notificationExtras);
        try {
            JSONObject jsonObject = new JSONObject(notificationExtras);
            type = jsonObject.getString("type");
            // A type other than news, order or msg matches no case, so the tap opens no screen.
            switch (type) {
                case "news":
                    if (LoginUtils.isSeller()) {
                        // Both roles use NoticeListActivity and differ only by the type extra: "2"
                        // for sellers and "1" otherwise.
                        ActivityUtils.startActivity(new Intent(context, NoticeListActivity.class).putExtra("type", "2"));
                    } else {
                        ActivityUtils.startActivity(new Intent(context, NoticeListActivity.class).putExtra("type", "1"));
                    }
                    break;
                case "order":
                    if (LoginUtils.isSeller()) {
                        // The class overload starts the screen with no extras, unlike the news
                        // case above.
                        ActivityUtils.startActivity(SellerOrderActivity.class);
                    } else {
                        ActivityUtils.startActivity(MyOrderActivity.class);
                    }
                    break;
                case "msg":
                    if (LoginUtils.isSeller()) {
                        ActivityUtils.startActivity(SystemMessagSellerActivity.class);
                    } else {
                        ActivityUtils.startActivity(SystemMessageActivity.class);
                    }
                    break;
            }

        } catch (JSONException e) {
            // Extras that are empty or lack a type open nothing.
            e.printStackTrace();
        }

    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        Log.e("极光onNotifyMessageArrived:", notificationMessage.notificationTitle);
        super.onNotifyMessageArrived(context, notificationMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.e("极光onAliasOperatorResult:", jPushMessage.getAlias());
        // Alias operation results are only logged and then handed to the base class.
        super.onAliasOperatorResult(context, jPushMessage);

    }


}
