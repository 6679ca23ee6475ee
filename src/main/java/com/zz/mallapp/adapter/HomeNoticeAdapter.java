/*
 * Binds HomeNewsBean items to item_home_notice rows, showing the title, creation time and image,
 * plus a red dot whose visibility follows the item's is_du flag.
 */
package com.zz.mallapp.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenix.baselibrary.DFImage;
import com.zz.mallapp.R;
import com.zz.mallapp.bean.HomeBean;

public class HomeNoticeAdapter extends BaseQuickAdapter<HomeBean.HomeNewsBean, BaseViewHolder> implements LoadMoreModule {

    public HomeNoticeAdapter(){
        super(R.layout.item_home_notice);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.HomeNewsBean item) {
        View view = helper.getView(R.id.red_cicle);
        // is_du 0 shows the dot and any other value hides it; both branches set visibility because
        // recycled rows keep their previous state.
        if(item.is_du == 0){
            view.setVisibility(View.VISIBLE);
        }else{
            view.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_title,item.title);
        helper.setText(R.id.tv_time,item.createtime);
        DFImage.getInstance().display((ImageView) helper.getView(R.id.iv_pic),item.image);

    }
}
