/*
 * Binds one shop card: name, intro, numeric score, opening range, image, a certification label and
 * a deposit badge. The same score feeds both the text field and the star rating bar.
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

public class CateShopAdapter extends BaseQuickAdapter<ShopBean, BaseViewHolder> implements LoadMoreModule {
    public CateShopAdapter() {
        super(R.layout.item_cate_shop);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopBean bean) {
        holder.setText(R.id.tv_name, bean.getTitle());
        holder.setText(R.id.tv_desc, bean.getIntro());
        // String concatenation turns the numeric score into text for the label.
        holder.setText(R.id.tv_score, "" + bean.getPingfen());
        // The start and end times are joined with a dash. For example, 09:00 and 21:00 show as
        // "09:00-21:00".
        holder.setText(R.id.tv_time, bean.getStime() + "-" + bean.getEtime());
        DFImage.getInstance().display(holder.getView(R.id.iv_pic), bean.getImage());

        TextView tv_renzheng = holder.getView(R.id.tv_renzheng);
        TextView tv_baozhengjin = holder.getView(R.id.tv_baozhengjin);
        // An is_rz value of 1 selects the first label; any other value, including 0, selects the
        // second.
        if (bean.getIs_rz() == 1) {
            tv_renzheng.setText("店铺认证");
        } else {
            tv_renzheng.setText("个人认证");
        }
        // The deposit badge appears only when is_bzj is exactly 1. Otherwise it is removed from
        // layout with GONE.
        if (bean.getIs_bzj() == 1) {
            tv_baozhengjin.setVisibility(View.VISIBLE);
        } else {
            tv_baozhengjin.setVisibility(View.GONE);
        }

        ScaleRatingBar ratingBar = holder.getView(R.id.ratingBar);
        // The rating bar reuses the same score as the text above, so the two always agree.
        ratingBar.setRating(bean.getPingfen());
    }
}
