/*
 * Shows a merchant's existing settlement record so it can be edited and sent again. initData
 * starts getData, and its result goes to setData, which fills the form, the three area beans, the
 * coordinates and the model field. The category, region and map picker screens return through
 * onActivityResult and overwrite that same state. The no-argument onViewClicked checks the form in
 * a fixed order and only then calls submit, which reads the loaded model, the views and that state
 * into a form map. Each request builds its own OkHttp client with a usertoken header taken from
 * the intent's loginbean, or from LoginUtils when that extra is absent.
 */
package com.zz.mallapp.seller.settle;

import android.Manifest;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.callenix.baselibrary.base.BaseMvpActivity;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.cookie.CookieJarImpl;
import com.callenix.baselibrary.retrofit.cookie.store.PersistentCookieStore;
import com.callenix.baselibrary.retrofit.exception.ApiException;

import com.callenix.baselibrary.retrofit.interceptor.HeadersInterceptor;
import com.callenix.baselibrary.retrofit.subscreber.ModelSubscriber;
import com.callenix.baselibrary.retrofit.subscreber.MsgSubscriber;
import com.example.zhouwei.library.CustomPopWindow;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.zz.mallapp.App;
import com.zz.mallapp.R;
import com.zz.mallapp.adapter.Cate2Adapter;
import com.zz.mallapp.bean.AreaBean;
import com.zz.mallapp.bean.CateBean;
import com.zz.mallapp.bean.LoginBean;
import com.zz.mallapp.bean.SettleStatusBean;
import com.zz.mallapp.net.ApiService;
import com.zz.mallapp.net.LoggingInterceptor;
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.util.LoginUtils;
import com.zz.mallapp.util.PermissionWindowUtils;
import com.zz.mallapp.widget.GridSelectView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * 重新提交入驻
 */
public class SettleReSubmitActivity extends BaseMvpActivity {

    TextView tvStatus;
    EditText etName;
    EditText etIdcard;
    GridSelectView gridSelect;
    EditText etShopName;
    GridSelectView gridLogo;
    RecyclerView recyclerCate;
    TextView tvSelectCate;
    TextView tvArea1;
    TextView tvArea2;
    TextView tvArea3;
    LinearLayout layoutArea;
    TextView tvSelectArea;
    EditText etAddress;
    CheckBox typeCb;
    GridSelectView gridLicense;
    LinearLayout layoutLicense;
    EditText etRecommendName;
    EditText etRecommendMobile;
    EditText etPhone;
    TextView tvSubmit;
    TextView tvLocation;
    TextView tvGpsAddress;
    LinearLayout etRecommendLinear;
    /**
     * Shows the chosen categories in a four-column grid; its data list is both what the
     * three-category cap counts and the source of the ids that submit sends.
     */
    Cate2Adapter cate2Adapter;
    /**
     * Three region levels, filled from the loaded record's diqu ids in setData or replaced by the
     * area picker result; submit reads only their ids, and a non-null areaBean3 is what passes the
     * address check.
     */
    AreaBean.DiquBean areaBean1;
    AreaBean.DiquBean.DiquBeanChild areaBean2;
    AreaBean.DiquBean.DiquBeanChild.DiquSonBean areaBean3;

    /**
     * Coordinates sent as lng and lat; they start from the loaded record and are replaced when the
     * map screen returns, with 0 for a missing extra.
     */
    double latitude;
    double longitude;
    /**
     * Read from the intent extra loginbean; when present, its token is used for the usertoken
     * header instead of LoginUtils.getToken().
     */
    LoginBean loginBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_settle_re_submit;
    }

    @Override
    public void initData() {
        mTitleBar.setTitle("入驻信息");
        loginBean = (LoginBean) getIntent().getSerializableExtra("loginbean");
        recyclerCate.setLayoutManager(new GridLayoutManager(mContext, 4));
        cate2Adapter = new Cate2Adapter(1);
        recyclerCate.setAdapter(cate2Adapter);
        // The form fills asynchronously; until setData runs, model is null and the validation in
        // onViewClicked blocks submit.
        getData();
    }

    @Override
    public void initListener() {
        // Only taps on the delete icon reach the listener; removing an item frees a slot under the
        // three-category cap.
        cate2Adapter.addChildClickViewIds(R.id.iv_delete);
        cate2Adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_delete) {
                    cate2Adapter.remove(position);
                }
            }
        });

        // Toggling the license box switches the form between type 1 and type 2 through
        // setTypeView; the setChecked calls in setData also land here when they change the state.
        typeCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setTypeView(isChecked);
            }
        });
    }

    /**
     * Needs model loaded, since it reads the shop's license images, shop_id and recommender
     * fields; unchecked hides both the license and recommender rows.
     */
    private void setTypeView(boolean isChecked) {
        if (isChecked) {
            layoutLicense.setVisibility(View.VISIBLE);
            gridLicense.setData(model.getShop().getYy_image());
            // The recommender row is only for a new merchant, as setData shows it.
            etRecommendLinear.setVisibility(model.getShop().getShop_id() == 0 ? View.VISIBLE : View.GONE);
        } else {
            layoutLicense.setVisibility(View.GONE);
            etRecommendLinear.setVisibility(View.GONE);
        }
        // Recommender fields are reset to the stored values on every toggle, whichever way it
        // goes.
        etRecommendName.setText(model.getShop().getYq_name());
        etRecommendMobile.setText(model.getShop().getYq_mobile());
    }

    /**
     * Click handler for the category, area and location entries; each opens a screen whose result
     * comes back in onActivityResult under request code 1001, 1002 or 1003.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select_cate:
                // With three categories already listed the toast shows; with two, the picker opens
                // and receives the current list in the data extra.
                if (cate2Adapter.getData().size() >= 3) {
                    msgToast("最多选择3个类目");
                } else {
                    startActivityForResult(new Intent(mContext, SettleCateActivity.class)
                            .putExtra("data", (Serializable) cate2Adapter.getData()), 1001);
                }
                break;
            case R.id.tv_select_area:
                startActivityForResult(new Intent(mContext, SettleAreaActivity.class), 1002);
                break;
            case R.id.tv_location:
                // Fine and coarse location are checked together; the map opens directly only when
                // both are already granted.
                String[] permissions = new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION};
                if (XXPermissions.isGranted(mContext, permissions)) {
                    startActivityForResult(new Intent(mContext, MapActivity.class).putExtra("type", 1), 1003);
                } else {
                    // The popup explains the request while the system dialog is up; both callbacks
                    // dismiss it before acting.
                    CustomPopWindow popWindow = PermissionWindowUtils.showWindow(mContext, "应用需要访问您的位置权限来获取您在地图上的位置信息");
                    XXPermissions.with(mContext)
                            .permission(permissions)
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    popWindow.dissmiss();
                                    startActivityForResult(new Intent(mContext, MapActivity.class).putExtra("type", 1), 1003);
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    popWindow.dissmiss();
                                    if (never) {
                                        msgToast("被永久拒绝授权，请手动授予权限");
                                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                        XXPermissions.startPermissionActivity(mContext, permissions);
                                    } else {
                                        msgToast("获取权限失败");
                                    }
                                }
                            });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows only the first failing message: with a shop name but no logo, the logo toast appears
     * even if no category or area is chosen. The license check applies only when typeCb is
     * checked.
     */
    public void onViewClicked() {
        if (etShopName.getText().toString().isEmpty()) {
            msgToast("请输入店铺名");
        } else if (gridLogo.getUrls() == null || gridLogo.getUrls().isEmpty()) {
            msgToast("请上传店铺LOGO");
        } else if (cate2Adapter.getData().size() == 0) {
            msgToast("请选择入驻类目");
        } else if (areaBean3 == null) {
            msgToast("请选择入驻地址");
        } else if (etAddress.getText().toString().isEmpty()) {
            msgToast("请输入店铺详细地址");
        } else if (typeCb.isChecked() && gridLicense.getUrls().isEmpty()) {
            msgToast("请选择营业执照");
        } else if (model == null) {
            // The record to submit again never loaded.
            msgToast("入驻信息获取失败");
        } else {
            submit();
        }
    }

    /**
     * Last record loaded by getData; null until that call succeeds, and read by setTypeView and
     * submit.
     */
    SettleStatusBean model;

    /**
     * Status 1 shows the in-review label and hides the submit button, leaving no way to resend;
     * status 3 shows the stored cause after the failure label; any other value hides the status
     * line.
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
        // The recommender row and the type box start hidden and are shown again below only when
        // shop_id is 0.
        etRecommendLinear.setVisibility(View.GONE);

        typeCb.setVisibility(View.GONE);
        // Type 2 shows the license grid with the stored images and checks the box; any other type
        // hides the grid and unchecks it.
        if (model.getShop().getType() == 2) {
            layoutLicense.setVisibility(View.VISIBLE);
            gridLicense.setData(model.getShop().getYy_image());
            typeCb.setChecked(true);
        } else {
            layoutLicense.setVisibility(View.GONE);
            typeCb.setChecked(false);
        }

        //新商家才可以重新切换类型
        if (model.getShop().getShop_id() == 0) {
            etRecommendLinear.setVisibility(View.VISIBLE);
            typeCb.setVisibility(View.VISIBLE);
        }
        gridSelect.setData(model.getShop().getJn_images());
        etName.setText(model.getShop().getName());
        etIdcard.setText(model.getShop().getCard_no());
        etShopName.setText(model.getShop().getTitle());
        gridLogo.setData(model.getShop().getImage());
        etAddress.setText(model.getShop().getAddress());
        // Keeps whatever the GPS address view already shows when the record has no addr.
        if (!StringUtils.isEmpty(model.getShop().getAddr())) {
            tvGpsAddress.setText(model.getShop().getAddr());
        }

        // Rebuilding the area beans from the stored ids and titles means an unchanged region is
        // resubmitted with the same ids, and areaBean3 passes validation without opening the
        // picker.
        layoutArea.setVisibility(View.VISIBLE);
        tvArea1.setText(model.getShop().getDiqu());
        tvArea2.setText(model.getShop().getDiqu2());
        tvArea3.setText(model.getShop().getDiqu3());
        cate2Adapter.setNewInstance(model.getShop().getCate());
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

        etRecommendName.setText(model.getShop().getYq_name());
        etRecommendMobile.setText(model.getShop().getYq_mobile());
        etPhone.setText(model.getShop().getLx_mobile());
    }

    /**
     * 获取入驻状态
     */
    private void getData() {
        // Sent with no parameters; the account is identified by the usertoken header.
        HashMap<String, String> map = new HashMap<>();

        showLoading();
        ModelSubscriber<SettleStatusBean> subscriber = new ModelSubscriber<SettleStatusBean>() {
            @Override
            public void onSuccess(SettleStatusBean model) {
                setData(model);
            }

            @Override
            public void onCodeError(int code, String message) {
                msgToast(message);
            }

            @Override
            public void onHttpError(ApiException e) {
                msgToast(e.getMessage());
            }

            @Override
            public void onAfter() {
                // hideLoading sits in onAfter rather than in each result callback.
                super.onAfter();
                hideLoading();
            }

        };
        // A new cookie jar over the persisted store and a new client with 10 second connect, read
        // and write timeouts are built for each call, so the chosen token applies only to this
        // request.
        CookieJarImpl cookieJar = new CookieJarImpl(new PersistentCookieStore(App.getInstance().getApplicationContext()));
        LinkedHashMap<String, String> headerMaps = new LinkedHashMap<>();
        if (loginBean != null) {
            headerMaps.put("usertoken", loginBean.token);
        } else {
            headerMaps.put("usertoken", LoginUtils.getToken());
        }
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(cookieJar)
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS)
                .addInterceptor(new HeadersInterceptor(headerMaps))
                .addInterceptor(new LoggingInterceptor())
                .build();

        // The shared Retrofit builder gets this client set before build, so the rest of its
        // configuration is reused.
        Retrofit retrofit = RetrofitEngine.getInstence().getRetrofit()
                .client(okHttpClient)
                .build();

        ApiService apiService = retrofit.create(ApiService.class);
        apiService.getSettleStatus(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Turns each category id into a string, so ids 5 and 12 give ["5", "12"]; this list travels
     * separately from the form map.
     */
    private void submit() {
        showLoading();
        List<String> cate = new ArrayList<>();
        for (CateBean.CateDataBean.CateChildBean item : cate2Adapter.getData()) {
            cate.add(item.getId() + "");
        }
        Map<String, String> map = new HashMap<>();
        // yy_image is put only when the license grid has urls; for type 1 it is overwritten with
        // an empty string below, so an unchecked box sends yy_image empty.
        if (!StringUtils.isEmpty(gridLicense.getUrls())) {
            map.put("yy_image", gridLicense.getUrls());
        }
        // Takes the record id from the model loaded by getData; the checks before submit stop
        // when that load failed.
        map.put("id", "" + model.getShop().getId());

        if (typeCb.isChecked()) {
            map.put("type", "2");
        } else {
            map.put("type", "1");
            map.put("yy_image", "");
        }
        map.put("name", etName.getText().toString());
        map.put("card_no", etIdcard.getText().toString());
        map.put("title", etShopName.getText().toString());
        map.put("address", etAddress.getText().toString());
        map.put("image", gridLogo.getUrls());
        map.put("diqu_id", "" + areaBean1.getId());
        map.put("diqu_id2", "" + areaBean2.getId());
        map.put("diqu_id3", "" + areaBean3.getId());
        // Doubles become strings by concatenation, so 30.25 gives "30.25"; before any loaded
        // record or map result both stay 0.0.
        map.put("lng", "" + longitude);
        map.put("lat", "" + latitude);
        map.put("addr", tvGpsAddress.getText().toString());
        map.put("yq_name", etRecommendName.getText().toString());
        map.put("yq_mobile", etRecommendMobile.getText().toString());
        map.put("lx_mobile", etPhone.getText().toString());
        // Each callback hides loading itself; only success closes the screen, while errors leave
        // the form filled for another attempt.
        MsgSubscriber subscriber = new MsgSubscriber() {
            @Override
            public void onSuccess(String msg) {
                hideLoading();
                msgToast(msg);
                finish();
            }

            @Override
            public void onCodeError(int code, String message) {
                hideLoading();
                msgToast(message);
            }

            @Override
            public void onHttpError(ApiException e) {
                hideLoading();
                msgToast(e.getMessage());
            }

        };
        // Same per-call client and token choice as in getData.
        CookieJarImpl cookieJar = new CookieJarImpl(new PersistentCookieStore(App.getInstance().getApplicationContext()));
        LinkedHashMap<String, String> headerMaps = new LinkedHashMap<>();
        if (loginBean != null) {
            headerMaps.put("usertoken", loginBean.token);
        } else {
            headerMaps.put("usertoken", LoginUtils.getToken());
        }
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(cookieJar)
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS)
                .addInterceptor(new HeadersInterceptor(headerMaps))
                .addInterceptor(new LoggingInterceptor())
                .build();

        Retrofit retrofit = RetrofitEngine.getInstence().getRetrofit()
                .client(okHttpClient)
                .build();

        ApiService apiService = retrofit.create(ApiService.class);
        // Sends the form map, the category id list and the images held by gridSelect in one
        // request.
        apiService.settleReSubmit(map, cate, gridSelect.getData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens are ignored, so earlier selections stay.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                // Each returned category is appended; the three-category cap is checked only
                // before the picker opens.
                CateBean.CateDataBean.CateChildBean cateChildBean = (CateBean.CateDataBean.CateChildBean) data.getSerializableExtra("cate");
                if (cateChildBean != null) {
                    cate2Adapter.addData(cateChildBean);
                }
            } else if (requestCode == 1002) {
                // All three levels are replaced together and their titles shown, overriding what
                // setData filled in.
                areaBean1 = (AreaBean.DiquBean) data.getSerializableExtra("area1");
                areaBean2 = (AreaBean.DiquBean.DiquBeanChild) data.getSerializableExtra("area2");
                areaBean3 = (AreaBean.DiquBean.DiquBeanChild.DiquSonBean) data.getSerializableExtra("area3");
                layoutArea.setVisibility(View.VISIBLE);
                tvArea1.setText(areaBean1.getTitle());
                tvArea2.setText(areaBean2.getTitle());
                tvArea3.setText(areaBean3.getTitle());
            } else if (requestCode == 1003) {
                String name = data.getStringExtra("content");
                String province = data.getStringExtra("province");
                String city = data.getStringExtra("city");
                String country = data.getStringExtra("country");
                // The map screen returns the longitude as lon rather than lng, and a missing extra
                // gives 0; only the name is shown, while province, city and country are just
                // logged.
                latitude = data.getDoubleExtra("lat", 0);
                longitude = data.getDoubleExtra("lon", 0);
                Log.e("新增地址：", name + "---" + province + "--" + city + "---" + country);
                tvGpsAddress.setText(name);
            }
        }
    }

    /**
     * No presenter; this screen issues its requests directly in getData and submit.
     */
    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }
}
