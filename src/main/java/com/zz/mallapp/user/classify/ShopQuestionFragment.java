/*
 * Shows the question-and-answer list for the shop passed in as the "bean" argument, and lets a
 * logged-in user post a new question. onCreate reads the shop, initData builds the list and loads
 * it at once, and initListener attaches the row handler to the adapter that initData created, so
 * initData must run first. Loading sends the shop id to questionList and replaces every row with
 * the returned items. Posting sends the shop id and the typed text to addQuestion and, on success,
 * loads the list again so the new question appears.
 */
package com.zz.mallapp.user.classify;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.callenix.baselibrary.base.LazyMvpFragment;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.ModelSubscriber;
import com.callenix.baselibrary.retrofit.subscreber.MsgSubscriber;
import com.zz.mallapp.R;
import com.zz.mallapp.adapter.ShopQuestionNoAdapter;
import com.zz.mallapp.bean.QuestionBean;
import com.zz.mallapp.bean.ShopDetailBean;
import com.zz.mallapp.dialog.TiwenDialog;
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.util.Divider;
import com.zz.mallapp.util.LoginUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ShopQuestionFragment extends LazyMvpFragment {


    /**
     * Left non-private because ShopQuestionFragment_ViewBinding assigns these fields directly.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_tiwen)
    TextView tvTiwen;

    /**
     * Set once in onCreate; its shop id keys both the list request and the question submission.
     */
    private ShopDetailBean shopBean;
    private ShopQuestionNoAdapter questionAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller must put a Serializable ShopDetailBean under "bean", because getData and
        // tiwen call shopBean.getShop() without a null check.
        shopBean = (ShopDetailBean) getArguments().getSerializable("bean");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_wenda;
    }

    @Override
    protected void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Draws a 0.7dp separator in the bg_layout colour between the question rows.
        recyclerView.addItemDecoration(new Divider(SizeUtils.dp2px(0.7f), mActivity.getResources().getColor(R.color.bg_layout), false, SizeUtils.dp2px(0f), 0, 0, 0));
        questionAdapter = new ShopQuestionNoAdapter();
        recyclerView.setAdapter(questionAdapter);
        // The first load happens here and not in onFirstUserVisible, which is empty.
        getData();
    }

    @Override
    protected void initListener() {
        // The adapter reports child clicks only for ids registered here, so tv_all_answer must be
        // added or the listener below never sees taps on it.
        questionAdapter.addChildClickViewIds(R.id.tv_all_answer);
        questionAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.tv_all_answer) {
                    // The question id goes to AnswerActivity as a String extra named "id", so an
                    // id of 15 is sent as "15".
                    startActivity(new Intent(mContext, AnswerActivity.class).putExtra("id", "" + questionAdapter.getItem(position).getId()));
                }
            }
        });
    }

    /**
     * Shows loading before subscribing, and onAfter hides it after calling super. The request runs
     * on the io scheduler and its callbacks run on the main thread, so they can update the adapter
     * and toast.
     */
    private void getData() {
        Map<String, String> maps = new HashMap<>();
        // String concatenation turns the numeric shop id into the text the request map needs, so 7
        // becomes "7".
        maps.put("id", "" + shopBean.getShop().getId());
        showLoading();
        ModelSubscriber<QuestionBean> subscriber = new ModelSubscriber<QuestionBean>() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onHttpError(@NonNull ApiException e) {
                // A network failure only shows a toast, and the rows already on screen stay as
                // they were.
                msgToast(e.getMessage());
            }

            @Override
            public void onSuccess(@NonNull QuestionBean bean) {
                // setNewInstance replaces the whole list with the returned items instead of
                // appending, so a reload after posting shows no duplicates.
                questionAdapter.setNewInstance(bean.getWenda());
            }

            @Override
            public void onCodeError(int code, @NonNull String msg) {
                msgToast(msg);
            }
        };
        RetrofitEngine.getInstence().API()
                .questionList(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Reached through the debounced listener set by the binding class. A user who is not logged in
     * goes to LoginUtils.checkLogin, and the dialog is not opened.
     */
    @OnClick(R.id.tv_tiwen)
    public void onViewClicked() {
        if (!LoginUtils.isLogin()) {
            LoginUtils.checkLogin();
            return;
        }
        TiwenDialog tiwenDialog = new TiwenDialog(mContext, 2);
        // The dialog returns the typed text through onSubmit, and tiwen sends it.
        tiwenDialog.setListener(new TiwenDialog.OnClickListener() {
            @Override
            public void onSubmit(@NonNull String content) {
                tiwen(content);

            }
        });
        tiwenDialog.show();
    }

    /**
     * Posts one question for the current shop. On success it toasts the server's message and calls
     * getData, which shows its own loading indicator while it fetches again.
     */
    private void tiwen(@NonNull String content) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("id", shopBean.getShop().getId() + "");
        map.put("content", content);
        MsgSubscriber subscriber = new MsgSubscriber() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onSuccess(@NonNull String msg) {
                msgToast(msg);
                // Reloads the list so the question that was just posted appears.
                getData();
            }

            @Override
            public void onCodeError(int code, @NonNull String msg) {
                msgToast(msg);
            }

            @Override
            public void onHttpError(@NonNull ApiException e) {
                msgToast(e.getMessage());
            }
        };
        RetrofitEngine.getInstence().API()
                .addQuestion(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * The lazy visibility hooks do nothing, because all loading happens in initData and after a
     * post.
     */
    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    /**
     * No presenter is used, because the fragment calls RetrofitEngine directly.
     */
    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }
}
