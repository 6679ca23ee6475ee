/*
 * Lists the seller's question-and-answer entries. `initData` sets up a divided vertical list and
 * calls `getData`, which requests `questionListSeller` and puts the response's `wenda` list into
 * the adapter. Tapping an entry's "all answers" view opens `AnswerSellerActivity` with that
 * entry's id.
 */
package com.zz.mallapp.seller.home;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.callenix.baselibrary.base.BaseMvpActivity;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.ModelSubscriber;
import com.zz.mallapp.R;
import com.zz.mallapp.adapter.ShopQuestionAdapter;
import com.zz.mallapp.bean.QuestionBean;
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.util.Divider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class QuestionActivity extends BaseMvpActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private ShopQuestionAdapter questionAdapter;

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_question;
    }

    @Override
    public void initData() {
        mTitleBar.setTitle("问答");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Rows are separated by a 0.7 dp line in the `bg_layout` color, converted to pixels.
        recyclerView.addItemDecoration(new Divider(SizeUtils.dp2px(0.7f),
                mActivity.getResources().getColor(R.color.bg_layout),
                false, SizeUtils.dp2px(0), 0, 0, 0));
        questionAdapter = new ShopQuestionAdapter();
        recyclerView.setAdapter(questionAdapter);
        // The adapter must exist before `initListener` registers its child click handler.
        getData();
    }

    @Override
    public void initListener() {

        // Registering the child id is required for the click listener to receive taps on it.
        questionAdapter.addChildClickViewIds(R.id.tv_all_answer);
        questionAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_all_answer) {
                    // The entry id goes to `AnswerSellerActivity` as a string extra named "id",
                    // e.g. 7 becomes "7".
                    startActivity(new Intent(mContext,AnswerSellerActivity.class).putExtra("id",questionAdapter.getItem(position).getId()+""));
                }

            }
        });
    }

    private void getData() {
        // The request carries no parameters.
        HashMap<String, String> map = new HashMap<>();
        showLoading();
        ModelSubscriber<QuestionBean> subscriber = new ModelSubscriber<QuestionBean>() {
            @Override
            public void onAfter() {
                super.onAfter();
                // The loading indicator is hidden here rather than in each outcome callback.
                hideLoading();
            }

            @Override
            public void onHttpError(ApiException error) {
                msgToast(error.getMessage());
            }

            @Override
            public void onSuccess(QuestionBean model) {
                // Replaces the whole list with the server's entries.
                questionAdapter.setNewInstance(model.getWenda());
            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
            }
        };
        // The call runs on an IO thread and delivers on the main thread, so the adapter is updated
        // on the UI thread.
        RetrofitEngine.getInstence().API().questionListSeller(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
