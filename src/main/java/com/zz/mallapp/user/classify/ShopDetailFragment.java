/*
 * Shows one shop's detail HTML in an HtmlTextView. onCreate reads the serialized ShopDetailBean
 * from the fragment arguments, and initData pushes its content into the bound view.
 */
package com.zz.mallapp.user.classify;

import android.os.Bundle;

import butterknife.BindView;

import com.callenix.baselibrary.base.LazyMvpFragment;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.zz.mallapp.R;
import com.zz.mallapp.bean.ShopDetailBean;
import com.zz.mallapp.widget.HtmlTextView;

/**
 * Detail tab of a shop: the shop's detail text (html, with its images) from the "bean" argument.
 */
public class ShopDetailFragment extends LazyMvpFragment {

    @BindView(R.id.tv_content)
    HtmlTextView tvContent;

    private ShopDetailBean shopBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to be created with an arguments bundle holding a ShopDetailBean
        // under the key "bean".
        shopBean = (ShopDetailBean) getArguments().getSerializable("bean");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_detail;
    }

    @Override
    protected void initData() {
        // A null content leaves the view as laid out instead of passing null to setHtml.
        if (shopBean.getShop().getContent() != null) {
            tvContent.setHtml(shopBean.getShop().getContent());
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected IBasePresenter createPresenter() {
        // Null, because this tab makes no requests.
        return null;
    }
}
