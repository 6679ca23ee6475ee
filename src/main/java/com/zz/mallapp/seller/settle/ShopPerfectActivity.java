/*
 * Collects a seller's shop details (name, logo, up to three categories, a three-level region,
 * street address, map location and contact phone) and submits them to the server. Category, region
 * and map location each come back from a child activity started with request codes 1001, 1002 and
 * 1003. onActivityResult stores those results in fields and views, and onViewClicked checks them
 * before calling submit. submit builds a form map and an id list and sends them through a Retrofit
 * client built for that call, which carries the login token as the "usertoken" header. On success
 * it opens the status screen, posts an event, and closes both this activity and
 * SelectTypeActivity.
 */
package com.zz.mallapp.seller.settle;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.callenix.baselibrary.base.BaseMvpActivity;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.cookie.CookieJarImpl;
import com.callenix.baselibrary.retrofit.cookie.store.PersistentCookieStore;
import com.callenix.baselibrary.retrofit.exception.ApiException;

import com.callenix.baselibrary.retrofit.interceptor.HeadersInterceptor;
import com.callenix.baselibrary.retrofit.subscreber.MsgSubscriber;
import com.example.zhouwei.library.CustomPopWindow;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.zz.mallapp.App;
import com.zz.mallapp.R;
import com.zz.mallapp.adapter.Cate2Adapter;
import com.zz.mallapp.bean.AreaBean;
import com.zz.mallapp.bean.CateBean;
import com.zz.mallapp.bean.LoginBean;
import com.zz.mallapp.bean.SettleSubmitSuccessEven;
import com.zz.mallapp.net.ApiService;
import com.zz.mallapp.net.LoggingInterceptor;
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.seller.login.SelectTypeActivity;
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

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

public class ShopPerfectActivity extends BaseMvpActivity {

    @BindView(R.id.et_name)
    EditText etName;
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
    @BindView(R.id.et_phone_linear)
    LinearLayout etPhoneLinear;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Holds the chosen category items. Its list size enforces the three-item cap, and submit
     * builds the id list and the "cid" value from it.
     */
    Cate2Adapter cate2Adapter;
    /**
     * Taps on submit that come within FAST_CLICK_DELAY_TIME (1000 ms) of the last accepted tap are
     * ignored. isSubmitting stays true while a submit request is pending.
     */
    private long lastClickTime = 0;
    private static final int FAST_CLICK_DELAY_TIME = 1000;
    private boolean isSubmitting = false;


    /**
     * Read from the "loginbean" extra. submit reads its token for the request header and passes it
     * on to the status screen, so the launching screen must supply it.
     */
    private LoginBean loginBean;

    @Override
    public void initData() {
        mTitleBar.setTitle("入驻信息");
        loginBean = (LoginBean) getIntent().getSerializableExtra("loginbean");
        // Shows the chosen categories four to a row.
        recyclerCate.setLayoutManager(new GridLayoutManager(mContext, 4));
        cate2Adapter = new Cate2Adapter(1);
        recyclerCate.setAdapter(cate2Adapter);

    }


    /**
     * Region levels returned together by SettleAreaActivity. submit reads all three ids, but the
     * submit checks test only areaBean3 as proof that a region was picked.
     */
    AreaBean.DiquBean areaBean1;
    AreaBean.DiquBean.DiquBeanChild areaBean2;
    AreaBean.DiquBean.DiquBeanChild.DiquSonBean areaBean3;
    /**
     * Both stay 0 until MapActivity returns a location. They are sent as their decimal string
     * form.
     */
    double longitude, latitude;

    @Override
    public void initListener() {
        // Registering iv_delete as a child click id is what makes the listener below fire for taps
        // on it.
        cate2Adapter.addChildClickViewIds(R.id.iv_delete);
        cate2Adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_delete) {
                    // Removing an item frees a slot, so the picker opens again once fewer than
                    // three remain.
                    cate2Adapter.remove(position);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_perfect;
    }

    @Override
    protected IBasePresenter createPresenter() {
        // There is no presenter, because submit issues its request directly.
        return null;
    }


    @OnClick({R.id.tv_select_cate, R.id.tv_select_area, R.id.tv_location, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select_cate:
                // With three categories already listed, the tap only shows a toast. Otherwise the
                // current list goes to the picker as "data".
                if (cate2Adapter.getData().size() >= 3) {
                    msgToast("最多选择3个类目");
                    return;
                }
                startActivityForResult(new Intent(mContext, SettleCateActivity.class).putExtra("data", (Serializable) cate2Adapter.getData()), 1001);
                break;


            case R.id.tv_select_area:
                startActivityForResult(new Intent(mContext, SettleAreaActivity.class), 1002);
                break;
            case R.id.tv_location:
                //权限申请
                String[] locationPermission = {Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION};
                // If permission is already held, the map opens at once with type 1. Otherwise an
                // explanation popup stays up while the permission request runs and is dismissed in
                // both outcomes.
                if (XXPermissions.isGranted(mContext, locationPermission)) {
                    startActivityForResult(new Intent(mContext, MapActivity.class).putExtra("type", 1), 1003);
                } else {
                    //显示弹窗提示
                    CustomPopWindow popWindow = PermissionWindowUtils.showWindow(mContext, "应用需要访问您的位置权限来获取您在地图上的位置信息");
                    XXPermissions.with(mContext)
                            .permission(locationPermission)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    popWindow.dissmiss();
                                    startActivityForResult(new Intent(mContext, MapActivity.class).putExtra("type", 1), 1003);
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    popWindow.dissmiss();
                                    // never is true when the user has denied permanently. The
                                    // request cannot be shown again, so the system settings page
                                    // for these permissions is opened instead.
                                    if (never) {
                                        msgToast("被永久拒绝授权，请手动授予权限");
                                        // 如果是被拒绝的，那么就跳转到系统设置权限页面
                                        XXPermissions.startPermissionActivity(mContext, permissions);
                                    } else {
                                        msgToast("获取权限失败");
                                    }
                                }
                            });
                }

                break;
            case R.id.tv_submit:

                // Example: a tap at 5000 ms is accepted, one at 5400 ms is dropped, and one at
                // 6100 ms goes on to the checks. lastClickTime is updated even when isSubmitting
                // then blocks the tap.
                if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                if (isSubmitting) {
                    return;
                }

                // Checks run in screen order, and the first failing one shows a toast and stops.
                // The phone field is not checked.
                if (etName.getText().toString().isEmpty()) {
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
                if (areaBean3 == null) {
                    msgToast("请选择入驻地址");
                    return;
                }
                if (etAddress.getText().toString().isEmpty()) {
                    msgToast("请输入店铺详细地址");
                    return;
                }
                // A location counts as chosen only by the text MapActivity leaves in tvGpsAddress,
                // not by the coordinates.
                if (tvGpsAddress.getText().toString().isEmpty()) {
                    msgToast("请先定位");
                    return;
                }
                submit();
                break;

        }
    }

    private void submit() {
        // Each of the observer's three callbacks calls hideLoading, so the spinner closes on
        // success and on every error path.
        showLoading();
        List<String> ids = new ArrayList<>();
        // Each category id is turned into a string, e.g. 12 becomes "12". The list goes to
        // settleSubmit as its own argument, apart from the map.
        for (CateBean.CateDataBean.CateChildBean item : cate2Adapter.getData()) {
            ids.add(item.getId() + "");
        }
        Map<String, String> map = new HashMap<>();
        // "key" comes from the launching intent; if the extra is absent the map holds null for it.
        map.put("key", getIntent().getStringExtra("key"));
        map.put("title", etName.getText().toString());
        map.put("address", etAddress.getText().toString());
        map.put("image", gridLogo.getUrls());
        map.put("cid", cate2Adapter.getData().toString());
        map.put("diqu_id", areaBean1.getId() + "");
        map.put("diqu_id2", areaBean2.getId() + "");
        map.put("diqu_id3", areaBean3.getId() + "");
        map.put("lng", longitude + "");
        map.put("lat", latitude + "");
        map.put("addr", tvGpsAddress.getText().toString());
        map.put("lx_mobile", etPhone.getText().toString());

        // Set just before subscribing. Every observer callback clears it, so a failed request
        // allows another submit.
        isSubmitting = true;

        //数据请求
        MsgSubscriber observer = new MsgSubscriber() {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                isSubmitting = false;
                // Order on success: open the status screen with the same loginBean, broadcast the
                // submit event, close any open SelectTypeActivity, then finish this screen.
                startActivity(new Intent(mContext, SettleStatusActivity.class).putExtra("loginbean", loginBean));
                EventBus.getDefault().post(new SettleSubmitSuccessEven());
                ActivityUtils.finishActivity(SelectTypeActivity.class);
                finish();
            }

            @Override
            public void onCodeError(int code, String msg) {
                hideLoading();
                isSubmitting = false;
                msgToast(msg);
            }

            @Override
            public void onHttpError(ApiException e) {
                hideLoading();
                isSubmitting = false;
                msgToast(e.getMessage());
            }
        };

        // A fresh OkHttp client is built on every submit. It keeps cookies in a persistent store
        // on the application context, adds the usertoken header through HeadersInterceptor, and
        // uses 10 second connect, read and write timeouts.
        CookieJarImpl cookieJar = new CookieJarImpl(new PersistentCookieStore(App.getInstance().getApplicationContext()));
        LinkedHashMap<String, String> headers = new LinkedHashMap<>();
        headers.put("usertoken", loginBean.token);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(cookieJar)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(new HeadersInterceptor(headers))
                .addInterceptor(new LoggingInterceptor()).build();
        // getRetrofit returns a builder here, so this call reuses the engine's base settings while
        // swapping in the client above.
        Retrofit retrofit = RetrofitEngine.getInstence().getRetrofit().client(okHttpClient).build();
        ApiService apiService = retrofit.create(ApiService.class);

        // The request runs on the IO scheduler and its results arrive on the main thread, which
        // lets the callbacks touch views and start activities.
        apiService.settleSubmit(map, ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child results are ignored, so earlier selections stay as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1003) {
                String address = data.getStringExtra("content");
                String province = data.getStringExtra("province");
                String city = data.getStringExtra("city");
                String country = data.getStringExtra("country");
                // Coordinates default to 0 when the extras are absent. Province, city and country
                // are only logged.
                latitude = data.getDoubleExtra("lat", 0);
                longitude = data.getDoubleExtra("lon", 0);
                Log.e("新增地址：", address + "---" + province + "--" + city + "---" + country);
                tvGpsAddress.setText(address);
            } else if (requestCode == 1002) {
                // All three levels are replaced together, and the row of region labels is made
                // visible on the first result.
                areaBean1 = (AreaBean.DiquBean) data.getSerializableExtra("area1");
                areaBean2 = (AreaBean.DiquBean.DiquBeanChild) data.getSerializableExtra("area2");
                areaBean3 = (AreaBean.DiquBean.DiquBeanChild.DiquSonBean) data.getSerializableExtra("area3");
                layoutArea.setVisibility(View.VISIBLE);
                tvArea1.setText(areaBean1.getTitle());
                tvArea2.setText(areaBean2.getTitle());
                tvArea3.setText(areaBean3.getTitle());
            } else if (requestCode == 1001) {
                // Each return adds at most one category, and a null "cate" adds nothing.
                CateBean.CateDataBean.CateChildBean cate = (CateBean.CateDataBean.CateChildBean) data.getSerializableExtra("cate");
                if (cate != null) {
                    cate2Adapter.addData(cate);
                }
            }
        }
    }


}
