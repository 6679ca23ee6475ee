/*
 * Shows and edits the seller's settlement record. `initData` sets up the category list and calls
 * `getData`, whose response goes to `setData` to fill the form, the region beans and the
 * coordinates. Three pickers return through `onActivityResult` under request codes 1001
 * (category), 1002 (region) and 1003 (map location), and each updates the same fields `setData`
 * filled. The submit click runs the no-argument `onViewClicked` checks and then `submit`, which
 * builds the request from those fields.
 */
package com.zz.mallapp.seller.home;

import android.Manifest;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.callenix.baselibrary.base.BaseMvpActivity;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.ModelSubscriber;
import com.callenix.baselibrary.retrofit.subscreber.MsgSubscriber;
import com.example.zhouwei.library.CustomPopWindow;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.zz.mallapp.R;
import com.zz.mallapp.adapter.Cate2Adapter;
import com.zz.mallapp.bean.AreaBean;
import com.zz.mallapp.bean.CateBean;
import com.zz.mallapp.bean.SettleStatusBean;
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.seller.settle.MapActivity;
import com.zz.mallapp.seller.settle.SettleAreaActivity;
import com.zz.mallapp.seller.settle.SettleCateActivity;
import com.zz.mallapp.util.PermissionWindowUtils;
import com.zz.mallapp.widget.GridSelectView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MySettlectivity extends BaseMvpActivity {
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_must)
    TextView tvMust;
    @BindView(R.id.tv_idcard)
    TextView tvIdcard;
    @BindView(R.id.grid_license)
    GridSelectView gridLicense;
    @BindView(R.id.layout_license)
    LinearLayout layoutLicense;
    @BindView(R.id.grid_select)
    GridSelectView gridSelect;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @BindView(R.id.et_shop_name)
    EditText etShopName;
    @BindView(R.id.grid_logo)
    GridSelectView gridLogo;
    @BindView(R.id.tv_select_cate)
    TextView tvSelectCate;
    @BindView(R.id.recycler_cate)
    RecyclerView recyclerCate;

    @BindView(R.id.tv_select_area)
    TextView tvSelectArea;
    @BindView(R.id.tv_area1)
    TextView tvArea1;
    @BindView(R.id.tv_area2)
    TextView tvArea2;
    @BindView(R.id.tv_area3)
    TextView tvArea3;
    @BindView(R.id.layout_area)
    LinearLayout layoutArea;

    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_gps_address)
    TextView tvGpsAddress;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.et_phone)
    EditText etPhone;


    /**
     * Holds the chosen categories. The same list is counted for the three-item limit, passed to
     * the category picker, and turned into the id list that `submit` sends.
     */
    Cate2Adapter cate2Adapter;

    /**
     * Filled either by `setData` from the server record or by the region picker's result, always
     * all three levels together. `submit` reads the id of each level.
     */
    AreaBean.DiquBean areaBean1;
    AreaBean.DiquBean.DiquBeanChild areaBean2;
    AreaBean.DiquBean.DiquBeanChild.DiquSonBean areaBean3;

    /**
     * Set from the server record or from the map picker, and 0.0 until either runs. `submit` sends
     * them as decimal strings.
     */
    double longitude;
    double latitude;
    /**
     * Holds the last record passed to `setData`.
     */
    SettleStatusBean model;

    @Override
    protected IBasePresenter createPresenter() {
        // No presenter: both requests are built directly on `RetrofitEngine` in this class.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_settlectivity;
    }

    @Override
    public void initData() {
        mTitleBar.setTitle("入驻信息");
        // Categories are laid out four to a row.
        recyclerCate.setLayoutManager(new GridLayoutManager(mContext, 4));
        cate2Adapter = new Cate2Adapter(1);
        recyclerCate.setAdapter(cate2Adapter);
        // The record is fetched as soon as the list is ready, so `setData` can call
        // `setNewInstance` on the adapter.
        getData();
    }

    @Override
    public void initListener() {

        // The delete icon must be registered as a child click id, or the listener below never
        // fires for it. Removing an item frees a slot under the three-category limit.
        cate2Adapter.addChildClickViewIds(R.id.iv_delete);
        cate2Adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_delete) {
                    cate2Adapter.remove(position);
                }
            }
        });

    }


    @OnClick({R.id.tv_submit, R.id.tv_select_cate, R.id.tv_select_area, R.id.tv_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select_cate:
                // With three categories already chosen the picker is not opened. With two it
                // opens, and the current list is passed as "data".
                if (cate2Adapter.getData().size() >= 3) {
                    msgToast("最多选择3个类目");
                    return;
                }
                startActivityForResult(new Intent(mContext, SettleCateActivity.class).
                        putExtra("data", (Serializable) cate2Adapter.getData()), 1001);
                break;
            case R.id.tv_select_area:
                // The region picker's answer comes back in `onActivityResult` under code 1002.
                startActivityForResult(new Intent(mContext, SettleAreaActivity.class), 1002);
                break;
            case R.id.tv_location:
                String[] permision = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                // If the location permissions are already held, the map opens at once. Otherwise
                // an explanation popup stays open until the request reports back, and both
                // callbacks dismiss it.
                if (XXPermissions.isGranted(mContext, permision)) {
                    startActivityForResult(new Intent(mContext, MapActivity.class).putExtra("type", 1), 1003);
                } else {
                    CustomPopWindow popWindow = PermissionWindowUtils.showWindow(mContext, "应用需要访问您的位置权限来获取您在地图上的位置信息");
                    XXPermissions.with(mContext)
                            .permission(permision)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    popWindow.dissmiss();
                                    startActivityForResult(new Intent(mContext, MapActivity.class).putExtra("type", 1), 1003);

                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    popWindow.dissmiss();
                                    // When the denial is permanent, the system dialog cannot be
                                    // shown again, so the app's permission settings page is opened
                                    // instead.
                                    if (never) {
                                        msgToast("被永久拒绝授权，请手动授予权限");
                                        XXPermissions.startPermissionActivity(mContext, permissions);
                                    } else {
                                        msgToast("获取权限失败");
                                    }
                                }
                            });
                }
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast. The license images and the
     * phone number are not checked here.
     */
    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        if (etShopName.getText().toString().isEmpty()) {
            msgToast("请输入店铺名");
            return;
        }

        if (gridLogo.getUrls() == null || gridLogo.getUrls().isEmpty()) {
            msgToast("请上传店铺LOGO");
            return;
        }
        if (cate2Adapter.getData().size() == 0) {
            msgToast("请选择入驻类目");
            return;
        }
        // Only the third level is tested, because every path that sets it also sets the two levels
        // above it.
        if (areaBean3 == null) {
            msgToast("请选择入驻地址");
            return;
        }
        if (etAddress.getText().toString().isEmpty()) {
            msgToast("请输入店铺详细地址");
            return;
        }
        submit();
    }

    /**
     * Status 1 shows the "under review" label and hides submit. Status 3 shows the failure label
     * with the cause and keeps submit. Any other value hides the label and shows submit.
     */
    private void setData(SettleStatusBean model) {
        this.model = model;

        if (model.getShop().getStatus() == 1) {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("审核中");
            tvSubmit.setVisibility(View.GONE);
        } else if (model.getShop().getStatus() == 3) {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("审核失败：" + model.getShop().getCause());
            tvSubmit.setVisibility(View.VISIBLE);
        } else {
            tvStatus.setVisibility(View.GONE);
            tvSubmit.setVisibility(View.VISIBLE);
        }

        // For type 1 the license grid is left unfilled and the marker is hidden. For any other
        // type the grid is filled from `yy_image`.
        if (model.getShop().getType() == 1) {
            tvMust.setVisibility(View.INVISIBLE);
        } else {
            tvMust.setVisibility(View.VISIBLE);
            gridLicense.setData(model.getShop().getYy_image());
        }

        gridSelect.setData(model.getShop().getJn_images());
        tvName.setText(model.getShop().getName());
        tvIdcard.setText(model.getShop().getCard_no());

        etShopName.setText(model.getShop().getTitle());
        gridLogo.setData(model.getShop().getImage());
        etAddress.setText(model.getShop().getAddress());
        etPhone.setText(model.getShop().getLx_mobile());

        // An empty server value leaves the GPS address text as the layout set it.
        if (!StringUtils.isEmpty(model.getShop().getAddr())) {
            tvGpsAddress.setText(model.getShop().getAddr());
        }
        layoutArea.setVisibility(View.VISIBLE);
        tvArea1.setText(model.getShop().getDiqu());
        tvArea2.setText(model.getShop().getDiqu2());
        tvArea3.setText(model.getShop().getDiqu3());
        // Replaces the adapter's whole list with the server's categories.
        cate2Adapter.setNewInstance(model.getShop().getCate());

        // The flat ids and titles are wrapped in region beans, so an existing record passes the
        // region check and can be resubmitted without reopening the picker.
        areaBean1 = new AreaBean.DiquBean();
        areaBean1.setId(model.getShop().getDiqu_id());
        areaBean1.setTitle(model.getShop().getDiqu());

        areaBean2 = new AreaBean.DiquBean.DiquBeanChild();
        areaBean2.setId(model.getShop().getDiqu_id2());
        areaBean2.setTitle(model.getShop().getDiqu2());

        areaBean3 = new AreaBean.DiquBean.DiquBeanChild.DiquSonBean();
        areaBean3.setId(model.getShop().getDiqu_id3());
        areaBean3.setTitle(model.getShop().getDiqu3());

        latitude = model.getShop().getLat();
        longitude = model.getShop().getLng();
    }

    private void getData() {
        // The request carries no parameters.
        HashMap<String, String> map = new HashMap<>();
        showLoading();
        ModelSubscriber<SettleStatusBean> subscriber = new ModelSubscriber<SettleStatusBean>() {
            @Override
            public void onAfter() {
                super.onAfter();
                // The loading indicator shown above is hidden here rather than in each outcome
                // callback.
                hideLoading();
            }


            @Override
            public void onHttpError(ApiException error) {
                msgToast(error.getMessage());
            }

            @Override
            public void onSuccess(SettleStatusBean model) {
                setData(model);
            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
            }
        };
        // The call runs on an IO thread and delivers on the main thread, so `setData` may touch
        // views.
        RetrofitEngine.getInstence().API().mySettle(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

    }

    private void submit() {
        List<String> cates = new ArrayList<>();
        // Each id is turned into a string by concatenation, e.g. 12 becomes "12". The list is sent
        // as a separate argument from the map.
        for (CateBean.CateDataBean.CateChildBean item : cate2Adapter.getData()) {
            cates.add(item.getId() + "");
        }

        Map<String, String> map = new HashMap<>();
        // The `yy_image` key is sent only when the license grid yields a non-empty string.
        if (!StringUtils.isEmpty(gridLicense.getUrls())) {
            map.put("yy_image", gridLicense.getUrls());
        }
        map.put("title", etShopName.getText().toString());
        map.put("address", etAddress.getText().toString());
        map.put("image", gridLogo.getUrls());
        map.put("diqu_id", areaBean1.getId() + "");
        map.put("diqu_id2", areaBean2.getId() + "");
        map.put("diqu_id3", areaBean3.getId() + "");
        // Unset coordinates go out as "0.0".
        map.put("lng", longitude + "");
        map.put("lat", latitude + "");
        map.put("addr", tvGpsAddress.getText().toString());
        map.put("lx_mobile", etPhone.getText().toString());

        MsgSubscriber subscriber = new MsgSubscriber() {

            @Override
            public void onSuccess(String text) {
                msgToast(text);
                // On success the message is shown and the screen closes. Failures only toast, so
                // the form stays as it was.
                finish();
            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
            }


            @Override
            public void onHttpError(ApiException error) {
                msgToast(error.getMessage());
            }
        };
        // The images from `gridSelect` are passed as their own argument, apart from the map and
        // the category list.
        RetrofitEngine.getInstence().API().editSettle(map, cates, gridSelect.getData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, so earlier selections stay.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                // Each return from the picker adds a single category. A null extra adds nothing,
                // and this code does not check for duplicates.
                CateBean.CateDataBean.CateChildBean cateSonBean = (CateBean.CateDataBean.CateChildBean) data.getSerializableExtra("cate");
                if (cateSonBean != null) {
                    cate2Adapter.addData(cateSonBean);
                }
            } else if (requestCode == 1002) {

                // A region result replaces all three levels at once and shows the area row.
                areaBean1 = (AreaBean.DiquBean) data.getSerializableExtra("area1");
                areaBean2 = (AreaBean.DiquBean.DiquBeanChild) data.getSerializableExtra("area2");
                areaBean3 = (AreaBean.DiquBean.DiquBeanChild.DiquSonBean) data.getSerializableExtra("area3");

                layoutArea.setVisibility(View.VISIBLE);
                tvArea1.setText(areaBean1.getTitle());
                tvArea2.setText(areaBean2.getTitle());
                tvArea3.setText(areaBean3.getTitle());
            } else if (requestCode == 1003) {

                String content = data.getStringExtra("content");
                String province = data.getStringExtra("province");
                String city = data.getStringExtra("city");
                String country = data.getStringExtra("country");

                // A missing extra yields 0. The picker's key is "lon", not "longitude".
                latitude = data.getDoubleExtra("lat", 0);
                longitude = data.getDoubleExtra("lon", 0);
                // Only `content` is shown on screen; province, city and country are only logged.
                Log.e("新增地址：", content + "---" + province + "--" + city + "---" + country);
                tvGpsAddress.setText(content);
            }
        }
    }
}
