/*
 * Receives WeChat Pay results: onCreate passes the launching intent to the SDK, which calls
 * onResp. For a pay response, code 0 toasts success and posts a WechatSuccessEvent, -1 toasts a
 * failure and -2 a cancel, each then finishing.
 */
package com.zz.mallapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.luck.picture.lib.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zz.mallapp.bean.WechatSuccessEvent;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private IWXAPI api;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

	@Override
	public void onReq(BaseReq req) {
	}

	/**
	 * Only codes 0, -1 and -2 of a pay response call finish(); any other code or response type
	 * leaves the activity open.
	 */
	@Override
	public void onResp(BaseResp resp) {
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			Intent intent = new Intent();
            if (resp.errCode == 0) {
                ToastUtils.showToast(this, "支付成功");
                // Only success posts an event, so subscribers hear nothing on failure or cancel.
                EventBus.getDefault().post(new WechatSuccessEvent());
                finish();
            } else if (resp.errCode == -1) {
                String token = resp.errStr;
                ToastUtils.showToast(this, "支付失败，请重试");
                finish();
            } else if (resp.errCode == -2) {
                String token = resp.errStr;
                ToastUtils.showToast(this, "支付取消");
                finish();
            }
		}
	}
}
