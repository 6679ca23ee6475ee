/*
 * Shows a paged list of shops filtered by a category id, three area ids and a sort key, and lets
 * the user change each filter through a drop-down popup. The filter values live in fields that
 * every handler shares. Each filter change goes through getData, which restarts at page 1 and
 * replaces the list, while the adapter's load-more callback goes through loadMore, which advances
 * the page and appends. The area ids start from values cached on disk and the category from the
 * "id" intent extra. initData must run before initListener, because initListener attaches
 * listeners to the adapter that initData creates.
 */
package com.zz.mallapp.user.classify;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.callenix.baselibrary.base.BaseMvpActivity;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.ModelSubscriber;
import com.example.zhouwei.library.CustomPopWindow;
import com.zz.mallapp.App;
import com.zz.mallapp.R;
import com.zz.mallapp.adapter.ShopListAdapter;
import com.zz.mallapp.bean.AreaBean;
import com.zz.mallapp.bean.CateBean;
import com.zz.mallapp.bean.SearchResultBean;
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.user.home.SearchActivity;
import com.zz.mallapp.util.LoginUtils;
import com.zz.mallapp.widget.AreaSelectView;
import com.zz.mallapp.widget.SelectCateView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ShopListActivity extends BaseMvpActivity {

    TextView tvCity;
    TextView tvFenlei;
    TextView tvFilter;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefresh;

    ShopListAdapter shopListAdapter;
    /**
     * Each popup is rebuilt every time it is opened; the field keeps the latest one so its outside
     * view and its selection listener can dismiss it.
     */
    CustomPopWindow customPopWindow;
    CustomPopWindow areaPopWindow;
    CustomPopWindow filterWindow;
    /**
     * Sent as "cid2". It starts from the intent extra and is replaced by a category popup
     * selection; if the extra is absent, getStringExtra yields null and that null goes into the
     * request map.
     */
    private String cid2 = "";
    /**
     * Area ids for the three levels, sent as diqu_id, diqu_id2 and diqu_id3; an empty string means
     * that level is unset.
     */
    private String diqu_id = "";
    private String diqu_id2 = "";
    private String diqu_id3 = "";
    /**
     * One-based index of the last requested page: getData sets it to 1, and loadMore increments it
     * before its request.
     */
    private int page = 1;
    /**
     * Sort key sent as "px": empty means the default order, otherwise one of the four keys the
     * filter popup assigns. It also chooses which option the popup highlights.
     */
    private String px = "";

    @Override
    protected IBasePresenter createPresenter() {
        // No presenter is used; both requests go straight through RetrofitEngine.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_list;
    }

    @Override
    public void initData() {
        mTitleBar.setTitle("店铺列表");
        cid2 = getIntent().getStringExtra("id");
        mTitleBar.getRightImage().setImageResource(R.mipmap.icon_home_search);
        // The search icon in the title bar opens SearchActivity.
        mTitleBar.setRightImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, SearchActivity.class));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        shopListAdapter = new ShopListAdapter();
        recyclerView.setAdapter(shopListAdapter);

        // Runs before getData so that the first request already carries the cached area ids.
        refreshAreaText();

        getData();
    }

    /**
     * Reads the three cached area levels under keys diqu1 to diqu3 and overwrites the three area
     * id fields, leaving "" for a missing level. It then labels tvCity with the most specific
     * level: levels 3 and 2 count only with a non-zero id, and level 1 counts whenever present.
     * For example, bean3 with id 0 and bean2 with id 12 shows bean2's title; with nothing cached,
     * tvCity keeps its current text.
     */
    private void refreshAreaText() {
        AreaBean.DiquBean bean1 = (AreaBean.DiquBean) CacheDiskUtils.getInstance().getSerializable("diqu1");
        AreaBean.DiquBean.DiquBeanChild bean2 = (AreaBean.DiquBean.DiquBeanChild) CacheDiskUtils.getInstance().getSerializable("diqu2");
        AreaBean.DiquBean.DiquBeanChild.DiquSonBean bean3 = (AreaBean.DiquBean.DiquBeanChild.DiquSonBean) CacheDiskUtils.getInstance().getSerializable("diqu3");
        // Appending "" turns the numeric id into a string, so a cached id of 0 is sent as "0", not
        // as an empty value.
        diqu_id = bean1 == null ? "" : bean1.getId() + "";
        diqu_id2 = bean2 == null ? "" : bean2.getId() + "";
        diqu_id3 = bean3 == null ? "" : bean3.getId() + "";
        if (bean3 != null && bean3.getId() != 0) {
            tvCity.setText(bean3.getTitle());
        } else if (bean2 != null && bean2.getId() != 0) {
            tvCity.setText(bean2.getTitle());
        } else if (bean1 != null) {
            tvCity.setText(bean1.getTitle());
        }
    }

    @Override
    public void initListener() {
        swipeRefresh.setColorSchemeColors(ColorUtils.getColor(R.color.colorTheme));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the first page with the current filters.
                page = 1;
                getData();
            }
        });

        // The child view must be registered here, or the child-click listener below never fires
        // for it.
        shopListAdapter.addChildClickViewIds(R.id.tv_talk);
        shopListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_talk) {
                    //聊天
                    if (!LoginUtils.isLogin()) {
                        LoginUtils.checkLogin();
                        return;
                    }
                    // The chat is keyed by the shop owner's user_id as a string.
                    App.getInstance().startChat(shopListAdapter.getItem(position).getUser_id() + "");
                }
            }
        });

        shopListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens the shop detail screen, passing the shop id as the "id" string extra.
                startActivity(new Intent(mContext, ShopDetailActivity.class).putExtra("id", shopListAdapter.getItem(position).getId() + ""));
            }
        });

        // Fires when the list is scrolled to its end, until loadMoreEnd is called on the load-more
        // module.
        shopListAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
    }

    /**
     * Receives clicks on the three filter labels from the binding class, opens the matching popup
     * and ignores any other id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_city:
                showAreaPopwindow();
                break;
            case R.id.tv_fenlei:

                showCatePopwindow();
                break;
            case R.id.tv_filter:
                showFilterWindow();
                break;
        }
    }

    /**
     * Builds a new sort popup on each call. Every option sets px, updates the tvFilter label,
     * dismisses the popup and reloads from page 1.
     */
    private void showFilterWindow() {
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.popwindow_filter, null);
        contentView.findViewById(R.id.view_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filterWindow != null) {
                    filterWindow.dissmiss();
                }
            }
        });
        TextView tv_defalt = contentView.findViewById(R.id.tv_defalt);
        TextView tv_distance = contentView.findViewById(R.id.tv_distance);
        TextView tv_score = contentView.findViewById(R.id.tv_score);
        TextView tv_collect = contentView.findViewById(R.id.tv_collect);
        TextView tv_yuyue = contentView.findViewById(R.id.tv_yuyue);
        // The current key's option is highlighted, and the default option is highlighted for "" or
        // any unknown key. Switching on a null String throws, which never happens here because px
        // starts as "" and is only assigned literals.
        switch (px) {
            case "juli":
                tv_distance.setTextColor(ColorUtils.getColor(R.color.colorTheme));
                tv_distance.setBackgroundResource(R.drawable.shape_filter_select);
                break;
            case "ping":
                tv_score.setTextColor(ColorUtils.getColor(R.color.colorTheme));
                tv_score.setBackgroundResource(R.drawable.shape_filter_select);
                break;
            case "coll":
                tv_collect.setTextColor(ColorUtils.getColor(R.color.colorTheme));
                tv_collect.setBackgroundResource(R.drawable.shape_filter_select);
                break;
            case "yuyue":
                tv_yuyue.setTextColor(ColorUtils.getColor(R.color.colorTheme));
                tv_yuyue.setBackgroundResource(R.drawable.shape_filter_select);
                break;
            default:
                tv_defalt.setTextColor(ColorUtils.getColor(R.color.colorTheme));
                tv_defalt.setBackgroundResource(R.drawable.shape_filter_select);
                break;
        }

        tv_defalt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                px = "";
                tvFilter.setText("筛选");
                if (filterWindow != null) {
                    filterWindow.dissmiss();
                }
                getData();
            }
        });
        tv_distance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                px = "juli";
                tvFilter.setText("距离优先");
                if (filterWindow != null) {
                    filterWindow.dissmiss();
                }
                getData();
            }
        });
        tv_score.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                px = "ping";
                tvFilter.setText("好评优先");
                if (filterWindow != null) {
                    filterWindow.dissmiss();
                }
                getData();
            }
        });
        tv_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                px = "coll";
                tvFilter.setText("收藏优先");
                if (filterWindow != null) {
                    filterWindow.dissmiss();
                }
                getData();
            }
        });
        tv_yuyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                px = "yuyue";
                tvFilter.setText("预约优先");
                if (filterWindow != null) {
                    filterWindow.dissmiss();
                }
                getData();
            }
        });
        // Full width, content height, no background dimming, and dismissal on an outside touch; it
        // appears 10dp below tvFilter.
        filterWindow = new CustomPopWindow.PopupWindowBuilder(mActivity)
                .setView(contentView)
                .enableBackgroundDark(false)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableOutsideTouchableDissmiss(true)
                .create();
        filterWindow.showAsDropDown(tvFilter, 0, SizeUtils.dp2px(10));
    }

    /**
     * Opens the three-level area picker under tvCity. A selection dismisses it, stores the ids,
     * refreshes the label and reloads. The listener reads an id from all three beans, so none of
     * them may be null.
     */
    private void showAreaPopwindow() {
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.popwindow_city, null);
        AreaSelectView areaSelectView = contentView.findViewById(R.id.select_area_view);
        contentView.findViewById(R.id.view_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (areaPopWindow != null) {
                    areaPopWindow.dissmiss();
                }
            }
        });
        areaSelectView.setListener(new AreaSelectView.OnAreaListener() {
            @Override
            public void onSelect(AreaBean.DiquBean diquBean, AreaBean.DiquBean.DiquBeanChild diquBeanChild, AreaBean.DiquBean.DiquBeanChild.DiquSonBean diquSonBean) {
                if (areaPopWindow != null) {
                    areaPopWindow.dissmiss();
                }

                // refreshAreaText, called next, re-reads all three ids and the label from the disk
                // cache.
                diqu_id = diquBean.getId() + "";
                diqu_id2 = diquBeanChild.getId() + "";
                diqu_id3 = diquSonBean.getId() + "";
                refreshAreaText();
                getData();
            }
        });

        areaPopWindow = new CustomPopWindow.PopupWindowBuilder(mActivity)
                .setView(contentView)
                .enableBackgroundDark(false)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableOutsideTouchableDissmiss(true)
                .create();
        areaPopWindow.showAsDropDown(tvCity, 0, SizeUtils.dp2px(10));
    }

    /**
     * Opens the category picker under tvFenlei. A selection sets cid2 to the child's id, shows its
     * title and reloads from page 1.
     */
    private void showCatePopwindow() {
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.popwindow_cate, null);
        SelectCateView selectCateView = contentView.findViewById(R.id.select_cate_view);
        contentView.findViewById(R.id.view_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
            }
        });
        selectCateView.setListener(new SelectCateView.OnCateListener() {
            @Override
            public void onSelect(CateBean.CateDataBean.CateChildBean childBean) {
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
                cid2 = childBean.getId()+"";
                tvFenlei.setText(childBean.getTitle());
                getData();
            }
        });

        customPopWindow = new CustomPopWindow.PopupWindowBuilder(mActivity)
                .setView(contentView)
                .enableBackgroundDark(false)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableOutsideTouchableDissmiss(true)
                .create();
        customPopWindow.showAsDropDown(tvFenlei, 0, SizeUtils.dp2px(10));
    }

    /**
     * Sends all six parameters with page always "1" and replaces the adapter's data with the
     * result. onAfter hides the loading indicator and stops the refresh spinner.
     */
    private void getData() {
        page = 1;
        Map<String, String> map = new HashMap<>();
        map.put("cid2", cid2);
        map.put("diqu_id", diqu_id);
        map.put("diqu_id2", diqu_id2);
        map.put("diqu_id3", diqu_id3);
        map.put("px", px);
        map.put("page", page + "");
        showLoading();
        ModelSubscriber<SearchResultBean> subscriber = new ModelSubscriber<SearchResultBean>() {


            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onHttpError(ApiException e) {
                msgToast(e.getMessage());
            }

            @Override
            public void onSuccess(SearchResultBean searchResultBean) {

                // The new list replaces the old one; an empty or null list also installs the
                // empty-state layout.
                shopListAdapter.setNewInstance(searchResultBean.shop);
                if (searchResultBean.shop == null || searchResultBean.shop.size() == 0) {
                    shopListAdapter.setEmptyView(R.layout.empty_view);
                }
                // Any value other than 1 means there are no further pages; for example, next = 0
                // ends load-more, so the list no longer asks for page 2.
                if (searchResultBean.next != 1) {
                    //没有更多
                    shopListAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
            }
        };

        // The request runs on the IO scheduler, and the callbacks are delivered on the main
        // thread, where the adapter and views may be touched.
        RetrofitEngine.getInstence().API()
                .searchResult(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * Advances the page before building the request, so after the first page it asks for page 2.
     * The filters are the same as getData's, and non-empty results are appended.
     */
    private void loadMore() {
        page++;
        Map<String, String> map = new HashMap<>();
        map.put("cid2", cid2);
        map.put("diqu_id", diqu_id);
        map.put("diqu_id2", diqu_id2);
        map.put("diqu_id3", diqu_id3);
        map.put("px", px);
        map.put("page", page + "");
        showLoading();
        ModelSubscriber<SearchResultBean> subscriber = new ModelSubscriber<SearchResultBean>() {


            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onHttpError(ApiException e) {
                msgToast(e.getMessage());
                // After a failure the load-more module is ended, so scrolling does not keep
                // retrying.
                shopListAdapter.getLoadMoreModule().loadMoreEnd();
            }

            @Override
            public void onSuccess(SearchResultBean searchResultBean) {

                if(searchResultBean.shop != null && searchResultBean.shop.size()>0){
                    shopListAdapter.addData(searchResultBean.shop);
                }
                // next equal to 1 marks the load as complete so a later scroll can fetch again;
                // otherwise load-more ends.
                if (searchResultBean.next != 1) {
                    //没有更多
                    shopListAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    shopListAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
                shopListAdapter.getLoadMoreModule().loadMoreEnd();
            }
        };

        RetrofitEngine.getInstence().API()
                .searchResult(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
