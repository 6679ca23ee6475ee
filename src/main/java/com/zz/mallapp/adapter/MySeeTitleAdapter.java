/*
 * Shows time-grouped browsing entries, where each row carries its time label and a nested vertical
 * list of shops taken from the same entry. Each bind creates a new MySeeAdapter for the inner
 * list. It also wires a tap on a shop's picture to open ShopDetailActivity, passing that shop's id
 * in the "id" extra.
 */
package com.zz.mallapp.adapter;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zz.mallapp.R;
import com.zz.mallapp.bean.MySeeBean;
import com.zz.mallapp.user.classify.ShopDetailActivity;

public class MySeeTitleAdapter extends BaseQuickAdapter<MySeeBean.LiulanBean, BaseViewHolder> implements LoadMoreModule {
    public MySeeTitleAdapter() {
        super(R.layout.item_mysee_title);
    }

    @Override
    protected void convert(BaseViewHolder holder, MySeeBean.LiulanBean item) {
        holder.setText(R.id.tv_time, item.getTime());
        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        // Nested scrolling is turned off so the inner list does not scroll on its own inside the
        // outer row.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        MySeeAdapter mySeeAdapter = new MySeeAdapter();
        recyclerView.setAdapter(mySeeAdapter);
        mySeeAdapter.setNewInstance(item.getShop());
        // The picture id is registered as a child click view, so the listener below receives taps
        // on that view.
        mySeeAdapter.addChildClickViewIds(R.id.iv_pic_shop);
        mySeeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.iv_pic_shop) {
                    // The position is counted within the inner list, so the shop id is read from
                    // mySeeAdapter and not from the outer adapter.
                    ActivityUtils.startActivity(new Intent(getContext(), ShopDetailActivity.class).putExtra("id", mySeeAdapter.getItem(position).getShop_id()));
                }
            }
        });
    }
}
