/*
 * Lists seller categories by title. The type given at construction switches all four row controls
 * together: with type 1 the edit, delete, move-down and move-up views are visible, and with any
 * other value they are all gone. No click handling is set up here.
 */
package com.zz.mallapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zz.mallapp.R;
import com.zz.mallapp.bean.CateSellerBean;

public class CateSellerAdapter extends BaseQuickAdapter<CateSellerBean.CateBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Set only in the constructor, so every row of one adapter shares the same control visibility.
     */
    private int type;

    public CateSellerAdapter(int type) {
        super(R.layout.item_server_cate);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, CateSellerBean.CateBean bean) {
        holder.setText(R.id.tv_content, bean.getTitle());
        TextView textView = holder.getView(R.id.tv_edit);
        TextView textView1 = holder.getView(R.id.tv_delete);
        ImageView imageView = holder.getView(R.id.iv_down);
        ImageView imageView1 = holder.getView(R.id.iv_up);
        // Both branches set all four views, so the control state is decided by type alone and
        // never left over from an earlier bind.
        if (type == 1) {
            textView.setVisibility(View.VISIBLE);
            textView1.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            imageView1.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
            textView1.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            imageView1.setVisibility(View.GONE);
        }
    }
}
