/*
 * Shows a list of image URL strings, loading each one into the row's picture through DFImage;
 * ShopPingjiaAdapter uses it as the photo grid inside each review.
 */
package com.zz.mallapp.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenix.baselibrary.DFImage;
import com.zz.mallapp.R;

public class PingjiaPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements LoadMoreModule {
    public PingjiaPhotoAdapter() {
        super(R.layout.item_pingjia_photo);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        DFImage.getInstance().display((ImageView) holder.getView(R.id.iv_pic), item);
    }
}
