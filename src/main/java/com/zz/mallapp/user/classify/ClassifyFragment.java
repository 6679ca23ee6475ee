/*
 * Shows a two-level category browser filtered by the chosen area. getData requests categories with
 * the area id held in tvArea's tag and stores the result in App.cate and cateBean. setData then
 * fills recyclerView1 with top-level entries and recyclerView2 with the children of the entry at
 * select. The area text and tag come from the disk cache in refreshAreaText or from an
 * AreaChangeEvent, and each of these paths triggers a new getData, as do pull-to-refresh and
 * becoming visible again. Tapping a child opens ShopListActivity for its id, and the area label
 * and search bar open their own screens.
 */
package com.zz.mallapp.user.classify;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.callenix.baselibrary.base.LazyMvpFragment;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.ModelSubscriber;
import com.zz.mallapp.App;
import com.zz.mallapp.R;
import com.zz.mallapp.adapter.Cate1Adapter;
import com.zz.mallapp.adapter.CateHeaderAdapter;
import com.zz.mallapp.bean.AreaBean;
import com.zz.mallapp.bean.AreaChangeEvent;
import com.zz.mallapp.bean.CateBean;
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.user.home.AreaActivity;
import com.zz.mallapp.user.home.SearchActivity;
import com.zz.mallapp.util.Divider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassifyFragment extends LazyMvpFragment {

    TextView tvArea;
    LinearLayout layoutSearch;
    RecyclerView recyclerView1;
    RecyclerView recyclerView2;
    SwipeRefreshLayout swipeRefresh;

    /**
     * cate1Adapter drives recyclerView1 with top-level entries, and cate2Adapter drives
     * recyclerView2 with the children of the selected entry.
     */
    Cate1Adapter cate1Adapter;
    CateHeaderAdapter cate2Adapter;

    /**
     * Index of the selected top-level entry. It survives reloads so the same entry stays selected
     * after a refresh, and setData resets it to 0 when it is out of range.
     */
    int select = 0;

    /**
     * The last category response; setData reads it, and each successful getData replaces it.
     */
    CateBean cateBean;

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    public void initData() {
        recyclerView1.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView2.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView2.addItemDecoration(new Divider(SizeUtils.dp2px(0.7f), mActivity.getResources().getColor(R.color.line_color), false, SizeUtils.dp2px(0), 0, 0, 0));
        cate1Adapter = new Cate1Adapter();
        cate2Adapter = new CateHeaderAdapter();
        recyclerView1.setAdapter(cate1Adapter);
        recyclerView2.setAdapter(cate2Adapter);
        // The area must be read before getData, because getData sends the tag set here as diqu_id.
        refreshAreaText();
        getData();
    }

    @Override
    protected Boolean isEventBus() {
        // Returning true opts this fragment into EventBus, which areaChange relies on.
        return true;
    }

    @Override
    public void initListener() {
        swipeRefresh.setColorSchemeColors(ColorUtils.getColor(R.color.colorTheme));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        cate1Adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // Remembering the index keeps this choice across later reloads in setData.
                select = position;
                cate1Adapter.setSelect(position);
                // Replaces the second list with the children of the newly selected entry.
                cate2Adapter.setNewInstance(cate1Adapter.getSelectBean().getCate());
            }
        });
        cate2Adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // The child id is joined to an empty string so it is passed as a String extra.
                startActivity(new Intent(mContext, ShopListActivity.class).putExtra("id", "" + cate2Adapter.getItem(position).getId()));
            }
        });
    }

    // Shows the most specific cached area level and keeps its id in the tag.
    private void refreshAreaText() {
        AreaBean.DiquBean diqu1 = (AreaBean.DiquBean) CacheDiskUtils.getInstance().getSerializable("diqu1");
        AreaBean.DiquBean.DiquBeanChild diqu2 = (AreaBean.DiquBean.DiquBeanChild) CacheDiskUtils.getInstance().getSerializable("diqu2");
        AreaBean.DiquBean.DiquBeanChild.DiquSonBean diqu3 = (AreaBean.DiquBean.DiquBeanChild.DiquSonBean) CacheDiskUtils.getInstance().getSerializable("diqu3");
        // Levels are tried from most to least specific. Levels 3 and 2 are skipped when their id
        // is 0, but level 1 is used whatever its id. For example, a diqu3 with id 0 and a diqu2
        // with id 15 show diqu2's title and set the tag to "15". When nothing is cached, the text
        // and tag stay as they were.
        if (diqu3 != null && diqu3.getId() != 0) {
            tvArea.setText(diqu3.getTitle());
            tvArea.setTag(diqu3.getId() + "");
        } else if (diqu2 != null && diqu2.getId() != 0) {
            tvArea.setText(diqu2.getTitle());
            tvArea.setTag(diqu2.getId() + "");
        } else if (diqu1 != null) {
            tvArea.setText(diqu1.getTitle());
            tvArea.setTag(diqu1.getId() + "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void areaChange(AreaChangeEvent areaChangeEvent) {
        // Applies the same level choice as refreshAreaText to the event's values, without writing
        // the cache. If the event carries no level, the label is left unchanged, but categories
        // are still reloaded.
        if (areaChangeEvent.diqu3 != null && areaChangeEvent.diqu3.getId() != 0) {
            tvArea.setText(areaChangeEvent.diqu3.getTitle());
            tvArea.setTag(areaChangeEvent.diqu3.getId() + "");
        } else if (areaChangeEvent.diqu2 != null && areaChangeEvent.diqu2.getId() != 0) {
            tvArea.setText(areaChangeEvent.diqu2.getTitle());
            tvArea.setTag(areaChangeEvent.diqu2.getId() + "");
        } else if (areaChangeEvent.diqu1 != null) {
            tvArea.setText(areaChangeEvent.diqu1.getTitle());
            tvArea.setTag(areaChangeEvent.diqu1.getId() + "");
        }
        getData();
    }

    /**
     * For example, with select at 3 and a new list of two entries, select becomes 0. With an empty
     * list it also becomes 0, and the second list is given null instead of reading index 0.
     */
    private void setData() {
        // select is kept when new data arrives, unless the new list no longer has that entry.
        if (select >= cateBean.getCate().size()) select = 0;
        cate1Adapter.setSelect(select);
        cate1Adapter.setNewInstance(cateBean.getCate());
        cate2Adapter.setNewInstance(cateBean.getCate().isEmpty() ? null : cateBean.getCate().get(select).getCate());
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        // Without a tag no diqu_id is sent, which is the case when no area was cached or chosen.
        if (tvArea.getTag() != null) map.put("diqu_id", tvArea.getTag() + "");
        showLoading();
        ModelSubscriber<CateBean> cateSubscriber = new ModelSubscriber<CateBean>() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
                // Stops the pull-to-refresh spinner along with hiding the loading view.
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onHttpError(ApiException e) {
                msgToast(e.getMessage());
            }

            @Override
            public void onSuccess(CateBean cateBean) {
                // The response is also stored in the static App.cate.
                App.cate = cateBean;
                ClassifyFragment.this.cateBean = cateBean;
                setData();
            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
            }
        };
        RetrofitEngine.getInstence().API()
                .cateData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cateSubscriber);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both clickable views share this handler and are told apart by id.
            case R.id.tv_area:
                startActivity(new Intent(mContext, AreaActivity.class));
                break;
            case R.id.layout_search:
                startActivity(new Intent(mContext, SearchActivity.class));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classify;
    }

    @Override
    protected void onUserVisible() {
        // Re-reads the cached area before reloading, so a change stored while the fragment was
        // hidden is used.
        refreshAreaText();
        getData();
    }


    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }
}
