/*
 * Lists the videos or photos of one service item, keyed by the "id" extra, in a two-column grid
 * with two tabs. getData fetches both lists once; its callback stores the result, writes each
 * list's size into its tab label and loads the list that matches type. Tab clicks change type and
 * recolour the tabs, and swap the adapter's data if the result has arrived. Item clicks read type
 * to either open VideoActivity with the item's URL or show a zoom preview of the photo.
 */
package com.zz.mallapp.user.classify;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.callenix.baselibrary.base.BaseMvpActivity;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.ModelSubscriber;
import com.luck.picture.lib.utils.ToastUtils;
import com.previewlibrary.GPreviewBuilder;
import com.zz.mallapp.R;
import com.zz.mallapp.adapter.ServerPhotoAdapter;
import com.zz.mallapp.bean.PreImageBean;
import com.zz.mallapp.bean.ServePhotoBean;
import com.zz.mallapp.net.RetrofitEngine;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServerPhotoActivity extends BaseMvpActivity {

    // 1: video list shown, 2: photo list shown
    public int type = 1;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.tv_photo)
    TextView tvPhoto;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    ServerPhotoAdapter photoAdapter;
    /**
     * Null until the request succeeds. Tab clicks before that only change type, and onSuccess then
     * loads the list for the chosen tab.
     */
    ServePhotoBean servePhotoBean;
    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        mTitleBar.setTitle("服务详情");
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        photoAdapter = new ServerPhotoAdapter();
        recyclerView.setAdapter(photoAdapter);

        getData();
    }

    @Override
    public void initListener() {
        photoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if(type==1){
                    // Adapter items are URL strings, read the same way for both tabs.
                    startActivity(new Intent(mContext,VideoActivity.class).putExtra("url",photoAdapter.getItem(position)));
                }else{
                    // getViewByPosition finds the iv_pic in the clicked cell so the preview gets
                    // that cell's screen bounds.
                    startImagePre(photoAdapter.getItem(position),photoAdapter.getViewByPosition(position,R.id.iv_pic));
                }
            }
        });
    }
    /**
     * Works like the detail screen's preview: the cell's visible rectangle goes into the bean, and
     * the list holds only this URL at index 0.
     */
    public void startImagePre(String url, View imageView){
        Rect bounds=new Rect();

        imageView.getGlobalVisibleRect(bounds);
        PreImageBean previewBean=new PreImageBean(url);
        previewBean.setBounds(bounds);
        List<PreImageBean> previewList=new ArrayList<>();
        previewList.add(previewBean);
        GPreviewBuilder.from(mActivity)
                .setData(previewList)
                .setCurrentIndex(0)
                .setSingleFling(true)
                .setDrag(false)
                .setType(GPreviewBuilder.IndicatorType.Dot)
                .start();

    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_server_photo;
    }

    @OnClick({R.id.tv_photo, R.id.tv_video})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_photo:
                type=2;
                tvVideo.setTextColor(ColorUtils.getColor(R.color.black_word));
                tvPhoto.setTextColor(ColorUtils.getColor(R.color.colorTheme));
                if(servePhotoBean!=null){
                    // setNewInstance replaces the whole list, so each tab shows only its own kind
                    // of media.
                    photoAdapter.setNewInstance(servePhotoBean.getGoods().getImages());
                }
                break;
            case R.id.tv_video:
                type=1;
                tvVideo.setTextColor(ColorUtils.getColor(R.color.colorTheme));
                tvPhoto.setTextColor(ColorUtils.getColor(R.color.black_word));

                if(servePhotoBean!=null){
                    photoAdapter.setNewInstance(servePhotoBean.getGoods().getVideo());
                }
                break;
        }
    }
    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("id", getIntent().getStringExtra("id"));
        // No loading indicator is shown here; errors only raise a toast.
        ModelSubscriber<ServePhotoBean> photoSubscriber = new ModelSubscriber<ServePhotoBean>() {
            @Override
            public void onAfter() {
                super.onAfter();

            }

            @Override
            public void onHttpError(ApiException e) {
                ToastUtils.showToast(mContext,e.getMessage());
            }

            @Override
            public void onSuccess(ServePhotoBean servePhotoBean) {
                ServerPhotoActivity.this.servePhotoBean = servePhotoBean;
                // The tab labels carry the counts, e.g. 3 videos and 5 photos give 视频（3) and
                // 相册（5).
                tvVideo.setText("视频（" + servePhotoBean.getGoods().getVideo().size() + ")");
                tvPhoto.setText("相册（" + servePhotoBean.getGoods().getImages().size() + ")");
                // The list of the tab shown: videos for type 1, photos for type 2.
                photoAdapter.setNewInstance(type == 1 ? servePhotoBean.getGoods().getVideo() : servePhotoBean.getGoods().getImages());
            }

            @Override
            public void onCodeError(int code, String msg) {
                ToastUtils.showToast(mContext,msg);

            }
        };
        RetrofitEngine.getInstence().API()
                .serverPhoto(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(photoSubscriber);

    }
}
