/*
 * Shows the images returned by getShop().getZizhi() for the shop passed in as "bean", in a
 * two-column grid, and opens a preview when an image is tapped. The images come from the passed
 * shop data, so no request is made.
 */
package com.zz.mallapp.user.classify;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.callenix.baselibrary.base.LazyMvpFragment;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.zz.mallapp.R;
import com.zz.mallapp.adapter.ShopZizhiPhotoAdapter;
import com.zz.mallapp.bean.ShopDetailBean;
import com.zz.mallapp.util.ImagePreUtils;

public class ShopZizhiFragment extends LazyMvpFragment {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private ShopDetailBean shopBean;
    private ShopZizhiPhotoAdapter zizhiPhotoAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "bean" argument is required, because initData reads shopBean.getShop() without a
        // null check.
        shopBean = (ShopDetailBean) getArguments().getSerializable("bean");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_zizhi;
    }

    @Override
    protected void initData() {
        // Two columns, so images fill the grid in rows of two.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        zizhiPhotoAdapter = new ShopZizhiPhotoAdapter();
        recyclerView.setAdapter(zizhiPhotoAdapter);
        zizhiPhotoAdapter.setNewInstance(shopBean.getShop().getZizhi());

    }

    @Override
    protected void initListener() {
        zizhiPhotoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Passes the tapped image item and that row's iv_pic view to
                // ImagePreUtils.startImagePre.
                ImagePreUtils.startImagePre(zizhiPhotoAdapter.getItem(position), zizhiPhotoAdapter.getViewByPosition(position, R.id.iv_pic));
            }
        });

    }

    /**
     * The visibility hooks are empty, because the grid is filled once in initData.
     */
    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }
}
