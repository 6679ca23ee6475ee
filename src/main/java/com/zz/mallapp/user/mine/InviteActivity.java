/*
 * Invite-friends screen that starts four independent requests from initData through the shared
 * RetrofitEngine API: the user id, the balance text, the first page of the Jifen list and a
 * possible event dialog. Each request runs on the io scheduler with its callbacks on the main
 * thread, so the callbacks write views directly. The list pages through page: getJifen resets it
 * to 1, the load-more listener advances it, and loadMore steps it back on failure. friendsBean and
 * moneyBean hold the latest responses and gate the copy and cash actions. A RESULT_OK return from
 * CashActivity reloads the list and the balance.
 */
package com.zz.mallapp.user.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.callenix.baselibrary.base.BaseMvpActivity;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.ModelSubscriber;
import com.callenix.baselibrary.retrofit.subscreber.MsgSubscriber;
import com.zz.mallapp.R;
import com.zz.mallapp.adapter.JifenListAdapter;
import com.zz.mallapp.bean.AgreementBean;
import com.zz.mallapp.bean.InviteFriendsBean;
import com.zz.mallapp.bean.JifenListBean;
import com.zz.mallapp.bean.JifenMoneyBean;
import com.zz.mallapp.dialog.ShuomingDialog;
import com.zz.mallapp.net.RetrofitEngine;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class InviteActivity extends BaseMvpActivity {
    /**
     * These view fields are filled by InviteActivity_ViewBinding and set back to null by its
     * unbind.
     */
    TextView tvId;
    TextView tvCopyId;
    EditText etInvite;
    TextView tvSubmit;
    TextView tvMoney;
    TextView tvCash;
    RecyclerView recyclerView;

    private JifenListAdapter jifenListAdapter;
    /**
     * Number of the last page requested; the list has already loaded every page up to this one.
     */
    private int page = 1;
    /**
     * Null until getData succeeds; the copy action does nothing while it is null.
     */
    InviteFriendsBean friendsBean;
    /**
     * Null until getMoney succeeds; the no-argument onViewClicked does nothing while it is null.
     */
    JifenMoneyBean moneyBean;

    @Override
    public void initData() {
        mTitleBar.setTitle("邀请好友");
        getData();
        // The adapter is created before getJifen, whose success callback writes into it.
        // initListener also dereferences jifenListAdapter, so it depends on this method having run
        // first.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        jifenListAdapter = new JifenListAdapter();
        recyclerView.setAdapter(jifenListAdapter);
        getMoney();
        getJifen();

        getJiFenHuoDong();
    }

    @Override
    public void initListener() {
        jifenListAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is advanced before loadMore reads it: after page 1 is shown, page becomes 2
                // and page 2 is requested.
                page++;
                loadMore();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field stops the request with a prompt toast. The text is not trimmed,
                // so a field holding only spaces is still submitted.
                if (etInvite.getText().toString().isEmpty()){
                    msgToast("请输入邀请码");
                }else {
                    submit();
                }
            }
        });
    }

    /**
     * Bound to tv_copy_id, and the tapped view is passed in. It copies the user id as plain text,
     * but only once friendsBean is set.
     */
    public void onViewClicked(View view) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        switch (view.getId()) {
            case R.id.tv_copy_id:
                if (friendsBean!=null){
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("lable", "" + friendsBean.getUser().getId()));
                    msgToast("复制成功");
                }

                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    protected IBasePresenter createPresenter() {
        // Returns no presenter; every request here is made directly from the activity.
        return null;
    }

    /**
     * Sends the entered code under the key "yqm". The server's message is shown as a toast on
     * success, on a business error and on an HTTP error alike.
     */
    private void submit() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("yqm",etInvite.getText().toString());
        MsgSubscriber subscriber = new MsgSubscriber() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onSuccess(String message) {
                msgToast(message);
            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
            }

            @Override
            public void onHttpError(ApiException e) {
                msgToast(e.getMessage());
            }
        };
        RetrofitEngine.getInstence().API().invite(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Sends an empty map. On success it keeps the bean for the copy action and shows the user id.
     */
    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        showLoading();
        ModelSubscriber subscriber = new ModelSubscriber<InviteFriendsBean>() {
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
            public void onSuccess(InviteFriendsBean bean) {
                friendsBean = bean;
                tvId.setText(""+bean.getUser().getId());
            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
            }
        };
        RetrofitEngine.getInstence().API().invteFriends(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Shows the balance exactly as the server returns it, with no currency prefix. It stores the
     * bean so the cash action can build its text.
     */
    private void getMoney() {
        HashMap<String, String> map = new HashMap<>();
        showLoading();
        ModelSubscriber subscriber = new ModelSubscriber<JifenMoneyBean>() {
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
            public void onSuccess(JifenMoneyBean bean) {
                moneyBean = bean;
                tvMoney.setText(bean.getUser().getMoney());
            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
            }
        };
        RetrofitEngine.getInstence().API().money(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private void getJifen() {
        // Reloading replaces the list, so start again from the first page
        page = 1;
        Map map = new HashMap();
        map.put("page", "" + page);
        showLoading();
        ModelSubscriber<JifenListBean> subscriber = new ModelSubscriber<JifenListBean>() {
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
            public void onSuccess(JifenListBean bean) {
                // setNewInstance replaces the whole list rather than appending to it.
                jifenListAdapter.setNewInstance(bean.getLog());
                // A next of 0 means no later page, so the module is told the list has ended and
                // stops triggering load-more. In other cases this callback leaves the module's
                // state as it was.
                if (bean.getNext() == 0) {
                    jifenListAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
            }
        };
        RetrofitEngine.getInstence().API().jifenList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Requests the page number the listener has just advanced and appends the result to the list.
     */
    private void loadMore() {
        Map map = new HashMap();
        map.put("page", "" + page);
        showLoading();
        ModelSubscriber<JifenListBean> subscriber = new ModelSubscriber<JifenListBean>() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onHttpError(ApiException e) {
                msgToast(e.getMessage());
                // Undoes the listener's increment. If page 3 fails, page returns to 2, so the next
                // load-more asks for page 3 again. loadMoreFail lets the module offer that retry.
                page--;
                jifenListAdapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onSuccess(JifenListBean bean) {
                jifenListAdapter.addData(bean.getLog());
                if (bean.getNext() == 0) {
                    jifenListAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    jifenListAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
                page--;
                jifenListAdapter.getLoadMoreModule().loadMoreFail();
            }
        };
        RetrofitEngine.getInstence().API().jifenList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Fetches the agreement with the fixed id "7". Errors are swallowed, and no loading indicator
     * is shown for this request.
     */
    private void getJiFenHuoDong(){
        Map<String,String> map = new HashMap<>();
        map.put("id","7");
        ModelSubscriber subscriber = new ModelSubscriber<AgreementBean>() {

            @Override
            public void onHttpError(ApiException e) {
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onSuccess(AgreementBean bean) {
                Log.e("TAG###",bean.danye.updatetime+"---");
                // The dialog appears only when updatetime is greater than the long stored under
                // "jifenhuodong", which defaults to 0 if absent. For example, with nothing stored
                // and an updatetime of 5, the dialog is shown. The dialog's onSubmit callback
                // finishes this activity.
                if (SPUtils.getInstance().getLong("jifenhuodong",0)<bean.danye.updatetime){
                    ShuomingDialog dialog = new ShuomingDialog(mContext,bean);
                    dialog.setListener(new ShuomingDialog.OnClickListener() {
                        @Override
                        public void onSubmit() {
                            finish();
                        }
                    });
                    dialog.show();
                }
            }

            @Override
            public void onCodeError(int code, String msg) {

            }
        };
        RetrofitEngine.getInstence().API().agreement(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Bound to tv_cash. It joins the balance and getMin_tixian into one text, passes it as the
     * "money" extra and starts CashActivity with request code 1001, which onActivityResult checks.
     * Before getMoney succeeds, a tap does nothing.
     */
    public void onViewClicked() {
        if (moneyBean!=null){
            String info = "可提现金额¥"+moneyBean.getUser().getMoney()+"最低提现金额¥"+moneyBean.getUser().getMin_tixian();
            startActivityForResult(new Intent(mContext, CashActivity.class).putExtra("money", info), 1001);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from request 1001 triggers a refresh. Any other result leaves
        // the list and balance as they are.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            getJifen();
            getMoney();
        }
    }
}
