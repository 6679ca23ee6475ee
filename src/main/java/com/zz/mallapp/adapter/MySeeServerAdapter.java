/*
 * Binds each service (FuwuBean) of a browsed shop to item_my_see_server with its title, intro,
 * image and price; MySeeAdapter creates one of these per shop row.
 */
package com.zz.mallapp.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenix.baselibrary.DFImage;
import com.zz.mallapp.R;
import com.zz.mallapp.bean.MySeeBean;

public class MySeeServerAdapter extends BaseQuickAdapter<MySeeBean.LiulanBean.ShopBean.FuwuBean, BaseViewHolder> implements LoadMoreModule {

    public MySeeServerAdapter(){
        super(R.layout.item_my_see_server);
    }

    @Override
    protected void convert(BaseViewHolder helper, MySeeBean.LiulanBean.ShopBean.FuwuBean item) {
        helper.setText(R.id.tv_name,item.getTitle());
        helper.setText(R.id.tv_desc,item.getIntro());
        // The price gets a yuan sign in front, so 99 becomes "¥99".
        helper.setText(R.id.tv_price,"¥"+item.getPrice());
        DFImage.getInstance().display((ImageView) helper.getView(R.id.iv_pic),item.getImage());

    }
}
