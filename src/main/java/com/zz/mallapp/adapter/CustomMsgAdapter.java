/*
 * Shows a list of plain strings, one per row, each set as the text of that row's single text view.
 */
package com.zz.mallapp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zz.mallapp.R;

public class CustomMsgAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements LoadMoreModule {
    public CustomMsgAdapter() {
        super(R.layout.item_textview_custom_msg);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.text_view, item);
    }
}
