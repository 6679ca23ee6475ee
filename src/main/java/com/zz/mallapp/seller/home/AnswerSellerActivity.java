/*
 * Shows one question and its answers for the id passed in the launching intent, and lets the
 * seller post an answer. initData sets up the list and calls getData, which fills the question
 * header and replaces the adapter's items. Answers are typed into a dialog opened by
 * onViewClicked, which the view binding wires to the add button, and are posted by answer. A
 * successful post reloads the screen through getData.
 */
package com.zz.mallapp.seller.home;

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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class AnswerSellerActivity extends BaseMvpActivity {
    RCImageView ivAvatarQuestion;
    TextView tvNickQuestion;
    TextView tvTimeQuestion;
    TextView tvContentQuestion;
    RecyclerView recyclerView;
    TextView tvAddQuestion;


    private ShopAnswerAdapter answerAdapter;

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_answer_seller;
    }

    @Override
    public void initData() {
        mTitleBar.setTitle("问答");

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is turned off so the list does not dispatch its own scrolling to a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        answerAdapter = new ShopAnswerAdapter();
        recyclerView.setAdapter(answerAdapter);
        getData();
    }

    @Override
    public void initListener() {

    }


    /**
     * Called by the view binding when tvAddQuestion is clicked; the dialog's submitted text goes
     * straight to answer with no empty check here.
     */
    public void onViewClicked() {
        TiwenDialog dialog = new TiwenDialog(mContext, 1);
        dialog.setListener(new TiwenDialog.OnClickListener() {
            @Override
            public void onSubmit(String content) {
                answer(content);
            }
        });
        dialog.show();
    }

    /**
     * Posts the answer under the same intent id that getData uses. On success the toast is
     * followed by getData, so the new answer appears after a full reload; errors just toast. The
     * loading indicator is shown twice in that flow, once here and once by getData.
     */
    private void answer(String content) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("id", getIntent().getStringExtra("id"));
        map.put("content", content);
        MsgSubscriber subscriber = new MsgSubscriber() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onSuccess(String msg) {
                msgToast(msg);
                getData();
            }

            @Override
            public void onCodeError(int code, String message) {
                msgToast(message);
            }

            @Override
            public void onHttpError(ApiException e) {
                msgToast(e.getMessage());
            }
        };
        RetrofitEngine.getInstence().API().addAnswerSeller(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Both requests read the id intent extra; if the extra is missing, getStringExtra returns null
     * and the map carries a null id.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("id", getIntent().getStringExtra("id"));
        showLoading();
        ModelSubscriber<AllAnswerBean> subscriber = new ModelSubscriber<AllAnswerBean>() {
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
            public void onSuccess(AllAnswerBean bean) {
                // bean.wenda holds the question shown in the header and bean.huida holds the
                // answer list, which setNewInstance swaps in whole rather than appending.
                tvNickQuestion.setText(bean.wenda.getNickname());
                tvContentQuestion.setText(bean.wenda.getContent());
                tvTimeQuestion.setText(bean.wenda.getCreatetime());
                DFImage.getInstance().display(ivAvatarQuestion, bean.wenda.getAvatar());
                answerAdapter.setNewInstance(bean.huida);
            }

            @Override
            public void onCodeError(int code, String message) {
                msgToast(message);
            }
        };
        RetrofitEngine.getInstence().API().answerListSeller(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}
