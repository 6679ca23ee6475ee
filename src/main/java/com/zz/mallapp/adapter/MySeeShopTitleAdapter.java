/*
 * Shows browsing history grouped by time: each row prints its time header and nests a
 * ShopListAdapter holding the shops for that time. Tapping a shop row opens ShopDetailActivity,
 * and tapping its tv_talk view starts a chat through App with the shop's user_id. Every bind
 * builds a fresh inner adapter with new listeners, so recycled rows carry nothing over from the
 * previous group.
 */
package com.zz.mallapp.adapter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zz.mallapp.App;
import com.zz.mallapp.R;
import com.zz.mallapp.bean.MySeeShopBean;
import com.zz.mallapp.user.classify.ShopDetailActivity;

public class MySeeShopTitleAdapter extends BaseQuickAdapter<MySeeShopBean.MySeeShopListBean, BaseViewHolder> implements LoadMoreModule {

    public MySeeShopTitleAdapter(){
        super(R.layout.item_mysee_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, MySeeShopBean.MySeeShopListBean item) {
        helper.setText(R.id.tv_time,item.getTime());


        //店铺列表
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // With nested scrolling off, the shop list moves with the outer list rather than scrolling
        // by itself.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ShopListAdapter shopListAdapter = new ShopListAdapter();

        recyclerView.setAdapter(shopListAdapter);
        shopListAdapter.setNewInstance(item.getShop());


        // Taps on registered child views go to the child listener below, which acts only on
        // tv_talk, so it does nothing for iv_pic_shop.
        shopListAdapter.addChildClickViewIds(R.id.iv_pic_shop);
        shopListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The shop id goes to ShopDetailActivity as the string extra "id".
                ActivityUtils.startActivity(new Intent(getContext(), ShopDetailActivity.class).putExtra("id",""+shopListAdapter.getItem(position).getId()));

            }
        });
        //去聊聊
        shopListAdapter.addChildClickViewIds(R.id.tv_talk);
        // Both registered child ids reach this one listener.
        shopListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The id check picks out the chat button; "" + turns user_id into the string
                // startChat receives.
                if(view.getId() == R.id.tv_talk){
                    //去聊聊
                    App.getInstance().startChat(""+shopListAdapter.getItem(position).getUser_id());
                }
            }
        });
    }
}
