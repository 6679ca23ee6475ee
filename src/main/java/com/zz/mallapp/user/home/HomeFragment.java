/*
 * Home tab that loads categories and shops for the chosen area and shows them in two grids. The
 * chosen area lives in tvArea: its text is the label and its tag is the id that getData sends as
 * diqu_id. initData restores the area from three disk-cached levels, and an AreaChangeEvent
 * replaces it. A pull-to-refresh or a HomeRefreshEvent only reloads. After each successful load,
 * loadSuccess fills the adapters and then either seeds the cache from the server's area or
 * re-applies the cached one.
 */
package com.zz.mallapp.user.home;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.callenix.baselibrary.base.BaseMvpFragment;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.ModelSubscriber;
import com.zz.mallapp.R;
import com.zz.mallapp.adapter.HomeGridAdapter;
import com.zz.mallapp.adapter.HomeShopAdapter;
import com.zz.mallapp.bean.AreaBean;
import com.zz.mallapp.bean.AreaChangeEvent;
import com.zz.mallapp.bean.HomeBean;
import com.zz.mallapp.bean.HomeRefreshEvent;
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.user.MainActivity;
import com.zz.mallapp.user.classify.ShopDetailActivity;
import com.zz.mallapp.user.classify.ShopListActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseMvpFragment {
    /**
     * The tag holds the area id as a String and stays null until an area is known; with a null
     * tag, getData sends no area.
     */
    TextView tvArea;
    LinearLayout layoutSearch;
    RecyclerView recyclerFenlei;
    RecyclerView recyclerNotice;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Location prompt; it shows only while the is_first_location_alert preference is still true.
     */
    LinearLayout homeLocationLinear;


    /**
     * Both adapters are created in initData, so they are null before it runs.
     */
    HomeShopAdapter shopAdapter;
    HomeGridAdapter homeGridAdapter;


    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected Boolean isEventBus() {
        return true;
    }

    /**
     * This dereferences shopAdapter and homeGridAdapter, which initData creates, so initData must
     * have run before this method.
     */
    @Override
    public void initListener() {


        swipeRefresh.setColorSchemeColors(ColorUtils.getColor(R.color.colorTheme));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        shopAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The shop id goes out as a String extra, so id 42 is sent as "42".
                startActivity(new Intent(mContext, ShopDetailActivity.class).putExtra("id",shopAdapter.getItem(position).getId()+""));
            }
        });

        homeGridAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                startActivity(new Intent(mContext, ShopListActivity.class).putExtra("id",homeGridAdapter.getItem(position).id+""));
            }
        });
    }

    @Override
    public void initData() {
        // The default of true shows the prompt on first launch; it stays visible until
        // onViewClicked stores false.
        Boolean isFirst = SPUtils.getInstance().getBoolean("is_first_location_alert",true);
        if(isFirst){
            homeLocationLinear.setVisibility(View.VISIBLE);
        }

        AreaBean.DiquBean diquBean1 = (AreaBean.DiquBean) CacheDiskUtils.getInstance().getSerializable("diqu1");
        AreaBean.DiquBean.DiquBeanChild diquBean2 = (AreaBean.DiquBean.DiquBeanChild) CacheDiskUtils.getInstance().getSerializable("diqu2");
        AreaBean.DiquBean.DiquBeanChild.DiquSonBean diquBean3 = (AreaBean.DiquBean.DiquBeanChild.DiquSonBean) CacheDiskUtils.getInstance().getSerializable("diqu3");
        // Picks the deepest usable level. The third level wins only with a non-zero id, otherwise
        // the second with a non-zero id, otherwise the first with any id. For example, diqu3 with
        // id 0 and diqu2 with id 15 gives diqu2's title and the tag "15". If nothing is cached,
        // the tag stays null.
        if(diquBean3!=null&&diquBean3.getId()!=0) {
            tvArea.setText(diquBean3.getTitle());
            tvArea.setTag(""+diquBean3.getId());
        }else if(diquBean2!=null&&diquBean2.getId()!=0) {
            tvArea.setText(diquBean2.getTitle());
            tvArea.setTag(""+diquBean2.getId());
        }else if(diquBean1!=null) {
            tvArea.setText(diquBean1.getTitle());
            tvArea.setTag(""+diquBean1.getId());
        }


        // Five columns of categories; nested scrolling is turned off so this list does not scroll
        // apart from its parent.
        recyclerFenlei.setLayoutManager(new GridLayoutManager(mContext,5));
        recyclerFenlei.setNestedScrollingEnabled(false);
        homeGridAdapter = new HomeGridAdapter();
        recyclerFenlei.setAdapter(homeGridAdapter);

        recyclerNotice.setLayoutManager(new GridLayoutManager(mContext,2));
        recyclerNotice.setNestedScrollingEnabled(false);
        shopAdapter = new HomeShopAdapter();
        recyclerNotice.setAdapter(shopAdapter);


        // Runs only after both adapters exist, because loadSuccess writes into them.
        getData();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(HomeRefreshEvent event) {
        getData();
    }

    /**
     * Applies the same deepest-level rule as initData to the event's three levels, then reloads
     * with the new tag. If all three are null, tvArea keeps its old text and tag, and the reload
     * repeats the previous area.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void areaChange(AreaChangeEvent event) {

        if(event.diqu3!=null&&event.diqu3.getId()!=0) {
            tvArea.setText(event.diqu3.getTitle());
            tvArea.setTag(""+event.diqu3.getId());
        }else   if(event.diqu2!=null&&event.diqu2.getId()!=0) {
            tvArea.setText(event.diqu2.getTitle());
            tvArea.setTag(""+event.diqu2.getId());
        }else   if(event.diqu1!=null) {
            tvArea.setText(event.diqu1.getTitle());
            tvArea.setTag(""+event.diqu1.getId());
        }

        Log.e("area", "areaChange: "+tvArea.getText().toString()+"  TAG:"+tvArea.getTag());

        getData();
    }


    /**
     * Builds the request and shows loading. It subscribes on the io scheduler and delivers results
     * on the main thread, so the callbacks may touch views.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        // Without a tag the request carries no diqu_id; loadSuccess then caches whatever area the
        // server returns.
        if(tvArea.getTag()!=null)
            map.put("diqu_id", tvArea.getTag()+"");

        showLoading();
        ModelSubscriber modelSubscriber = new ModelSubscriber<HomeBean>() {
            @Override
            public void onHttpError(ApiException error) {
                msgToast(error.getMessage());
            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
            }

            @Override
            public void onSuccess(HomeBean bean) {
                loadSuccess(bean);
            }

            // Clears both the loading indicator and the pull-to-refresh spinner, whichever of them
            // started this request.
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
                swipeRefresh.setRefreshing(false);
            }
        };

        RetrofitEngine.getInstence()
                .API()
                .home(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(modelSubscriber);
    }

    /**
     * Replaces both adapters' lists with the response, then reconciles the area label with the
     * disk cache.
     */
    private void loadSuccess(HomeBean bean) {
        homeGridAdapter.setNewInstance(bean.cate);

        shopAdapter.setNewInstance(bean.shop);

        AreaBean.DiquBean diquBean1 = (AreaBean.DiquBean) CacheDiskUtils.getInstance().getSerializable("diqu1");
        AreaBean.DiquBean.DiquBeanChild diquBean2 = (AreaBean.DiquBean.DiquBeanChild) CacheDiskUtils.getInstance().getSerializable("diqu2");
        AreaBean.DiquBean.DiquBeanChild.DiquSonBean diquBean3 = (AreaBean.DiquBean.DiquBeanChild.DiquSonBean) CacheDiskUtils.getInstance().getSerializable("diqu3");

        // No complete cached area yet: cache the area returned by the server
        if(diquBean1==null||diquBean2==null||diquBean3==null){
            // Requires bean.diqu and bean.diqu.diqu to be non-null. Only the text is set here; the
            // tag is left as it was, so the next getData sends the earlier id, or none.
            tvArea.setText(bean.diqu.diqu.title);
            AreaBean.DiquBean diquBean_1 = new AreaBean.DiquBean();
            diquBean_1.setId(bean.diqu.id);
            diquBean_1.setTitle(bean.diqu.title);
            AreaBean.DiquBean.DiquBeanChild diquBean_2 = new AreaBean.DiquBean.DiquBeanChild();
            diquBean_2.setId(bean.diqu.diqu.id);
            diquBean_2.setTitle(bean.diqu.diqu.title);
            AreaBean.DiquBean.DiquBeanChild.DiquSonBean diquBean_3 = new AreaBean.DiquBean.DiquBeanChild.DiquSonBean();
            // An id of 0 on the third level makes the deepest-level rule skip it. For example, a
            // server area of id 3 with child id 15 caches 3, 15 and 0, and initData then shows the
            // child with the tag "15".
            diquBean_3.setId(0);
            diquBean_3.setTitle("全部");

            CacheDiskUtils.getInstance().put("diqu1",diquBean_1);
            CacheDiskUtils.getInstance().put("diqu2",diquBean_2);
            CacheDiskUtils.getInstance().put("diqu3",diquBean_3);

        }else {
            // The cache is complete, so the cached area is re-applied with the same rule, keeping
            // the label in line with the cache after every load.
            if(diquBean3!=null&&diquBean3.getId()!=0) {
                tvArea.setText(diquBean3.getTitle());
                tvArea.setTag(""+diquBean3.getId());
            }else if(diquBean2!=null&&diquBean2.getId()!=0) {
                tvArea.setText(diquBean2.getTitle());
                tvArea.setTag(""+diquBean2.getId());
            }else if(diquBean1!=null) {
                tvArea.setText(diquBean1.getTitle());
                tvArea.setTag(""+diquBean1.getId());
            }
        }





    }


    /**
     * Click target for the four views wired in HomeFragment_ViewBinding. Both location buttons
     * store false so the prompt stays hidden on later initData calls.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_area:
                startActivity(new Intent(mContext, AreaActivity.class));
                break;
            case R.id.layout_search:
                startActivity(new Intent(mContext, SearchActivity.class));

                break;

            // The host activity is cast to MainActivity, so this fragment must be hosted there or
            // this click throws ClassCastException.
            case R.id.home_location:
                SPUtils.getInstance().put("is_first_location_alert",false);
                homeLocationLinear.setVisibility(View.GONE);

                ((MainActivity)getActivity()).showLocation();

                break;
            case R.id.home_location_close:
                SPUtils.getInstance().put("is_first_location_alert",false);
                homeLocationLinear.setVisibility(View.GONE);
                break;
        }
    }
}
