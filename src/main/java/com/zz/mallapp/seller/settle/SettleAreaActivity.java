package com.zz.mallapp.seller.settle;

import android.content.Intent;

import butterknife.BindView;
import butterknife.OnClick;

import com.callenix.baselibrary.base.BaseMvpActivity;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.zz.mallapp.R;
import com.zz.mallapp.widget.AreaSelectView;

/**
 * Picks the shop's region for the settle form. No listener is set on the view, so taps only move
 * the highlight and the buyer's cached home area is left alone; the submit button returns the
 * three highlighted levels as "area1" to "area3".
 */
public class SettleAreaActivity extends BaseMvpActivity {
    @BindView(R.id.select_area_view)
    AreaSelectView areaSelectView;

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settle_area;
    }

    @Override
    public void initData() {
        mTitleBar.setTitle("入驻地址");
    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        // Each level is null until the region list has loaded.
        if (areaSelectView.getSelect1Bean() == null || areaSelectView.getSelect2Bean() == null || areaSelectView.getSelect3Bean() == null) {
            msgToast("请选择地区");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("area1", areaSelectView.getSelect1Bean());
        intent.putExtra("area2", areaSelectView.getSelect2Bean());
        intent.putExtra("area3", areaSelectView.getSelect3Bean());
        setResult(RESULT_OK, intent);
        finish();
    }
}
