/*
 * Binds ShopBean items to item_home_shop rows with the name, the image and the pingfen score. The
 * same getter feeds both a text label and the ScaleRatingBar, so the number and the stars show one
 * value.
 */
package com.zz.mallapp.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenix.baselibrary.DFImage;
import com.willy.ratingbar.ScaleRatingBar;
import com.zz.mallapp.R;
import com.zz.mallapp.bean.ShopBean;

public class HomeShopAdapter extends BaseQuickAdapter<ShopBean, BaseViewHolder> implements LoadMoreModule {

    public HomeShopAdapter(){
        super(R.layout.item_home_shop);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopBean item) {
        helper.setText(R.id.tv_name,item.getTitle());
        // The score appears as text and as stars. The +"" makes it a string.
        helper.setText(R.id.tv_score,item.getPingfen()+"");
        ScaleRatingBar ratingBar = helper.getView(R.id.ratingBar);
        ratingBar.setRating(item.getPingfen());
        DFImage.getInstance().display((ImageView) helper.getView(R.id.iv_pic),item.getImage());

    }
}
