/*
 * Lists the seller's service categories from cateSellerList and lets the seller add, rename,
 * delete and reorder them. Each change posts to its own endpoint and reloads the whole list when
 * it succeeds. The "type" extra picks the mode: in mode 2 a row tap returns that category to the
 * caller, while the default mode 1 leaves row taps inert. Add and rename go through AddCateDialog,
 * and delete goes through a DFDialog confirmation. The up and down arrows send the row's sort
 * value plus or minus one. Each request shows the loading view, and its onAfter hides it.
 */
package com.zz.mallapp.seller.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.callenix.baselibrary.base.BaseMvpActivity;
import com.callenix.baselibrary.base.ibase.IBasePresenter;
import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.subscreber.ModelSubscriber;
import com.callenix.baselibrary.retrofit.subscreber.MsgSubscriber;
import com.zz.mallapp.R;
import com.zz.mallapp.adapter.CateSellerAdapter;
import com.zz.mallapp.bean.CateSellerBean;
import com.zz.mallapp.dialog.AddCateDialog;
import com.zz.mallapp.dialog.DFDialog;
import com.zz.mallapp.net.RetrofitEngine;
import com.zz.mallapp.util.Divider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ServerCateActivity extends BaseMvpActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    /**
     * Selection mode: 2 returns the tapped category to the caller; 1 is the default read from the
     * Intent.
     */
    private int type=1;
    CateSellerAdapter cateSellerAdapter;
    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_server_cate;
    }

    @Override
    public void initData() {
        mTitleBar.setTitle("服务分类");
        type = getIntent().getIntExtra("type",1);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new Divider(SizeUtils.dp2px(0.7f), mActivity.getResources().getColor(R.color.bg_layout),false, SizeUtils.dp2px(0), 0, 0, 0));
        cateSellerAdapter = new CateSellerAdapter(1);
        recyclerView.setAdapter(cateSellerAdapter);
        getData();
    }

    @Override
    public void initListener() {
        cateSellerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // In mode 2 a tap returns the row's id and title under "id" and "content" with
                // RESULT_OK and closes the screen. In other modes row taps do nothing.
                if (type==2) {
                    Intent intent=new Intent();
                    intent.putExtra("id",cateSellerAdapter.getItem(position).getId());
                    intent.putExtra("content",cateSellerAdapter.getItem(position).getTitle());
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        });
        // Only these four row views reach the child-click listener below.
        cateSellerAdapter.addChildClickViewIds(R.id.tv_edit,R.id.tv_delete,R.id.iv_up,R.id.iv_down);
        cateSellerAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_up:
                         // The first row's up arrow is ignored. Otherwise the new sort is
                         // getSort() + 1, computed as a number before it becomes a String; for
                         // example, sort 5 sends "6".
                         if (position>0) {
                             sortCate(cateSellerAdapter.getItem(position).getId(),cateSellerAdapter.getItem(position).getSort()+1+"");
                         }
                        break;
                    case R.id.iv_down:
                         // The last row's down arrow is ignored. Otherwise it sends sort − 1; for
                         // example, sort 5 sends "4".
                         if (position<cateSellerAdapter.getData().size()-1) {
                             sortCate(cateSellerAdapter.getItem(position).getId(),cateSellerAdapter.getItem(position).getSort()-1+"");
                         }
                        break;
                    case R.id.tv_delete:
                        DFDialog dfDialog = new DFDialog(mContext);
                        dfDialog.setContent("是否删除此分类？");
                        dfDialog.setListener(new DFDialog.OnClickListener() {
                            @Override
                            public void onLeft() {

                            }

                            @Override
                            public void onRight() {
                                // Deletes only after the dialog's right button; the left button
                                // does nothing.
                                deleteCate(cateSellerAdapter.getItem(position).getId());
                            }
                        });
                        dfDialog.show();
                        break;
                    case R.id.tv_edit:
                        // Opens the dialog with the row's current title. The right button passes
                        // the entered text to editCate for this row's id.
                        AddCateDialog addCateDialog = new AddCateDialog(mContext,cateSellerAdapter.getItem(position).getTitle());
                        addCateDialog.setListener(new AddCateDialog.OnClickListener() {
                            @Override
                            public void onLeft() {

                            }

                            @Override
                            public void onRight(String content) {
                                editCate(cateSellerAdapter.getItem(position).getId(),content);
                            }
                        });
                        addCateDialog.show();
                        break;
                }
            }
        });
    }
    /**
     * Fetches every category with an empty parameter map, with no paging, and replaces the
     * adapter's rows. It runs at start and after each successful add, edit, delete or sort.
     */
    private void getData() {
        HashMap<String, String> hashMap = new HashMap<>();
        showLoading();
        ModelSubscriber<CateSellerBean> modelSubscriber = new ModelSubscriber<CateSellerBean>() {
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
            public void onSuccess(CateSellerBean cateSellerBean) {
                cateSellerAdapter.setNewInstance(cateSellerBean.getCate());
            }

            @Override
            public void onCodeError(int code, String msg) {
                msgToast(msg);
            }
        };
        RetrofitEngine.getInstence().API().cateSellerList(hashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(modelSubscriber);
    }


    @OnClick(R.id.tv_add)
    public void onViewClicked() {
        // Passes null where the edit path passes the current title. The entered text becomes a new
        // category through addCate.
        AddCateDialog addCateDialog = new AddCateDialog(mContext,null);
        addCateDialog.setListener(new AddCateDialog.OnClickListener() {
            @Override
            public void onLeft() {

            }

            @Override
            public void onRight(String content) {
                addCate(content);
            }
        });
        addCateDialog.show();
    }

    /**
     * Posts the id and new sort value. On success it shows the server message and reloads, so the
     * displayed order comes from the server rather than from moving rows locally.
     */
    private void sortCate(String id,String sort) {
        showLoading();
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("id", id);
        hashMap.put("sort", sort);
        MsgSubscriber subscriber = new MsgSubscriber() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onSuccess(String s) {
                msgToast(s);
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
        RetrofitEngine.getInstence().API().sortCate(hashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Sends the id together with the new text under "title", then reloads on success.
     */
    private void editCate(String id, String content) {
        showLoading();
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("id", id);
        hashMap.put("title", content);
        MsgSubscriber subscriber = new MsgSubscriber() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onSuccess(String s) {
                msgToast(s);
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
        RetrofitEngine.getInstence().API().editCate(hashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Sends only the id; after the server confirms, the reload removes the row from the list.
     */
    private void deleteCate(String id) {
        showLoading();
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("id", id);
        MsgSubscriber subscriber = new MsgSubscriber() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onSuccess(String s) {
                msgToast(s);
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
        RetrofitEngine.getInstence().API().deleteCate(hashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * Sends only "title" with no id. The reload on success shows the new category in its place in
     * the list.
     */
    private void addCate(String content) {
        showLoading();
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("title", content);
        MsgSubscriber subscriber = new MsgSubscriber() {
            @Override
            public void onAfter() {
                super.onAfter();
                hideLoading();
            }

            @Override
            public void onSuccess(String s) {
                msgToast(s);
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
        RetrofitEngine.getInstence().API().addCate(hashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }
}
