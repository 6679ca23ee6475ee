/*
 * Applies the same single-choice pattern to the child entries of an area. One index picks the
 * highlighted row; it is set by position or by id lookup, and getSelectBean returns that row or
 * null when the index is past the data. The selected row gets a white background and the theme
 * text color, and the others get the layout background and the default text color.
 */
package com.zz.mallapp.adapter;

import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zz.mallapp.R;
import com.zz.mallapp.bean.AreaBean;

public class Area2Adapter extends BaseQuickAdapter<AreaBean.DiquBean.DiquBeanChild, BaseViewHolder> implements LoadMoreModule {
    /**
     * Position of the highlighted row. It defaults to 0, so the first child is highlighted until a
     * setter runs.
     */
    private int select = 0;

    public Area2Adapter() {
        super(R.layout.item_area_2);
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
        notifyDataSetChanged();
    }

    public void setSelect(AreaBean.DiquBean.DiquBeanChild bean) {
        for (int i = 0; i < getData().size(); i++) {
            // When no child has a matching id, the loop ends without a change and the previous
            // selection stays.
            if (bean.getId() == getData().get(i).getId()) {
                select = i;
                break;
            }
        }
        notifyDataSetChanged();
    }

    public AreaBean.DiquBean.DiquBeanChild getSelectBean() {
        // Guards the empty or shortened list: with 2 children and select 3, the method returns
        // null.
        if (select >= getData().size()) return null;
        return getData().get(select);
    }

    @Override
    protected void convert(BaseViewHolder holder, AreaBean.DiquBean.DiquBeanChild bean) {
        holder.setText(R.id.tv_content, bean.getTitle());
        TextView textView = holder.getView(R.id.tv_content);
        // The highlight follows the row index, not the bound item. If new data is loaded without
        // resetting select, the same position stays highlighted.
        if (holder.getPosition() == select) {
            textView.setBackgroundColor(ColorUtils.getColor(R.color.white));
            textView.setTextColor(ColorUtils.getColor(R.color.colorTheme));
        } else {
            textView.setBackgroundColor(ColorUtils.getColor(R.color.bg_layout));
            textView.setTextColor(ColorUtils.getColor(R.color.black_word));
        }
    }
}
