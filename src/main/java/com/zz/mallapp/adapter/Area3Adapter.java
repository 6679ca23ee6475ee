/*
 * Single-choice list for the third area level. The selected row is marked only by the theme text
 * color, with no background change. The selection is an index, set by position or by matching an
 * entry's id. getSelectBean returns the entry at that index, or null when the index is past the
 * data.
 */
package com.zz.mallapp.adapter;

import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zz.mallapp.R;
import com.zz.mallapp.bean.AreaBean;

public class Area3Adapter extends BaseQuickAdapter<AreaBean.DiquBean.DiquBeanChild.DiquSonBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Highlighted position. It starts at 0, so the first entry is highlighted until a setter runs.
     */
    private int select = 0;

    public Area3Adapter() {
        super(R.layout.item_area_3);
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
        notifyDataSetChanged();
    }

    public void setSelect(AreaBean.DiquBean.DiquBeanChild.DiquSonBean bean) {
        for (int i = 0; i < getData().size(); i++) {
            // Compares ids, so an equal entry from a fresh list still selects the right row. If no
            // id matches, select is left unchanged.
            if (bean.getId() == getData().get(i).getId()) {
                select = i;
                break;
            }
        }
        notifyDataSetChanged();
    }

    public AreaBean.DiquBean.DiquBeanChild.DiquSonBean getSelectBean() {
        // Null when select is not below the data size, for example when the list is empty.
        if (select >= getData().size()) return null;
        return getData().get(select);
    }

    @Override
    protected void convert(BaseViewHolder holder, AreaBean.DiquBean.DiquBeanChild.DiquSonBean bean) {
        holder.setText(R.id.tv_content, bean.getTitle());
        TextView textView = holder.getView(R.id.tv_content);
        if (holder.getPosition() == select) {
            textView.setTextColor(ColorUtils.getColor(R.color.colorTheme));
        } else {
            textView.setTextColor(ColorUtils.getColor(R.color.black_word));
        }
    }
}
