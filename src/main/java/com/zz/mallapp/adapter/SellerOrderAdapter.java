/*
 * Binds orders for the seller side with the same row fields as the customer order list, but with
 * only the two arrival buttons. Both buttons are hidden before the status check. They are shown
 * only for status 1 with is_cz 1, and every other status sets just a label.
 */
package com.zz.mallapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenix.baselibrary.DFImage;
import com.zz.mallapp.R;
import com.zz.mallapp.bean.SellerOrderListBean;

public class SellerOrderAdapter extends BaseQuickAdapter<SellerOrderListBean.SellerOrderBean, BaseViewHolder> implements LoadMoreModule {
    public SellerOrderAdapter() {
        super(R.layout.item_seller_order);
    }

    @Override
    protected void convert(BaseViewHolder holder, SellerOrderListBean.SellerOrderBean item) {
        holder.setText(R.id.tv_name, item.getShop_title());
        holder.setText(R.id.tv_arrive_time, "预约到店时间：" + item.getYytime());
        holder.setText(R.id.tv_order_id, "订单号：" + item.getOrder_no());

        DFImage.getInstance().display((ImageView) holder.getView(R.id.iv_pic), item.getShop_image());

        TextView tv_yidaodian = holder.getView(R.id.tv_yidaodian);
        TextView tv_weidaodian = holder.getView(R.id.tv_weidaodian);
        // Hiding both first keeps a recycled row from showing buttons left over from an earlier
        // status-1 order.
        tv_yidaodian.setVisibility(View.GONE);
        tv_weidaodian.setVisibility(View.GONE);

        // Status 1 with is_cz 0 shows the booked label and no buttons. Status -2 here shows no
        // buttons even when is_cz is 1, unlike OrderAdapter.
        if (item.getStatus() == 1) { //已预约
            holder.setText(R.id.tv_status, "已预约");
            if (item.getIs_cz() == 1) { //1能操作
                tv_yidaodian.setVisibility(View.VISIBLE);
                tv_weidaodian.setVisibility(View.VISIBLE);
            } else {
                tv_yidaodian.setVisibility(View.GONE);
                tv_weidaodian.setVisibility(View.GONE);
            }
        } else if (item.getStatus() == 2) { //待评论
            holder.setText(R.id.tv_status, "待评价");
        } else if (item.getStatus() == 3) { //已评论
            holder.setText(R.id.tv_status, "已评价");
        } else if (item.getStatus() == -1) { //已取消
            holder.setText(R.id.tv_status, "已取消");
        } else if (item.getStatus() == -2) { //已超时
            holder.setText(R.id.tv_status, "已超时");
        } else if (item.getStatus() == -3) { //未到店
            // A status outside the six listed sets no label.
            holder.setText(R.id.tv_status, "未到店");
        }
    }
}
