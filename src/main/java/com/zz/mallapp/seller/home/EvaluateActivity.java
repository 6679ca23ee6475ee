/*
 * Shows a shop's overall score as stars and as text above a list of its comments. initData sets up
 * the RecyclerView with a ShopPingjiaAdapter and calls getData once; getData sends an empty
 * parameter map to evaluateList and, on success, gives the comments to the adapter and the score
 * to both the rating bar and tvScore. Errors only produce a toast, and nothing reloads the data
 * afterwards, since initListener registers no listeners.
 */
package com.zz.mallapp.seller.home;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.callenix.baselibrary.base.BaseMvpActivity;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.ModelSubscriber;
import com.willy.ratingbar.ScaleRatingBar;
import com.zz.mallapp.R;
import com.zz.mallapp.adapter.ShopPingjiaAdapter;
import com.zz.mallapp.bean.CommentBean;
import com.zz.mallapp.net.RetrofitEngine;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class EvaluateActivity extends BaseMvpActivity {
    @BindView(R.id.ratingBar)
    ScaleRatingBar ratingBar;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Created in initData before getData is called, so onSuccess always finds it set.
     */
    private ShopPingjiaAdapter pingjiaAdapter;

    @Override
    public void initData() {
        mTitleBar.setTitle("店铺评价");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        pingjiaAdapter = new ShopPingjiaAdapter();
        recyclerView.setAdapter(pingjiaAdapter);
        getData();
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluate;
    }


    private void getData() {
        Map<String, String> map = new HashMap<>();
        showLoading();
        ModelSubscriber<CommentBean> subscriber = new ModelSubscriber<CommentBean>() {
            @Override
            public void onSuccess(CommentBean bean) {
               // The received comment list replaces whatever the adapter showed before.
               pingjiaAdapter.setNewInstance(bean.getComments());
               ratingBar.setRating(bean.getFen());
               // Concatenating with an empty string turns the score into text, so the number shown
               // matches the stars set just above.
               tvScore.setText(bean.getFen()+"");

            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
            }

            @Override
            public void onHttpError(ApiException e) {
                msgToast(e.getMessage());
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Runs after the request finishes, taking down the loading dialog shown at the
                // start of getData.
                hideLoading();

            }
        };
        RetrofitEngine.getInstence().API()
                .evaluateList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

}
