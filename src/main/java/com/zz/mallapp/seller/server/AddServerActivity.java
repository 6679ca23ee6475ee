/*
 * Publishes a new service. The seller picks a category in ServerCateActivity under request 1001,
 * and the result fills cid and the category label. Submit checks name, thumbnail and category,
 * then addServer sends the text fields and flags as a map, together with the photo and video grid
 * contents, on the io scheduler. On success the returned message is shown, a
 * ServerListRefreshEvent is posted on the default EventBus and the screen closes. hideLoading runs
 * in onAfter.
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
import com.callenix.baselibrary.retrofit.subscreber.MsgSubscriber;
import com.zz.mallapp.R;
import com.zz.mallapp.bean.ServerListRefreshEvent;
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.seller.home.ServerCateActivity;
import com.zz.mallapp.user.login.AgreementActivity;
import com.zz.mallapp.widget.GridSelectView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布服务：ServerEditActivity的新增版，同一个布局，提交到addServer。
 */
public class AddServerActivity extends BaseMvpActivity {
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
     * Category id from the picker's "id" extra; it stays null until a pick comes back with
     * RESULT_OK, and the submit check relies on that null.
     */
    private String cid;

    @Override
    protected IBasePresenter createPresenter() {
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
        mTitleBar.setTitle("发布服务");
        mTitleBar.setRightText("示例", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, AgreementActivity.class).putExtra("type", 6));
            }
        });
    }

    @OnClick({R.id.t_cate, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.t_cate:
                Intent intent = new Intent(mContext, ServerCateActivity.class);
                // The picker's result is read in onActivityResult under the same request code
                // 1001.
                intent.putExtra("type", 2);
                startActivityForResult(intent, 1001);
                break;
            case R.id.tv_submit:
                // Only an empty name is refused, so a name made of spaces passes. Price,
                // description and content are not checked here and are sent as typed, even when
                // empty.
                if (etName.getText().toString().isEmpty()) {
                    msgToast("请输入服务名称");
                    return;
                }
                if (gridLogo.getUrls() == null || gridLogo.getUrls().isEmpty()) {
                    msgToast("请选择服务缩略图");
                    return;
                }
                if (cid == null) {
                    msgToast("请选择服务分类");
                    return;
                }
                addServer();
                break;
        }
    }

    private void addServer() {
        showLoading();
        // Every value is sent as a string. stu is "1" when the checkbox is ticked and "0"
        // otherwise, and image is the logo grid's getUrls() result as one string.
        Map<String, String> params = new HashMap<>();
        params.put("title", etName.getText().toString());
        params.put("price", etPrice.getText().toString());
        params.put("intro", etDesc.getText().toString());
        params.put("content", etContent.getText().toString());
        params.put("image", gridLogo.getUrls());
        params.put("cid", cid);
        params.put("stu", radioShenhe.isChecked() ? "1" : "0");
        MsgSubscriber subscriber = new MsgSubscriber() {
            @Override
            public void onSuccess(String s) {
                msgToast(s);
                // 服务列表收到后重新加载
                EventBus.getDefault().post(new ServerListRefreshEvent());
                // The screen closes only on success; on a code or HTTP error it stays open with
                // the form intact, so the seller can submit again.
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
        // subscribeOn moves the request off the main thread, and observeOn brings the callbacks
        // back to it, which the toasts, the EventBus post and finish need.
        RetrofitEngine.getInstence().API().addServer(params, gridPhoto.getData(), gridVideo.getData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves cid and the label as they were, including any earlier choice.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    cid = data.getStringExtra("id");
                    tCate.setText(data.getStringExtra("content"));
                    break;
            }
        }
    }
}
