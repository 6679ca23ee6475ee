/*
 * Top-level category list that highlights one row by index. It reuses the item_area_2 layout and
 * the same white-and-theme highlight colors as the child area list. setSelect moves the highlight
 * and rebinds all rows, and getSelectBean returns the entry at that index.
 */
package com.zz.mallapp.adapter;

import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zz.mallapp.R;
import com.zz.mallapp.bean.CateBean;

public class Cate1Adapter extends BaseQuickAdapter<CateBean.CateDataBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Highlighted position. It starts at 0, so the first category is highlighted before any call.
     */
    private int select = 0;

    public Cate1Adapter() {
        super(R.layout.item_area_2);
    }

    public void setSelect(int select) {
        this.select = select;
        notifyDataSetChanged();
    }

    public CateBean.CateDataBean getSelectBean() {
        // No range check is made, so call this only while select is a valid index into the current
        // data.
        return getData().get(select);
    }

    @Override
    protected void convert(BaseViewHolder holder, CateBean.CateDataBean bean) {
        holder.setText(R.id.tv_content, bean.getTitle());
        TextView textView = holder.getView(R.id.tv_content);
        if (holder.getPosition() == select) {
            textView.setBackgroundColor(ColorUtils.getColor(R.color.white));
            textView.setTextColor(ColorUtils.getColor(R.color.colorTheme));
        } else {
            textView.setBackgroundColor(ColorUtils.getColor(R.color.bg_layout));
            textView.setTextColor(ColorUtils.getColor(R.color.black_word));
        }
    }
}
