/*
 * Renders top-level area entries as a single-choice list. The row whose position equals select
 * gets the selected background and white text, and every other row gets the unselected style.
 * Callers move the choice by position or by passing an entry, which is matched by id, and read it
 * back with getSelectItem. Each change rebinds all rows, so the old and the new highlight both
 * update.
 */
package com.zz.mallapp.adapter;

import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zz.mallapp.R;
import com.zz.mallapp.bean.AreaBean;

public class Area1Adapter extends BaseQuickAdapter<AreaBean.DiquBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Index into getData() of the highlighted row. It starts at 0, so the first row shows as
     * selected before any call.
     */
    private int select = 0;

    public Area1Adapter() {
        super(R.layout.item_area_1);
    }

    public void setSelect(int select) {
        this.select = select;
        notifyDataSetChanged();
    }

    public void setSelect(AreaBean.DiquBean bean) {
        for (int i = 0; i < getData().size(); i++) {
            // Rows are matched by id, not by object identity. If no row has that id, select keeps
            // its previous value, but the rows are still rebound.
            if (bean.getId() == getData().get(i).getId()) {
                select = i;
                break;
            }
        }
        notifyDataSetChanged();
    }

    public AreaBean.DiquBean getSelectItem() {
        // Returns null instead of throwing when the data is shorter than select. For example,
        // select 0 with an empty list gives null.
        if (select >= getData().size()) return null;
        return getData().get(select);
    }

    @Override
    protected void convert(BaseViewHolder holder, AreaBean.DiquBean bean) {
        holder.setText(R.id.tv_content, bean.getTitle());
        TextView textView = holder.getView(R.id.tv_content);
        if (holder.getPosition() == select) {
            textView.setBackgroundResource(R.drawable.shape_area_select);
            textView.setTextColor(ColorUtils.getColor(R.color.white));
        } else {
            textView.setBackgroundResource(R.drawable.shape_area_unselect);
            textView.setTextColor(ColorUtils.getColor(R.color.black_word));
        }
    }
}
