/*
 * Loads one existing service by the "id" intent extra, lets the seller edit it, and then saves or
 * deletes it on the server. initData puts a delete action in the title bar and calls getData,
 * whose success handler fills the fields and stores the category id in cid. The category picker
 * started from onViewClicked can replace cid through onActivityResult. Submit checks the name,
 * thumbnail and cid before editServer sends the form. On success, editServer and deleteServer both
 * post a ServerListRefreshEvent and finish the screen; each request shows a loading indicator that
 * its subscriber's onAfter hides.
 */
package com.zz.mallapp.seller.server;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callenix.baselibrary.base.BaseMvpActivity;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.ModelSubscriber;
import com.callenix.baselibrary.retrofit.subscreber.MsgSubscriber;
import com.zz.mallapp.R;
import com.zz.mallapp.bean.SellerServerDetailBean;
import com.zz.mallapp.bean.ServerListRefreshEvent;
import com.zz.mallapp.dialog.DFDialog;
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.seller.home.ServerCateActivity;
import com.zz.mallapp.widget.GridSelectView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ServerEditActivity extends BaseMvpActivity {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.grid_logo)
    GridSelectView gridLogo;
    @BindView(R.id.grid_photo)
    GridSelectView gridPhoto;
    @BindView(R.id.grid_video)
    GridSelectView gridVideo;
    @BindView(R.id.t_cate)
    TextView tCate;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.radio_shenhe)
    CheckBox radioShenhe;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Category id sent as "cid" on save; it is null until getData succeeds or a category is
     * picked, and submit is refused while it is null.
     */
    private String cid;

    @Override
    protected IBasePresenter createPresenter() {
        // No presenter is created; the requests below go straight through RetrofitEngine.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_server_editctivity;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        mTitleBar.setTitle("编辑服务");
        // The right-hand title action asks for confirmation first; only onRight calls
        // deleteServer, and onLeft does nothing.
        mTitleBar.setRightText("删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DFDialog dfDialog = new DFDialog(mContext);
                dfDialog.setContent("是否删除这个服务？");
                dfDialog.setListener(new DFDialog.OnClickListener() {
                    @Override
                    public void onLeft() {

                    }

                    @Override
                    public void onRight() {
                        deleteServer();
                    }
                });
                dfDialog.show();
            }
        });
        // The form starts empty and is filled when the response arrives; a submit before then
        // fails the name or cid check unless the user filled those in.
        getData();
    }

    @OnClick({R.id.t_cate, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.t_cate:
                Intent intent = new Intent(mContext, ServerCateActivity.class);
                // Request code 1001 is matched again in onActivityResult; the "type" extra value 2
                // is passed unchanged to ServerCateActivity.
                intent.putExtra("type", 2);
                startActivityForResult(intent, 1001);
                break;
            case R.id.tv_submit:
                // The checks run in this order and stop at the first failure with one toast;
                // price, intro and content are not checked, so they can be sent empty.
                if (etName.getText().toString().isEmpty()) {
                    msgToast("请输入服务名称");
                    return;
                }
                // getUrls is tested for null as well as empty, so either case counts as no
                // thumbnail.
                if (gridLogo.getUrls() == null || gridLogo.getUrls().isEmpty()) {
                    msgToast("请选择服务缩略图");
                    return;
                }
                if (cid == null) {
                    msgToast("请选择服务分类");
                    return;
                }
                editServer();
                break;
        }
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        // The same "id" extra keys the detail, delete and edit requests; getStringExtra yields
        // null when the extra is absent.
        params.put("id", getIntent().getStringExtra("id"));
        showLoading();
        ModelSubscriber<SellerServerDetailBean> subscriber = new ModelSubscriber<SellerServerDetailBean>() {
            @Override
            public void onAfter() {
                // hideLoading is placed in onAfter rather than in the success and error callbacks,
                // and the same pattern is repeated in every subscriber here.
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onHttpError(ApiException httpError) {
                msgToast(httpError.getMessage());
            }

            @Override
            public void onSuccess(SellerServerDetailBean sellerServerDetailBean) {
                // Taking cid from the loaded record lets an unchanged category pass the submit
                // check and be sent back as is.
                cid = sellerServerDetailBean.getGoods().getCid();
                etName.setText(sellerServerDetailBean.getGoods().getTitle());
                tCate.setText(sellerServerDetailBean.getGoods().getCate());
                // Appending "" turns the price into its string form whatever its type, since
                // setText is given text here.
                etPrice.setText(sellerServerDetailBean.getGoods().getPrice() + "");
                etDesc.setText(sellerServerDetailBean.getGoods().getIntro());
                etContent.setText(sellerServerDetailBean.getGoods().getContent());
                gridLogo.setData(sellerServerDetailBean.getGoods().getImage());
                gridVideo.setData(sellerServerDetailBean.getGoods().getVideo());
                gridPhoto.setData(sellerServerDetailBean.getGoods().getImages());
                // The checkbox is set checked after every load regardless of the record, so a save
                // sends "stu" as "1" unless the user unchecks it.
                radioShenhe.setChecked(true);
            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
            }
        };
        // Work runs on the io scheduler and results arrive on the Android main thread, so the
        // subscriber can update views directly.
        RetrofitEngine.getInstence().API().sellerServerDetail(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    private void deleteServer() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("id", getIntent().getStringExtra("id"));
        MsgSubscriber subscriber = new MsgSubscriber() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onSuccess(String s) {
                msgToast(s);
                // The event tells any subscribed list to reload without this screen holding a
                // reference to it; finishing with RESULT_CANCELED here differs from the RESULT_OK
                // set after a successful edit.
                EventBus.getDefault().post(new ServerListRefreshEvent());
                setResult(RESULT_CANCELED);
                finish();
            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
            }

            @Override
            public void onHttpError(ApiException httpError) {
                msgToast(httpError.getMessage());
            }
        };
        RetrofitEngine.getInstence().API().deleteServer(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    private void editServer() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("id", getIntent().getStringExtra("id"));
        params.put("title", etName.getText().toString());
        params.put("price", etPrice.getText().toString());
        params.put("intro", etDesc.getText().toString());
        params.put("content", etContent.getText().toString());
        // The thumbnail goes in the map as gridLogo's URL string, while photos and videos are
        // passed separately as gridPhoto.getData() and gridVideo.getData().
        params.put("image", gridLogo.getUrls());
        params.put("cid", cid);
        // "stu" is "1" when the checkbox is checked and "0" otherwise.
        params.put("stu", radioShenhe.isChecked() ? "1" : "0");
        MsgSubscriber subscriber = new MsgSubscriber() {
            @Override
            public void onSuccess(String s) {
                msgToast(s);
                EventBus.getDefault().post(new ServerListRefreshEvent());
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
            }

            @Override
            public void onHttpError(ApiException httpError) {
                msgToast(httpError.getMessage());
            }

            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }
        };
        RetrofitEngine.getInstence().API().editServer(params, gridPhoto.getData(), gridVideo.getData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply updates the category; a cancelled picker leaves cid and the label
        // as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    // The picker returns the category id under "id" and its display text under
                    // "content", matching what getData fills in.
                    cid = data.getStringExtra("id");
                    tCate.setText(data.getStringExtra("content"));
                    break;
            }
        }
    }
}
