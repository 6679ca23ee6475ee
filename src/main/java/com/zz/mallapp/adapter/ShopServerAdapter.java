/*
 * Binds a shop's goods for display, showing title, intro, price and a picture loaded through
 * DFImage. It has no selection, status or click handling of its own.
 */
package com.zz.mallapp.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenix.baselibrary.DFImage;
import com.zz.mallapp.R;
import com.zz.mallapp.bean.ShopServerBean;

public class ShopServerAdapter extends BaseQuickAdapter<ShopServerBean.GoodsBean, BaseViewHolder> implements LoadMoreModule {
    public ShopServerAdapter() {
        super(R.layout.item_shop_server);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopServerBean.GoodsBean item) {
        holder.setText(R.id.tv_name, item.getTitle());
        holder.setText(R.id.tv_desc, item.getIntro());
        // The price is appended unchanged after the ¥ sign, so a price of 99 shows as "¥99".
        holder.setText(R.id.tv_price, "¥" + item.getPrice());
        DFImage.getInstance().display((ImageView) holder.getView(R.id.iv_pic), item.getImage());
    }
}
