/*
 * Grid of subcategory cells, each showing a title and an image loaded through DFImage. An adapter
 * built with type 1 shows the delete icon on every cell, and any other type hides it.
 */
package com.zz.mallapp.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenix.baselibrary.DFImage;
import com.zz.mallapp.R;
import com.zz.mallapp.bean.CateBean;

public class Cate2Adapter extends BaseQuickAdapter<CateBean.CateDataBean.CateChildBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * The no-argument constructor leaves this at 0. Only the value 1 makes the delete icon
     * visible.
     */
    int type = 0;

    public Cate2Adapter() {
        super(R.layout.item_home_grid);
    }

    public Cate2Adapter(int type) {
        super(R.layout.item_home_grid);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, CateBean.CateDataBean.CateChildBean bean) {
        ImageView imageView = holder.getView(R.id.iv_delete);
        // The type is fixed per adapter, so every cell in one grid shares the same icon state.
        if (type == 1) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_content, bean.getTitle());
        DFImage.getInstance().display(holder.getView(R.id.iv_pic), bean.getImage());
    }
}
