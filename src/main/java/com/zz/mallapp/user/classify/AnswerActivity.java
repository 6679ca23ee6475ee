/*
 * Shows one question and its answers, and lets a logged-in user post a new answer. initData sets
 * up the answer list and calls getData, which fetches the question and answers for the intent's
 * "id" extra and fills the header views and the adapter. A tap on the add button, wired by
 * AnswerActivity_ViewBinding to onViewClicked, opens a TiwenDialog after a login check. Its submit
 * callback passes the text to answer, which posts it with the same id and on success calls getData
 * again so the list shows the new answer.
 */
package com.zz.mallapp.user.classify;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenix.baselibrary.DFImage;
import com.callenix.baselibrary.base.BaseMvpActivity;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.ModelSubscriber;
import com.callenix.baselibrary.retrofit.subscreber.MsgSubscriber;
import com.callenix.baselibrary.witget.rclayout.RCImageView;
import com.zz.mallapp.R;
import com.zz.mallapp.adapter.ShopAnswerAdapter;
import com.zz.mallapp.bean.AllAnswerBean;
import com.zz.mallapp.dialog.TiwenDialog;
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.util.LoginUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class AnswerActivity extends BaseMvpActivity {

    /**
     * These view fields are assigned by AnswerActivity_ViewBinding and set back to null by its
     * unbind, so they can only be used while the binding is in place.
     */
    RCImageView ivAvatarQuestion;
    TextView tvNickQuestion;
    TextView tvTimeQuestion;
    TextView tvContentQuestion;
    RecyclerView recyclerView;
    TextView tvAddQuestion;
    private ShopAnswerAdapter answerAdapter;

    @Override
    public void initData() {
        mTitleBar.setTitle("问答");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Turns off the list's own nested scrolling so it does not take part in nested scrolling
        // with its parent.
        recyclerView.setNestedScrollingEnabled(false);
        answerAdapter = new ShopAnswerAdapter();
        recyclerView.setAdapter(answerAdapter);
        getData();
    }

    @Override
    protected IBasePresenter createPresenter() {
        // No presenter is used; both requests are made directly from this activity.
        return null;
    }


    public void onViewClicked() {
        // Users who are not logged in go through checkLogin and the dialog is never created.
        if (!LoginUtils.isLogin()) {
            LoginUtils.checkLogin();
            return;
        }
        TiwenDialog tiwenDialog = new TiwenDialog(mContext, 1);
        tiwenDialog.setListener(new TiwenDialog.OnClickListener() {
            @Override
            public void onSubmit(String content) {
                answer(content);
            }
        });
        tiwenDialog.show();
    }

    /**
     * Posts one answer. The showLoading here is undone in the subscriber's onAfter, and either
     * kind of error only shows a toast, leaving the list as it was.
     */
    private void answer(String content) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("id",getIntent().getStringExtra("id"));
        map.put("content",content);
        MsgSubscriber answerSubscriber = new MsgSubscriber() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onSuccess(String msg) {
                msgToast(msg);
                // Reloads the question and answers so the new answer appears.
                getData();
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
        RetrofitEngine.getInstence().API()
                .addAnswer(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(answerSubscriber);
    }

    private void getData() {
        Map<String,String> map = new HashMap<>();
        // The same "id" extra that answer sends selects which question is loaded.
        map.put("id", getIntent().getStringExtra("id"));
        showLoading();
        ModelSubscriber<AllAnswerBean> answerListSubscriber = new ModelSubscriber<AllAnswerBean>() {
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
            public void onSuccess(AllAnswerBean allAnswerBean) {
                // wenda fills the question header and huida replaces the answer list, so each call
                // to getData overwrites whatever the previous call showed.
                tvNickQuestion.setText(allAnswerBean.wenda.getNickname());
                tvContentQuestion.setText(allAnswerBean.wenda.getContent());
                tvTimeQuestion.setText(allAnswerBean.wenda.getCreatetime());
                DFImage.getInstance().display(ivAvatarQuestion,allAnswerBean.wenda.getAvatar());
                answerAdapter.setNewInstance(allAnswerBean.huida);
            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
            }
        };
        RetrofitEngine.getInstence().API()
                .answerList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(answerListSubscriber);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_answer;
    }

    /**
     * Empty because the only click, on the add button, is attached by AnswerActivity_ViewBinding.
     */
    @Override
    public void initListener() {

    }
}
