/*
 * Shows the seller's settings screen, whose behaviour is the onViewClicked switch that
 * ButterKnife's generated binding calls for six clickable views. Each branch opens another
 * activity, opens a fixed web address in an external app through openExternalBrowser, or asks for
 * confirmation before logging out. No presenter is created, so the screen does no network work of
 * its own.
 */
package com.zz.mallapp.seller.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.callenix.baselibrary.base.BaseMvpActivity;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.zz.mallapp.R;
import com.zz.mallapp.dialog.DFDialog;
import com.zz.mallapp.seller.login.ChangePasswordSellerActivity;
import com.zz.mallapp.user.login.AgreementActivity;
import com.zz.mallapp.user.login.SelectRoleActivity;
import com.zz.mallapp.util.LoginUtils;

public class SettingSellerActivity extends BaseMvpActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_seller;
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        mTitleBar.setTitle("设置");
    }

    @Override
    public void initListener() {

    }
    private void openExternalBrowser(String url) {
        // Resolving the ACTION_VIEW intent first means a device with no app for the address gets a
        // toast instead of the ActivityNotFoundException that startActivity would throw.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));

        // 检查是否有可以打开网页的应用
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            Toast.makeText(this, "没有找到可以打开网页的应用", Toast.LENGTH_SHORT).show();
        }
    }
    @OnClick({R.id.tv_http,R.id.layout_change_password, R.id.layout_yonghuxieyi, R.id.layout_yinsi, R.id.tv_logout, R.id.layout_zhuxiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_http:
                openExternalBrowser("https://beian.miit.gov.cn/");
                break;
            case R.id.layout_change_password:
                startActivity(new Intent(mContext, ChangePasswordSellerActivity.class));
                break;
            case R.id.layout_yonghuxieyi:
                // The three AgreementActivity branches differ only in the 'type' extra they pass:
                // 1 here, then 2 and 3 below.
                startActivity(new Intent(mContext, AgreementActivity.class).putExtra("type", 1));
                break;
            case R.id.layout_yinsi:
                startActivity(new Intent(mContext, AgreementActivity.class).putExtra("type", 2));
                break;
            case R.id.tv_logout:
                // Logout happens only from the dialog's right button; the left button's handler is
                // empty.
                DFDialog dialog = new DFDialog(mContext);
                dialog.setContent("您确定要退出登录吗？");
                dialog.setListener(new DFDialog.OnClickListener() {
                    @Override
                    public void onRight() {
                        // Session state is cleared first, then every open activity is finished,
                        // and only then is the role selection screen started, so it is left as the
                        // sole screen rather than sitting above the old seller screens.
                        LoginUtils.logout();
                        ActivityUtils.finishAllActivities();
                        startActivity(new Intent(mContext, SelectRoleActivity.class));
                    }

                    @Override
                    public void onLeft() {

                    }
                });
                dialog.show();

                break;
            case R.id.layout_zhuxiao:
                startActivity(new Intent(mContext, AgreementActivity.class).putExtra("type", 3));
                break;
        }
    }
}
