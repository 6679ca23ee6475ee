/*
 * Lazily created singleton that registers the app with the WeChat SDK once, using the application
 * instance as context, and then sends web-page share requests. shareUrl builds a WXWebpageObject
 * message with a title, a description and an optional thumbnail, and returns whether sendReq
 * handed it to WeChat, not whether the share succeeded.
 */
package com.zz.mallapp.util;

import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zz.mallapp.App;

/**
 * 微信分享网页；结果回到 WXEntryActivity.onResp（type 2）
 */
public class WeChatShareUtil {

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static WeChatShareUtil instance;
    private final IWXAPI api;

    private WeChatShareUtil() {
        api = WXAPIFactory.createWXAPI(App.getInstance(), APP_ID, true);
        api.registerApp(APP_ID);
    }

    /**
     * synchronized keeps two threads from creating and registering two instances.
     */
    public static synchronized WeChatShareUtil getInstance() {
        if (instance == null) {
            instance = new WeChatShareUtil();
        }
        return instance;
    }

    public boolean isSupportWX() {
        return api.isWXAppInstalled();
    }

    /**
     * @param scene 0 好友，1 朋友圈
     */
    public boolean shareUrl(String url, String title, Bitmap thumb, String description, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        if (thumb != null) {
            // 微信要求缩略图不超过 32K
            msg.setThumbImage(Bitmap.createScaledBitmap(thumb, 120, 120, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The time-stamped transaction id lets a response be matched to this request.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Only 1 selects the timeline; 0 or any other value goes to a chat session.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        return api.sendReq(req);
    }
}
