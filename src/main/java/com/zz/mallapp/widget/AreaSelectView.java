/*
 * A three-level area picker: a four-column grid of top-level areas, a list of their children, and
 * a list of those children's districts, each shown through its own adapter that tracks the
 * selected row. The constructor reads the isAll, isCity and isSettle attributes, binds the three
 * RecyclerViews, then fetches the area tree over Retrofit and RxJava and fills the lists in
 * setData. setData restores the last selection from the disk cache keys diqu1, diqu2 and diqu3.
 * Clicks cascade downward and reset the lower levels. A committing click writes the three
 * selections back to those keys, posts an AreaChangeEvent on EventBus and calls the
 * OnAreaListener.
 */
package com.zz.mallapp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.ModelSubscriber;
import com.luck.picture.lib.utils.ToastUtils;
import com.zz.mallapp.R;
import com.zz.mallapp.adapter.Area1Adapter;
import com.zz.mallapp.adapter.Area2Adapter;
import com.zz.mallapp.adapter.Area3Adapter;
import com.zz.mallapp.bean.AreaBean;
import com.zz.mallapp.bean.AreaBean.DiquBean;
import com.zz.mallapp.bean.AreaBean.DiquBean.DiquBeanChild;
import com.zz.mallapp.bean.AreaBean.DiquBean.DiquBeanChild.DiquSonBean;
import com.zz.mallapp.bean.AreaChangeEvent;
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.util.Divider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class AreaSelectView extends FrameLayout {


    @BindView(R.id.recycler_view1)
    RecyclerView recyclerView1;
    @BindView(R.id.recycler_view2)
    RecyclerView recyclerView2;
    @BindView(R.id.recycler_view3)
    RecyclerView recyclerView3;
    Area1Adapter area1Adapter;
    Area2Adapter area2Adapter;
    Area3Adapter area3Adapter;
    /**
     * The full area tree from the last successful fetch; the first-level click handler indexes
     * into it, so it has to be set before that grid can be used.
     */
    private AreaBean areaBean;
    //是否显示全市
    Boolean isAll;
    //是否是城市
    Boolean isCity;
    Boolean isSettle;

    /**
     * Built in code, the view takes the attributes' defaults.
     */
    public AreaSelectView(@NonNull Context context) {
        this(context, null);
    }

    public AreaSelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // When an attribute is absent from the XML, or attrs is null from the one-argument
        // constructor, each flag falls back to false.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AreaSelectView);
        isAll = typedArray.getBoolean(R.styleable.AreaSelectView_isAll, false);
        isCity = typedArray.getBoolean(R.styleable.AreaSelectView_isCity, false);
        isSettle = typedArray.getBoolean(R.styleable.AreaSelectView_isSettle, false);
        typedArray.recycle();
        View view = LayoutInflater.from(context).inflate(R.layout.view_area, this);
        ButterKnife.bind(this, view);
        recyclerView1.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView2.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView3.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView3.addItemDecoration(new Divider(SizeUtils.dp2px(0.7f), getContext().getResources().getColor(R.color.bg_layout), false,
                SizeUtils.dp2px(0), 0, 0, 0));
        area1Adapter = new Area1Adapter();
        area2Adapter = new Area2Adapter();
        area3Adapter = new Area3Adapter();
        recyclerView1.setAdapter(area1Adapter);
        recyclerView2.setAdapter(area2Adapter);
        recyclerView3.setAdapter(area3Adapter);
        // On a freshly constructed view areaBean has not been assigned yet, so this takes the
        // fetch branch; setData then runs from the network callback.
        if (this.areaBean == null) {
            getData();
        } else {
            setData(areaBean);
        }
        area1Adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                // Picking a top-level area moves the second level to its first child and the third
                // level to that child's first district, so the lower lists show the chosen area's
                // subtree.
                area1Adapter.setSelect(position);
                area2Adapter.setSelect(0);
                area2Adapter.setNewInstance(areaBean.getDiqu().get(position).getDiqu());
                area3Adapter.setNewInstance(areaBean.getDiqu().get(position).getDiqu().get(0).getDiqu());
                area3Adapter.setSelect(0);
            }
        });
        area2Adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                area2Adapter.setSelect(position);
                area3Adapter.setSelect(0);
                area3Adapter.setNewInstance(area2Adapter.getSelectBean().getDiqu());
                // Only an entry with id 0, such as the 全市 entry inserted when isAll is set,
                // commits from the second level, because it stands for the whole area and needs no
                // district tap. With a list of [全市, A, B], tapping 全市 commits, while tapping A
                // only loads A's districts.
                if(area2Adapter.getItem(position).getId() == 0) {
                    // These are the same keys setData reads back, so the next picker that is built
                    // restores this selection.
                    CacheDiskUtils.getInstance().put("diqu1", area1Adapter.getSelectItem());
                    CacheDiskUtils.getInstance().put("diqu2", area2Adapter.getSelectBean());
                    CacheDiskUtils.getInstance().put("diqu3", area3Adapter.getSelectBean());
                    EventBus.getDefault().post(new AreaChangeEvent(area1Adapter.getSelectItem(), area2Adapter.getSelectBean(),  area3Adapter.getSelectBean()));

                    if (listener != null) {
                        listener.onSelect(area1Adapter.getSelectItem(), area2Adapter.getSelectBean(), area3Adapter.getSelectBean());
                    }
                }
            }
        });
        area3Adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                area3Adapter.setSelect(position);
                // A third-level tap commits the selection, but the caching and the EventBus post
                // happen only when a listener has been set.
                if (listener != null) {
                    CacheDiskUtils.getInstance().put("diqu1", area1Adapter.getSelectItem());
                    CacheDiskUtils.getInstance().put("diqu2", area2Adapter.getSelectBean());
                    CacheDiskUtils.getInstance().put("diqu3", area3Adapter.getSelectBean());
                    EventBus.getDefault().post(new AreaChangeEvent(area1Adapter.getSelectItem(), area2Adapter.getSelectBean(),  area3Adapter.getSelectBean()));
                    listener.onSelect(area1Adapter.getSelectItem(), area2Adapter.getSelectBean(), area3Adapter.getSelectBean());
                }
            }
        });
    }

    /**
     * The three getters report whatever each adapter currently marks as selected, which lets
     * callers read the choice without a listener.
     */
    public AreaBean.DiquBean getSelect1Bean(){
       return area1Adapter.getSelectItem();
    }

    public AreaBean.DiquBean.DiquBeanChild getSelect2Bean(){
        return area2Adapter.getSelectBean();
    }

    public AreaBean.DiquBean.DiquBeanChild.DiquSonBean getSelect3Bean(){
        return area3Adapter.getSelectBean();
    }


    /**
     * Fills the lists by defaulting to the first top-level entry and its first child. Then, if a
     * cached top-level entry's id matches one in the tree, it reselects that entry and the cached
     * lower selections.
     */
    private void setData(AreaBean areaBean) {
        // With isCity set, the top-level grid is hidden, leaving only the two lower lists visible.
        if (isCity) {
            recyclerView1.setVisibility(GONE);
        }
        AreaBean.DiquBean cachedDiqu1 = (AreaBean.DiquBean) CacheDiskUtils.getInstance().getSerializable("diqu1");
        AreaBean.DiquBean.DiquBeanChild cachedDiqu2 = (AreaBean.DiquBean.DiquBeanChild) CacheDiskUtils.getInstance().getSerializable("diqu2");
        DiquSonBean cachedDiqu3 = (DiquSonBean) CacheDiskUtils.getInstance().getSerializable("diqu3");
        area1Adapter.setNewInstance(areaBean.getDiqu());
        // These size checks keep an empty tree, or an empty first child list, from indexing past
        // the end; in those cases the lower adapters are not given new data.
        if (areaBean.getDiqu().size() > 0) {
            area2Adapter.setNewInstance(areaBean.getDiqu().get(0).getDiqu());
        }
        if (areaBean.getDiqu().size() > 0 && areaBean.getDiqu().get(0).getDiqu().size() > 0) {
            area3Adapter.setNewInstance(areaBean.getDiqu().get(0).getDiqu().get(0).getDiqu());
        }

        // restore the last cached selection
        if (cachedDiqu1 != null) {
            // Matching is by id, since the cached beans come back through disk serialization
            // rather than from this tree.
            for (AreaBean.DiquBean diquBean : areaBean.getDiqu()) {
                if (diquBean.getId() == cachedDiqu1.getId()) {
                    area1Adapter.setSelect(diquBean);
                    area2Adapter.setNewInstance(diquBean.getDiqu());
                    area2Adapter.setSelect(cachedDiqu2);
                    // The district list is taken from whichever child index area2Adapter reports
                    // after setSelect(cachedDiqu2).
                    area3Adapter.setNewInstance(diquBean.getDiqu().get(area2Adapter.getSelect()).getDiqu());
                    area3Adapter.setSelect(cachedDiqu3);
                    break;
                }
            }
        }
    }

    /**
     * Requests the tree with an empty parameter map on the io scheduler and delivers the result on
     * the main thread, where the adapters can be updated. HTTP and code errors only show a toast.
     */
    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        ModelSubscriber<AreaBean> subscriber = new ModelSubscriber<AreaBean>() {
            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onHttpError(ApiException e) {
                ToastUtils.showToast(getContext(), e.getMessage());
            }

            @Override
            public void onSuccess(AreaBean bean) {
                areaBean = bean;
                // With isAll, each second-level list gets a 全区 entry at its head, and each
                // top-level area gets a shared 全市 entry whose only district is that same 全区
                // object. An area with cities A and B ends as [全市, A, B], and A's districts as
                // [全区, ...].
                if (isAll) {
                    DiquSonBean allDistrict = new DiquSonBean();
                    allDistrict.setTitle("全区");
                    allDistrict.setId(0);
                    DiquBeanChild allCity = new DiquBeanChild();
                    allCity.setTitle("全市");
                    allCity.setId(0);
                    allCity.setDiqu(new ArrayList<>());
                    allCity.diqu.add(0, allDistrict);
                    for (DiquBean item1 : areaBean.getDiqu()) {
                        for (DiquBeanChild item2 : item1.getDiqu()) {

                            item2.diqu.add(0, allDistrict);
                        }

                        // allCity is added after the inner loop, so it never receives a second
                        // "全区".
                        item1.diqu.add(0, allCity);
                    }
                }
                setData(areaBean);
            }

            @Override
            public void onCodeError(int code, String msg) {
                ToastUtils.showToast(getContext(), msg);
            }

        };
        RetrofitEngine.getInstence().API().area(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Only one listener is held, so a later call replaces it; null stops third-level taps from
     * committing.
     */
    public void setListener(OnAreaListener listener) {
        this.listener = listener;
    }

    OnAreaListener listener;

    public interface OnAreaListener {
        void onSelect(AreaBean.DiquBean areaBean, DiquBeanChild diquBeanChild, DiquSonBean sonBean);
    }

}
