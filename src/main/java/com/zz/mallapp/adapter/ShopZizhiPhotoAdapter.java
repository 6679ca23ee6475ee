/*
 * Shows a list of strings as pictures: each row's iv_pic ImageView is filled by passing that row's
 * string to the shared DFImage instance.
 */
package com.zz.mallapp.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenix.baselibrary.DFImage;
import com.zz.mallapp.R;

public class ShopZizhiPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements LoadMoreModule {

    /**
     * Every row uses the same item_shop_zizhi_photo layout id, and LoadMoreModule adds load-more
     * support.
     */
    public ShopZizhiPhotoAdapter() {
        super(R.layout.item_shop_zizhi_photo);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        DFImage.getInstance().display((ImageView) helper.getView(R.id.iv_pic), item);
    }

}
