/*
 * Binds each HomeGridBean to an item_home_grid cell, putting its title in tv_content and loading
 * its home_image URL into iv_pic through DFImage; the adapter starts empty and its caller supplies
 * the data.
 */
package com.zz.mallapp.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenix.baselibrary.DFImage;
import com.zz.mallapp.R;
import com.zz.mallapp.bean.HomeGridBean;

public class HomeGridAdapter extends BaseQuickAdapter<HomeGridBean, BaseViewHolder> implements LoadMoreModule {

    public HomeGridAdapter(){
        super(R.layout.item_home_grid);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeGridBean item) {
        helper.setText(R.id.tv_content,item.title);
        DFImage.getInstance().display((ImageView) helper.getView(R.id.iv_pic),item.home_image);

    }
}
