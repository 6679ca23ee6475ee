/*
 * Binds shop search results into rows with title, intro, score, opening window, picture, a
 * verification label and an optional badge. The opening window is the start and end times joined
 * by a dash, e.g. "9:00-18:00".
 */
package com.zz.mallapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenix.baselibrary.DFImage;
import com.willy.ratingbar.ScaleRatingBar;
import com.zz.mallapp.R;
import com.zz.mallapp.bean.ShopBean;

public class ShopListAdapter extends BaseQuickAdapter<ShopBean, BaseViewHolder> implements LoadMoreModule {
    public ShopListAdapter() {
        super(R.layout.item_search_result);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopBean item) {
        holder.setText(R.id.tv_name, item.getTitle());
        holder.setText(R.id.tv_desc, item.getIntro());
        // The same score is shown here as text and again on the rating bar below.
        holder.setText(R.id.tv_score, item.getPingfen() + "");
        holder.setText(R.id.tv_time, item.getStime() + "-" + item.getEtime());
        DFImage.getInstance().display((ImageView) holder.getView(R.id.iv_pic), item.getImage());

        TextView tv_renzheng = holder.getView(R.id.tv_renzheng);
        TextView tv_baozhengjin = holder.getView(R.id.tv_baozhengjin);

        // is_rz 1 selects the shop label; any other value, including 0, selects the personal
        // label.
        if (item.getIs_rz() == 1) { //1店铺认证
            tv_renzheng.setText("店铺认证");
        } else {
            tv_renzheng.setText("个人认证");
        }

        // Visibility is set on both branches so a recycled row does not keep the badge from an
        // earlier shop.
        if (item.getIs_bzj() == 1) { //1收
            tv_baozhengjin.setVisibility(View.VISIBLE);
        } else {
            tv_baozhengjin.setVisibility(View.GONE);
        }

        ScaleRatingBar ratingBar = holder.getView(R.id.ratingBar);
        ratingBar.setRating(item.getPingfen());

    }
}
