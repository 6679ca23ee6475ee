/*
 * Each row is a subcategory header with a title and an image, plus a nested vertical list of that
 * subcategory's shops drawn by CateShopAdapter. Tapping a shop in the nested list starts
 * ShopDetailActivity and passes the shop id as a string extra under the key "id".
 */
package com.zz.mallapp.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenix.baselibrary.DFImage;
import com.zz.mallapp.R;
import com.zz.mallapp.bean.CateBean;
import com.zz.mallapp.bean.ShopBean;
import com.zz.mallapp.user.classify.ShopDetailActivity;

public class CateHeaderAdapter extends BaseQuickAdapter<CateBean.CateDataBean.CateChildBean, BaseViewHolder> implements LoadMoreModule {

    public CateHeaderAdapter() {
        super(R.layout.item_cate_header);
    }

    @Override
    protected void convert(BaseViewHolder holder, CateBean.CateDataBean.CateChildBean bean) {
        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        // A new layout manager and inner adapter are created on every bind, so the nested list is
        // rebuilt whenever this row is bound.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is turned off so the inner list does not scroll on its own inside the
        // outer list.
        recyclerView.setNestedScrollingEnabled(false);
        CateShopAdapter shopAdapter = new CateShopAdapter();
        recyclerView.setAdapter(shopAdapter);
        // The inner list's data is the shop list carried by this subcategory entry.
        shopAdapter.setNewInstance(bean.getShop());
        shopAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The position comes from the inner adapter, so it indexes this row's own shops,
                // not the outer list.
                ShopBean shopBean = shopAdapter.getItem(position);
                // String concatenation turns the numeric id into text, so the receiving screen
                // must read the "id" extra as a String.
                getContext().startActivity(new Intent(getContext(), ShopDetailActivity.class).putExtra("id", "" + shopBean.getId()));
            }
        });
        holder.setText(R.id.tv_title, bean.getTitle());
        DFImage.getInstance().display(holder.getView(R.id.iv_pic), bean.getImage());
    }
}
