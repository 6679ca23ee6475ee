/*
 * Base fragment that inflates the subclass layout in onCreateView, binds it with ButterKnife and
 * runs initData and initListener for each new view, optionally registering with EventBus.
 * onDestroyView unbinds and unregisters, so the pair repeats each time the fragment's view is
 * rebuilt. The attached context, cast to Activity, backs the lazy LoadingProgressBar and the
 * toasts of IBaseView.
 */
package com.callenix.baselibrary.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.callenix.baselibrary.base.ibase.IBaseView;
import com.callenix.baselibrary.witget.LoadingProgressBar;
import com.luck.picture.lib.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment基类
 **/

public abstract class BaseFragment extends Fragment implements IBaseView {
    /**
     * Set in onCreateView; onDestroyView calls it, so it relies on a view having been created.
     */
    Unbinder unbinder;
    protected Context mContext;
    protected View contentView;
    protected Activity mActivity;
    private LoadingProgressBar loadingProgressBar;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        // The host context must be an Activity; any other context throws ClassCastException here.
        mActivity = (Activity) context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot false, because the container adds the returned view itself.
        contentView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, contentView);
        if (isEventBus()) {
            EventBus.getDefault().register(this);
        }
        // Runs after binding so bound fields are set, and runs again whenever the view is
        // recreated.
        initData();
        initListener();
        return contentView;
    }

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化监听器
     */
    protected abstract void initListener();

    protected abstract int getLayoutId();


    /**
     * Checked in both onCreateView and onDestroyView, so it must return the same value each time.
     */
    protected Boolean isEventBus() {
        return false;
    }


    /**
     * Searches only this fragment's view and returns null before onCreateView has run.
     */
    public View findViewById(int id) {
        if (contentView != null) {
            return contentView.findViewById(id);
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound and the event bus registered in onCreateView; both happen again
        // when the view is recreated.
        unbinder.unbind();
        if (isEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void showLoading() {
        if (loadingProgressBar == null) {
            // Uses the context from onAttach, so the fragment must be attached.
            loadingProgressBar = new LoadingProgressBar(mContext);
        }
        loadingProgressBar.loadingShow();
    }

    @Override
    public void showLoading(String msg) {
        if (loadingProgressBar == null) {
            loadingProgressBar = new LoadingProgressBar(mContext);
        }
        loadingProgressBar.loadingShow(msg);
    }

    @Override
    public void hideLoading() {
        if (loadingProgressBar != null) {
            loadingProgressBar.loadingHide();
        }
    }

    @Override
    public void msgToast(String msg) {
        ToastUtils.showToast(mContext,msg);
    }
}
