/*
 * Shows the shops that match a search word passed in the starting Intent, with three drop-down
 * pickers that narrow or reorder the list. The area, category and sort pickers each write one of
 * the shared filter fields (diqu_id, diqu_id2, diqu_id3, cid2, px) and then call getData. getData
 * rebuilds the whole query from those fields and replaces the list from page 1. Scrolling to the
 * end fires loadMore through the adapter's load-more module, which sends the same filters with the
 * next page number and appends the results. initListener needs the adapter that initData creates.
 */
package com.zz.mallapp.user.home;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.zz.mallapp.user.classify.ShopDetailActivity;
import com.zz.mallapp.util.LoginUtils;
import com.zz.mallapp.widget.AreaSelectView;
import com.zz.mallapp.widget.SelectCateView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SearchResultActivity extends BaseMvpActivity {
    TextView tvCity;
    TextView tvFenlei;
    TextView tvFilter;
    RecyclerView recyclerView;
    ShopListAdapter shopListAdapter;
    /**
     * Search word, read from the "word" extra in initData and sent unchanged with every request.
     */
    private String keyword = "";
    /**
     * Empty until a category is picked, then the picked child category's id as a string.
     */
    private String cid2 = "";//关键词分类搜索
    /**
     * Area ids for the three levels, filled by refreshAreaText and the area picker; a level with
     * nothing cached stays empty.
     */
    private String diqu_id = "";
    private String diqu_id2 = "";
    private String diqu_id3 = "";

    /**
     * The page last requested. getData resets it to 1, and loadMore advances it before each
     * request and steps it back when that request fails.
     */
    private int page = 1;

    /**
     * Sort key sent as "px". Empty means the default order; the filter window sets one of four
     * other strings and reads this value to highlight the current choice.
     */
    private String px = "";

    @Override
    public void initData() {
        mTitleBar.setTitle("搜索结果");

        // getStringExtra returns null when the extra is absent, which replaces the empty default.
        keyword = getIntent().getStringExtra("word");
        // Runs before getData so that the first request already carries the cached area ids.
        refreshAreaText();

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter must exist before getData, because the response callbacks write into it and
        // initListener attaches to it.
        shopListAdapter = new ShopListAdapter();
        recyclerView.setAdapter(shopListAdapter);
        getData();
    }

    /**
     * Reads the three area levels that were cached on disk under "diqu1" to "diqu3"; any of them
     * may be null. The ids are copied even when they are 0.
     */
    private void refreshAreaText() {
        AreaBean.DiquBean diquBean = (AreaBean.DiquBean) CacheDiskUtils.getInstance().getSerializable("diqu1");
        AreaBean.DiquBean.DiquBeanChild diquBeanChild = (AreaBean.DiquBean.DiquBeanChild) CacheDiskUtils.getInstance().getSerializable("diqu2");
        AreaBean.DiquBean.DiquBeanChild.DiquSonBean diquSonBean = (AreaBean.DiquBean.DiquBeanChild.DiquSonBean) CacheDiskUtils.getInstance().getSerializable("diqu3");

        diqu_id = diquBean == null ? "" : diquBean.getId() + "";
        diqu_id2 = diquBeanChild == null ? "" : diquBeanChild.getId() + "";
        diqu_id3 = diquSonBean == null ? "" : diquSonBean.getId() + "";
        // The label shows the deepest level with a non-zero id. For example, if level 3 is cached
        // with id 0 and level 2 has id 5, level 2's title is shown. The top level is used whenever
        // it exists, whatever its id; with nothing cached, the label is left as it was.
        if (diquSonBean != null && diquSonBean.getId() != 0) {
            tvCity.setText(diquSonBean.getTitle());
        } else if (diquBeanChild != null && diquBeanChild.getId() != 0) {
            tvCity.setText(diquBeanChild.getTitle());
        } else if (diquBean != null) {
            tvCity.setText(diquBean.getTitle());
        }

    }

    /**
     * The binding routes clicks on the three header labels here, and other ids fall through. Each
     * label opens its own picker.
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

    @Override
    public void initListener() {
        // Only tv_talk is registered, so the child-click listener fires only for that view.
        shopListAdapter.addChildClickViewIds(R.id.tv_talk);
        shopListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_talk) {
                    // A user who is not logged in gets the login check, and no chat is started.
                    if (!LoginUtils.isLogin()) {
                        LoginUtils.checkLogin();
                        return;
                    }
                    App.getInstance().startChat(shopListAdapter.getItem(position).getUser_id()+"");
                }
            }
        });
        shopListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens the shop's detail screen, passing its id as a string under "id".
                startActivity(new Intent(mContext, ShopDetailActivity.class).putExtra("id", shopListAdapter.getItem(position).getId() + ""));
            }
        });
        // The adapter calls this when the list is scrolled to its end while load-more is still
        // enabled.
        shopListAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
    }

    /**
     * The most recently built area popup. Its listeners read this field to dismiss it.
     */
    CustomPopWindow areaPopWindow;

    /**
     * Each call inflates a new view and builds a new popup, which replaces the field.
     */
    private void showAreaPopwindow() {
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.popwindow_city, null);
        AreaSelectView selectView = contentView.findViewById(R.id.select_area_view);
        contentView.findViewById(R.id.view_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (areaPopWindow != null) {
                    areaPopWindow.dissmiss();
                }
            }
        });
        selectView.setListener(new AreaSelectView.OnAreaListener() {
            @Override
            public void onSelect(AreaBean.DiquBean diquBean, AreaBean.DiquBean.DiquBeanChild diquBeanChild, AreaBean.DiquBean.DiquBeanChild.DiquSonBean diquSonBean) {
                if (areaPopWindow != null) {
                    areaPopWindow.dissmiss();
                }
                // The picked ids are written first; refreshAreaText then reads the ids and the
                // label text again from the disk cache before the list reloads.
                diqu_id = diquBean.getId() + "";
                diqu_id2 = diquBeanChild.getId() + "";
                diqu_id3 = diquSonBean.getId() + "";

                refreshAreaText();
                getData();
            }
        });
        areaPopWindow = new CustomPopWindow.PopupWindowBuilder(mActivity)
                .setView(contentView)
                .enableBackgroundDark(false)//弹出popWindow时，背景是否变暗
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//显示大小
                .enableOutsideTouchableDissmiss(true)//是否PopupWindow 以外触摸dissmiss
                .create();
        // Drops down under the city label, 10dp below it.
        areaPopWindow.showAsDropDown(tvCity, 0, SizeUtils.dp2px(10));
    }

    /**
     * The most recently built category popup, used by its own listeners to dismiss it.
     */
    CustomPopWindow customPopWindow;

    private void showCatePopwindow() {
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.popwindow_cate, null);
        SelectCateView selectCateView = contentView.findViewById(R.id.select_cate_view);
        contentView.findViewById(R.id.view_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
            }
        });
        selectCateView.setListener(new SelectCateView.OnCateListener() {
            @Override
            public void onSelect(CateBean.CateDataBean.CateChildBean cateChildBean) {
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
                // Only the child category's id is sent; the label changes to that category's
                // title.
                cid2 = cateChildBean.getId() + "";
                tvFenlei.setText(cateChildBean.getTitle());
                getData();
            }
        });
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(mActivity)
                .setView(contentView)
                .enableBackgroundDark(false)//弹出popWindow时，背景是否变暗
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//显示大小
                .enableOutsideTouchableDissmiss(true)//是否PopupWindow 以外触摸dissmiss
                .create();
        // Drops down under the category label, 10dp below it.
        customPopWindow.showAsDropDown(tvFenlei, 0, SizeUtils.dp2px(10));
    }

    /**
     * The most recently built sort popup, used by its own listeners to dismiss it.
     */
    CustomPopWindow filterWindow;

    private void showFilterWindow() {
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.popwindow_filter, null);
        contentView.findViewById(R.id.view_out).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (filterWindow != null) {
                    filterWindow.dissmiss();
                }
            }
        });
        TextView tvDefalt = contentView.findViewById(R.id.tv_defalt);
        TextView tvDistance = contentView.findViewById(R.id.tv_distance);
        TextView tvSocre = contentView.findViewById(R.id.tv_score);
        TextView tvCollect = contentView.findViewById(R.id.tv_collect);
        TextView tvYuyue = contentView.findViewById(R.id.tv_yuyue);

        // Highlights the option that matches the current px. For example, "ping" marks the score
        // option; an empty or unknown value marks the default option.
        switch (px) {
            case "juli":
                tvDistance.setTextColor(ColorUtils.getColor(R.color.colorTheme));
                tvDistance.setBackgroundResource(R.drawable.shape_filter_select);
                break;
            case "ping":
                tvSocre.setTextColor(ColorUtils.getColor(R.color.colorTheme));
                tvSocre.setBackgroundResource(R.drawable.shape_filter_select);
                break;
            case "coll":
                tvCollect.setTextColor(ColorUtils.getColor(R.color.colorTheme));
                tvCollect.setBackgroundResource(R.drawable.shape_filter_select);
                break;
            case "yuyue":
                tvYuyue.setTextColor(ColorUtils.getColor(R.color.colorTheme));
                tvYuyue.setBackgroundResource(R.drawable.shape_filter_select);
                break;
            default:
                tvDefalt.setTextColor(ColorUtils.getColor(R.color.colorTheme));
                tvDefalt.setBackgroundResource(R.drawable.shape_filter_select);
                break;
        }
        // Each option sets px, renames the sort label, dismisses the popup and reloads from page
        // 1.
        tvDefalt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                px = "";
                tvFilter.setText("筛选");
                if (filterWindow != null) {
                    filterWindow.dissmiss();
                }
                getData();
            }
        });
        tvDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                px = "juli";
                tvFilter.setText("距离优先");
                if (filterWindow != null) {
                    filterWindow.dissmiss();
                }
                getData();
            }
        });
        tvSocre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                px = "ping";
                tvFilter.setText("好评优先");
                if (filterWindow != null) {
                    filterWindow.dissmiss();
                }
                getData();
            }
        });
        tvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                px = "coll";
                tvFilter.setText("收藏优先");
                if (filterWindow != null) {
                    filterWindow.dissmiss();
                }
                getData();
            }
        });
        tvYuyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                px = "yuyue";
                tvFilter.setText("预约优先");
                if (filterWindow != null) {
                    filterWindow.dissmiss();
                }
                getData();
            }
        });
        filterWindow = new CustomPopWindow.PopupWindowBuilder(mActivity)
                .setView(contentView)
                .enableBackgroundDark(false)//弹出popWindow时，背景是否变暗
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//显示大小
                .enableOutsideTouchableDissmiss(true)//是否PopupWindow 以外触摸dissmiss
                .create();
        filterWindow.showAsDropDown(tvFilter, 0, SizeUtils.dp2px(10));
    }

    /**
     * Starts a fresh search with every current filter. On success the first page replaces whatever
     * the list showed before.
     */
    private void getData() {
        page = 1;
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("cid2", cid2);
        params.put("diqu_id", diqu_id);
        params.put("diqu_id2", diqu_id2);
        params.put("diqu_id3", diqu_id3);
        params.put("px", px);
        params.put("page", page + "");
        showLoading();
        ModelSubscriber subscriber = new ModelSubscriber<SearchResultBean>() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onHttpError(ApiException e) {
                msgToast(e.getMessage());
            }

            @Override
            public void onSuccess(SearchResultBean bean) {
                // Replaces the whole list, dropping results from earlier queries or pages.
                shopListAdapter.setNewInstance(bean.shop);
                if (bean.shop == null || bean.shop.size() == 0) {
                    // The empty view is set only when the first page has no shops.
                    shopListAdapter.setEmptyView(R.layout.empty_view);
                }
                // next == 1 means more pages are available
                if (bean.next != 1) {
                    // Stops the load-more module so that scrolling to the end does not request
                    // page 2.
                    shopListAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }

            @Override
            public void onCodeError(int code, String errMsg) {
                msgToast(errMsg);
            }
        };
        // The request runs on an IO thread and the callbacks run on the main thread, where the
        // adapter and views are updated.
        RetrofitEngine.getInstence().API().searchResult(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Requests the page after the last one, with the same filters as getData. For example, after
     * the first page, the first load-more asks for page 2. If that request fails, page goes back
     * to 1, so a retry asks for page 2 again.
     */
    private void loadMore() {
        page++;
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("cid2", cid2);
        params.put("diqu_id", diqu_id);
        params.put("diqu_id2", diqu_id2);
        params.put("diqu_id3", diqu_id3);
        params.put("px", px);
        params.put("page", page + "");
        showLoading();
        ModelSubscriber subscriber = new ModelSubscriber<SearchResultBean>() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onHttpError(ApiException e) {
                msgToast(e.getMessage());
                // loadMoreFail lets the user retry the same page from the list footer.
                page--;
                shopListAdapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onSuccess(SearchResultBean bean) {
                // An empty or missing page adds nothing, but the load-more state is still updated
                // below.
                if (bean.shop != null && bean.shop.size() > 0) {
                    shopListAdapter.addData(bean.shop);
                }
                if (bean.next == 1) {
                    // loadMoreComplete keeps load-more active for the next page; loadMoreEnd stops
                    // it.
                    shopListAdapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    shopListAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }

            @Override
            public void onCodeError(int code, String errMsg) {
                msgToast(errMsg);
                page--;
                shopListAdapter.getLoadMoreModule().loadMoreFail();
            }
        };
        RetrofitEngine.getInstence().API().searchResult(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    protected IBasePresenter createPresenter() {
        // No presenter is used; this screen makes its requests directly.
        return null;
    }


    @Override
    public int getLayoutId() {
        // This layout must contain the four ids that the binding looks up.
        return R.layout.activity_search_result;
    }
}
