/*
 * Runs a settings screen whose items all go through one click handler keyed on view id. Most items
 * open an activity, and three of them open AgreementActivity with different "type" numbers. The
 * identity item first asks LoginUtils whether verification is done. The web link opens an external
 * browser, and logout asks for confirmation in a DFDialog before it clears the login and the open
 * activities. openExternalBrowser checks that some app can view the address before it starts one.
 */
package com.zz.mallapp.user.mine;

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
import com.zz.mallapp.user.login.AgreementActivity;
import com.zz.mallapp.user.login.CertificationActivity;
import com.zz.mallapp.user.login.ChangePasswordActivity;
import com.zz.mallapp.user.login.SelectRoleActivity;
import com.zz.mallapp.util.LoginUtils;

//设置
public class SettingActivity extends BaseMvpActivity {

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData() {
        mTitleBar.setTitle("设置");
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.tv_http,R.id.layout_shiming, R.id.layout_zhuxiao, R.id.layout_yinsi, R.id.layout_yonghuxieyi,R.id.layout_advice, R.id.layout_change_password, R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_advice:
                startActivity(new Intent(mContext, AdviceActivity.class));
                break;
            case R.id.layout_change_password:
                startActivity(new Intent(mContext, ChangePasswordActivity.class));
                break;
            case R.id.tv_http:
                // The address is fixed here and opens outside the app.
                openExternalBrowser("https://beian.miit.gov.cn/");
                break;
            case R.id.layout_shiming:
                // A verified user only sees a toast, and anyone else goes to CertificationActivity
                // with the saved login bean passed as "bean".
                if (LoginUtils.isReal()) {
                    Toast.makeText(this, "您已实名认证", Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(mContext, CertificationActivity.class).putExtra("bean", LoginUtils.getLoginBean()));
                }
                break;
            case R.id.layout_zhuxiao:
                // The three agreement items share AgreementActivity and differ only by the type
                // extra, which is 3 here and 2 and 1 below.
                startActivity(new Intent(mContext, AgreementActivity.class).putExtra("type", 3));
                break;
            case R.id.layout_yinsi:
                startActivity(new Intent(mContext, AgreementActivity.class).putExtra("type", 2));
                break;
            case R.id.layout_yonghuxieyi:
                startActivity(new Intent(mContext, AgreementActivity.class).putExtra("type", 1));
                break;
            case R.id.tv_logout:
                DFDialog dialog = new DFDialog(mContext);
                dialog.setContent("您确定要退出登录吗？");
                dialog.setListener(new DFDialog.OnClickListener() {
                    @Override
                    public void onLeft() {

                    }

                    @Override
                    public void onRight() {
                        // The order matters: the login is cleared, every activity tracked by
                        // ActivityUtils is finished (this one included), and only then is
                        // SelectRoleActivity started, so it is the screen left open.
                        LoginUtils.logout();
                        ActivityUtils.finishAllActivities();
                        startActivity(new Intent(mContext, SelectRoleActivity.class));
                    }
                });
                dialog.show();
                break;
        }
    }
    private void openExternalBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // resolveActivity returns null when no installed app can view the address, and
        // startActivity would then throw ActivityNotFoundException, so a toast is shown in that
        // case.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            // 处理没有找到可以打开网页的应用
            // 例如：显示Toast提示信息
            Toast.makeText(this, "没有找到可以打开网页的应用", Toast.LENGTH_SHORT).show();
        }
    }
}
