/*
 * Binds customer booking orders into rows showing the shop name, picture, booked arrival time and
 * order number. It then picks a status label and action buttons from the order's status code. All
 * six action views are hidden first. Only the ones that the status and the is_edit and is_cz flags
 * allow are shown again, so a recycled row never keeps buttons from an earlier order.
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
import com.zz.mallapp.bean.OrderListBean;

public class OrderAdapter extends BaseQuickAdapter<OrderListBean.OrderBean, BaseViewHolder> implements LoadMoreModule {
    public OrderAdapter() {
        super(R.layout.item_order);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderListBean.OrderBean item) {
        holder.setText(R.id.tv_name, item.getShop_title());
        holder.setText(R.id.tv_arrive_time, "预约到店时间：" + item.getYytime());
        holder.setText(R.id.tv_order_id, "订单号：" + item.getOrder_no());

        DFImage.getInstance().display((ImageView) holder.getView(R.id.iv_pic), item.getShop_image());

        TextView tv_quxiaoyuyue = holder.getView(R.id.tv_quxiaoyuyue);
        TextView tv_genggaiyuyue = holder.getView(R.id.tv_genggaiyuyue);
        TextView tv_yidaodian = holder.getView(R.id.tv_yidaodian);
        TextView tv_weidaodian = holder.getView(R.id.tv_weidaodian);
        TextView tv_pingjia = holder.getView(R.id.tv_pingjia);
        TextView tv_chakanpingjia = holder.getView(R.id.tv_chakanpingjia);
        // Resetting every action to GONE matters because holders are reused; a row bound after a
        // status-1 order could otherwise still show that order's buttons.
        tv_quxiaoyuyue.setVisibility(View.GONE);
        tv_genggaiyuyue.setVisibility(View.GONE);
        tv_yidaodian.setVisibility(View.GONE);
        tv_weidaodian.setVisibility(View.GONE);
        tv_pingjia.setVisibility(View.GONE);
        tv_chakanpingjia.setVisibility(View.GONE);

        // Status 1 decides two pairs independently: is_edit 1 shows tv_quxiaoyuyue and
        // tv_genggaiyuyue, and is_cz 1 shows tv_yidaodian and tv_weidaodian. For example, is_edit
        // 0 with is_cz 1 shows only the second pair.
        if (item.getStatus() == 1) { //已预约
            holder.setText(R.id.tv_status, "已预约");
            if (item.getIs_edit() == 1) { //1能修改
                tv_quxiaoyuyue.setVisibility(View.VISIBLE);
                tv_genggaiyuyue.setVisibility(View.VISIBLE);
            } else {
                tv_quxiaoyuyue.setVisibility(View.GONE);
                tv_genggaiyuyue.setVisibility(View.GONE);
            }
            if (item.getIs_cz() == 1) { //1能操作
                tv_yidaodian.setVisibility(View.VISIBLE);
                tv_weidaodian.setVisibility(View.VISIBLE);
            } else {
                tv_yidaodian.setVisibility(View.GONE);
                tv_weidaodian.setVisibility(View.GONE);
            }

        } else if (item.getStatus() == 2) { //待评论
            holder.setText(R.id.tv_status, "待评价");
            // Statuses 2 and 3 each show one review button. Statuses -1 and -3 set a label only.
            tv_pingjia.setVisibility(View.VISIBLE);
        } else if (item.getStatus() == 3) { //已评论
            holder.setText(R.id.tv_status, "已评价");
            tv_chakanpingjia.setVisibility(View.VISIBLE);
        } else if (item.getStatus() == -1) { //已取消
            holder.setText(R.id.tv_status, "已取消");
        } else if (item.getStatus() == -2) { //已超时
            holder.setText(R.id.tv_status, "已超时");
            // Status -2 applies the same is_cz rule as status 1 to the arrival pair, but never
            // shows the edit pair.
            if (item.getIs_cz() == 1) { //1能操作
                tv_yidaodian.setVisibility(View.VISIBLE);
                tv_weidaodian.setVisibility(View.VISIBLE);
            } else {
                tv_yidaodian.setVisibility(View.GONE);
                tv_weidaodian.setVisibility(View.GONE);
            }
        } else if (item.getStatus() == -3) { //未到店
            // A status outside 1, 2, 3, -1, -2 and -3 sets no label and leaves every button
            // hidden.
            holder.setText(R.id.tv_status, "未到店");
        }
    }
}
