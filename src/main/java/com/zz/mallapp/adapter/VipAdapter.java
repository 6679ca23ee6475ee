/*
 * Lists price options and highlights at most one of them: the row whose position equals select
 * gets shape_vip_select, and every other row gets shape_white_corner_5.
 */
package com.zz.mallapp.adapter;

import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zz.mallapp.R;
import com.zz.mallapp.bean.VipBean;

public class VipAdapter extends BaseQuickAdapter<VipBean.PriceBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * -1 means no row is chosen, so no row is highlighted.
     */
    private int select = -1;

    public VipAdapter() {
        super(R.layout.item_vip);
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
        // Rebinds every row so the old highlight is cleared and the new one is drawn.
        notifyDataSetChanged();
    }

    /**
     * Requires a selection: while select is still -1, List.get throws.
     */
    public VipBean.PriceBean getSelectItem() {
        return getData().get(select);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipBean.PriceBean item) {
        // For title "Gold" and sc 30 this reads "Gold(30天)".
        helper.setText(R.id.tv_content, item.getTitle() + "(" + item.getSc() + "天)");
        helper.setText(R.id.tv_money, "¥" + item.getPrice());
        RelativeLayout layout = helper.getView(R.id.layout_bg);
        if (helper.getPosition() == select) {
            layout.setBackgroundResource(R.drawable.shape_vip_select);
        } else {
            layout.setBackgroundResource(R.drawable.shape_white_corner_5);
        }
    }

}
