/*
 * Lets a seller whose account is not yet certified pick one of two settlement types. It then opens
 * SettleInfoActivity with "type" 1 or 2, forwarding the LoginBean that the login or registration
 * screen passed in.
 */
package com.zz.mallapp.seller.login;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.callenix.baselibrary.base.BaseMvpActivity;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.zz.mallapp.R;
import com.zz.mallapp.bean.LoginBean;
import com.zz.mallapp.seller.settle.SettleInfoActivity;

import butterknife.BindView;
import butterknife.OnClick;

public class SelectTypeActivity extends BaseMvpActivity {
    @BindView(R.id.btn_person)
    LinearLayout btnPerson;
    @BindView(R.id.btn_company)
    LinearLayout btnCompany;
    private LoginBean loginBean;

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_type;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        mTitleBar.setTitle("选择入驻类型");
        // The bean arrives as a Serializable extra under "loginbean"; if the extra is absent, it
        // stays null and is forwarded as null.
        loginBean = (LoginBean) getIntent().getSerializableExtra("loginbean");
    }

    @OnClick({R.id.btn_person, R.id.btn_company})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_person://个人
                // This screen stays open, so backing out of SettleInfoActivity returns here to
                // choose again.
                startActivity(new Intent(mContext, SettleInfoActivity.class).putExtra("type", 1).putExtra("loginbean", loginBean));
                break;
            case R.id.btn_company:
                startActivity(new Intent(mContext, SettleInfoActivity.class).putExtra("type", 2).putExtra("loginbean", loginBean));
                break;
            default:
                break;
        }
    }
}
