/*
 * Receives what the WeChat SDK delivers to the app: onCreate hands the launching intent to the
 * SDK, which calls back onReq or onResp, and both finish the activity once handled. A message
 * opened from WeChat saves its extInfo and either cold-starts the app through the splash screen
 * or, for a buyer, opens a shop page. Share results show toasts; login results go to EventBus as
 * WeChat events, and a granted login first trades the code for an access token and then fetches
 * the user profile, posting the profile or a -7/-8 error.
 */
package com.zz.mallapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zz.mallapp.SplashActivity;
import com.zz.mallapp.bean.WeChat;
import com.zz.mallapp.bean.WeChatAccessToken;
import com.zz.mallapp.bean.WeChatInfo;
import com.zz.mallapp.seller.Main2Activity;
import com.zz.mallapp.user.MainActivity;
import com.zz.mallapp.user.classify.ShopDetailActivity;
import com.zz.mallapp.util.LoginUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same app id is registered before handleIntent so the SDK can route this intent to
        // the callbacks below; the true flag asks the SDK to check the app signature.
        IWXAPI iwxapi= WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID",true);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        iwxapi.handleIntent(getIntent(),this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Only messages opened from WeChat are handled; any other request type goes straight to
        // finish().
        switch(req.getType()){
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                if(req instanceof ShowMessageFromWX.Req){
                    WXMediaMessage message=((ShowMessageFromWX.Req) req).message;
                    String extInfo=message.messageExt;

                    if(ObjectUtils.isNotEmpty(extInfo)){
                        // The third argument commits the write at once, so the value is stored
                        // before the activity finishes.
                        SPUtils.getInstance().put("extInfo",extInfo,true);
                    }
                    // Neither the buyer nor the seller main screen is in the back stack, so the
                    // app is started fresh; the splash intent carries no extras, so only the saved
                    // preference holds extInfo.
                    if(!ActivityUtils.isActivityExistsInStack(MainActivity.class) && !ActivityUtils.isActivityExistsInStack(Main2Activity.class)){
                        startActivity(new Intent(this,SplashActivity.class));
                    }else {

                        if(!LoginUtils.isSeller()){
                            if(ObjectUtils.isNotEmpty(extInfo) && extInfo.contains("shop")) {
                                // The shop id is the text between the first ':' and the first '@';
                                // for example "shop:42@x" yields "42". The value must have a ':'
                                // before its first '@'.
                                startActivity(new android.content.Intent(this, ShopDetailActivity.class).putExtra("id",extInfo.split("@")[0].split(":")[1]));
                            }

                        }
                    }
                }
                break;
        }
        finish();

    }
    @Override
    public void onResp(BaseResp resp) {
        Log.i("TAG###","WXEntryActivity onReq:"+resp);
        // Share results only show a toast; nothing is posted to EventBus for them.
        if(resp.getType()==ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX){
            //微信分享操作
            Log.i("WXEntryActivity","微信分享操作....."+resp.errStr+resp.errCode+resp.toString());
            switch (resp.errCode){
                case BaseResp.ErrCode.ERR_AUTH_DENIED://-4
                    //分享被拒绝
                ToastUtils.showToast(this, "分享被拒绝！");
                    break;
                case BaseResp.ErrCode.ERR_OK://0
                    //分享成功
                    ToastUtils.showToast(this, "分享成功！");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL://-2
                    //取消分享
                    ToastUtils.showToast(this, "分享取消！");
                    break;
                default:
                    ToastUtils.showToast(this,"分享失败！"+resp.errStr);
            }
        }else if(resp.getType()==ConstantsAPI.COMMAND_SENDAUTH){//微信登录操作
            Log.i("WXEntryActivity","微信登录操作....."+resp.errStr+resp.errCode);
            switch (resp.errCode){
                case BaseResp.ErrCode.ERR_AUTH_DENIED://-4
                    //拒绝授权
                    EventBus.getDefault().post(new WeChat(resp.errCode,"微信授权失败"));
                    break;
                case BaseResp.ErrCode.ERR_OK://0
                    //允许授权
                    SendAuth.Resp authResp=(SendAuth.Resp)resp;
                    String code=authResp.code;
                    getAccessToken(code);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL://-2
                    //取消授权
                    EventBus.getDefault().post(new WeChat(resp.errCode,"已取消微信授权"));
                    break;
                default:
                    EventBus.getDefault().post(new WeChat(resp.errCode,resp.errStr));
            }
        }

        // The token and profile requests started above complete after this; their callbacks post
        // only to EventBus and do not touch this activity.
        finish();
    }
    //使用OKhttpUtils访问
    public void getAccessToken(String code) {
        // The API host can be overridden by the mallapp.wechat.api system property, with the
        // public WeChat API host as the default.
        String url = System.getProperty("mallapp.wechat.api", "https://api.weixin.qq.com") + "/sns/oauth2/access_token?appid=YOUR_WECHAT_LOGIN_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=" + code + "&grant_type=authorization_code";
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                EventBus.getDefault().post(new WeChat(-7, "access获取失败" + e.toString()));
            }

            @Override
            public void onResponse(String response, int id) {
                WeChatAccessToken weChatAccessToken = new Gson().fromJson(response.toString(), WeChatAccessToken.class);
                // Gson leaves the int at 0 when the body has no errcode field, so a normal token
                // response reads as success.
                if (weChatAccessToken.getErrcode() == 0) {//如果获取成功继续获取用户信息
                    getWeiXinUserInfo(weChatAccessToken);
                } else {//获取失败
                    EventBus.getDefault().post(new WeChat(-7, "access获取失败"));
                }
            }
        });
    }

    public void getWeiXinUserInfo(WeChatAccessToken weChatAccessToken) {
        String url = System.getProperty("mallapp.wechat.api", "https://api.weixin.qq.com") + "/sns/userinfo?access_token=" + weChatAccessToken.getAccess_token() + "&openid=" + weChatAccessToken.getOpenid();
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                EventBus.getDefault().post(new WeChat(-8, "微信资料获取失败" + e.toString()));
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.iTag("Login微信用户信息", response.toString());
                try {
                    // Any parse failure is reported as -8 like a network error, so subscribers see
                    // one code for both.
                    WeChatInfo weChatInfo = new Gson().fromJson(response.toString(), WeChatInfo.class);
                    WeChat weChat = new WeChat(0, "获取成功");
                    weChat.setChatInfo(weChatInfo);
                    EventBus.getDefault().post(weChat);
                } catch (Exception e) {
                    EventBus.getDefault().post(new WeChat(-8, "微信资料获取失败" + e.toString()));
                    //不是用户信息
                }
            }
        });
    }
}
