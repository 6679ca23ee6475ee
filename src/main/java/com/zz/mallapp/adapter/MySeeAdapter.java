/*
 * Binds each browsed shop to item_my_see_shop with its title and large image, and nests a vertical
 * RecyclerView that lists the shop's services through MySeeServerAdapter. Tapping a service opens
 * ServerDetailActivity for it.
 */
package com.zz.mallapp.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.callenix.baselibrary.DFImage;
import com.zz.mallapp.R;
import com.zz.mallapp.bean.MySeeBean;
import com.zz.mallapp.user.classify.ServerDetailActivity;

public class MySeeAdapter extends BaseQuickAdapter<MySeeBean.LiulanBean.ShopBean, BaseViewHolder> implements LoadMoreModule {

    public MySeeAdapter(){
        super(R.layout.item_my_see_shop);
    }

    @Override
    protected void convert(BaseViewHolder helper, MySeeBean.LiulanBean.ShopBean item) {
        helper.setText(R.id.tv_name,item.getTitle());
        //大图
        DFImage.getInstance().display((ImageView) helper.getView(R.id.iv_pic_shop),item.getImage());

        //服务列表
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // With nested scrolling off, the inner list moves with the outer list instead of scrolling
        // on its own.
        recyclerView.setNestedScrollingEnabled(false);
        // A new layout manager and adapter are made on every bind, so a recycled row never keeps
        // another shop's services.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        MySeeServerAdapter serverAdapter = new MySeeServerAdapter();
        recyclerView.setAdapter(serverAdapter);
        serverAdapter.setNewInstance(item.getFuwu());
        serverAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The service's gid goes out as the string extra "id", so gid 42 becomes "42".
                ActivityUtils.startActivity(new Intent(getContext(), ServerDetailActivity.class).putExtra("id",""+serverAdapter.getItem(position).getGid()));

            }
        });
    }
}
