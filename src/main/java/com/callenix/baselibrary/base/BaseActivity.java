/*
 * Base screen class that keeps each new activity in a shared queue capped at fifteen, swaps the
 * window's content root for a vertical LinearLayout holding an optional TitleBar above the
 * subclass layout, and runs subclass hooks in a fixed order. onCreate drives the setup: content
 * view, ButterKnife binding, status bar, initBundle, initData, initListener, then optional
 * EventBus registration. finish and onDestroy undo that setup: they remove the activity from the
 * queue, hide the keyboard and the loading view, unregister from EventBus and dispose
 * subscriptions. A lazily created LoadingProgressBar and a Toast helper implement IBaseView.
 */
package com.callenix.baselibrary.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.callenix.baselibrary.base.ibase.IBaseView;
import com.callenix.baselibrary.util.statusbar.StatusBarCompat;
import com.callenix.baselibrary.witget.LoadingProgressBar;
import com.callenix.baselibrary.witget.TitleBar;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity基类
 **/

public abstract class BaseActivity extends FragmentActivity implements IBaseView {
    /**
     * Static and non-final, so a subclass that assigns it changes the log tag for every activity.
     */
    protected static String TAG = "BaseActivity";
    protected Activity mActivity;
    protected Context mContext;
    /**
     * Queue size at which onCreate finishes the oldest queued activity before adding the new one.
     */
    protected static final int validActivityCount = 15;
    /**
     * Shared by all instances in the process; the head is the oldest activity still open. Entries
     * are added in onCreate and removed in finish and again in onDestroy.
     */
    protected static ConcurrentLinkedQueue<Activity> allActivity = new ConcurrentLinkedQueue<>();
    /**
     * All setContentView overloads add into this root; it is null until initContentView runs.
     */
    protected LinearLayout parentLinearLayout;
    /**
     * Created only when isHeader returns true, otherwise left null.
     */
    public TitleBar mTitleBar;
    private LoadingProgressBar loadingProgressBar;
    /**
     * Subscriptions that end with this screen, such as a countdown; disposed in onDestroy.
     */
    protected final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * 输出所有Activity的名字
     */
    private static void printAllActivityName() {
        // Runs on every onCreate and logs the queue from oldest to newest.
        for (Activity activity : allActivity) {
            LogUtils.dTag(TAG,activity.getClass().getName());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceSate) {
        super.onCreate(savedInstanceSate);
        mContext = this;
        mActivity = this;
        // 超过上限时结束最早打开的activity
        if (allActivity.size() >= validActivityCount)
            allActivity.poll().finish();
        // With 15 activities queued, opening a 16th polls and finishes the first (size 14), then
        // adds the new one (size 15).
        allActivity.add(this);
        printAllActivityName();
        // Must come before ButterKnife.bind, because binding looks views up in the layout inflated
        // here.
        setContentView();
        ButterKnife.bind(this);
        setStatusBar();
        initBundle(savedInstanceSate);
        initData();
        initListener();
        // isEventBus must return the same value in onDestroy, which unregisters under the same
        // check.
        if (isEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    public void setContentView() {
        initContentView();
        // Resolves to the int overload below, so the subclass layout is inflated into
        // parentLinearLayout after the title bar.
        setContentView(getLayoutId());
    }

    // 用竖向LinearLayout替换根布局，按需先放入标题栏
    protected void initContentView(){
        ViewGroup content = findViewById(android.R.id.content);
        content.removeAllViews();
        parentLinearLayout = new LinearLayout(this);
        parentLinearLayout.setOrientation(LinearLayout.VERTICAL);
        content.addView(parentLinearLayout);
        if (isHeader()) {
            mTitleBar = new TitleBar(mContext,null);
            parentLinearLayout.addView(mTitleBar);
        }
    }
    @Override
    public void setContentView(int layoutResID) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // attachToRoot true appends the inflated views to parentLinearLayout. These overloads
        // expect initContentView to have run, since parentLinearLayout is null before that.
        inflater.inflate(layoutResID, parentLinearLayout, true);
    }

    @Override
    public void setContentView(View view) {
        parentLinearLayout.addView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        parentLinearLayout.addView(view,layoutParams);
    }

    /**
     * 设置布局文件资源id
     *
     * @return
     */
    public abstract int getLayoutId();

    /**
     * 初始化bundle数据
     */
    protected void initBundle(Bundle savedInstanceState) {

    }

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 初始化监听器
     */
    public abstract void initListener();

    protected Boolean isEventBus() {
        return false;
    }

    /**
     * 有头部
     *
     * @return
     */
    protected Boolean isHeader() {
        // Subclasses return false to get no TitleBar; their layout then fills the vertical root
        // alone.
        return true;
    }


    /**
     * statusbar bar
     */
    protected void setStatusBar() {


        // White status bar with light-bar mode; subclasses override this method for a different
        // look.
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#ffffff"));
        StatusBarCompat.setLightStatusBar(getWindow(),true);
    }

    @Override
    public void finish() {
        try {
            // The catch below keeps any exception from this body out of the caller; if one occurs
            // after super.finish, removal from the queue is left to onDestroy.
            super.finish();
            // The keyboard is hidden only when a focused view with a window token exists.
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                // 退出时隐藏软键盘
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
            // remove on an absent element just returns false, so the later removal in onDestroy is
            // harmless.
            if (allActivity != null && allActivity.size() > 0 && allActivity.contains(this)) {
                allActivity.remove(this);
            }
            Iterator<Activity> iterator = allActivity.iterator();
            while (iterator.hasNext()) {
                Activity activity = iterator.next();
                LogUtils.i("finish",activity.getClass().getName());
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void showLoading() {
        // One progress view per activity, created on first use and reused after.
        if (loadingProgressBar == null) {
            loadingProgressBar = new LoadingProgressBar(this);
        }
            loadingProgressBar.loadingShow();
    }

    @Override
    public void showLoading(String msg) {
        if (loadingProgressBar == null) {
            loadingProgressBar = new LoadingProgressBar(this);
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
        // mContext is cleared in onDestroy, so toasts requested after destruction are dropped.
        if(mContext != null) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mContext = null;
        mActivity = null;
        if (loadingProgressBar != null) {
            // Closes a loading view that is still showing when the screen is destroyed.
            loadingProgressBar.loadingHide();
        }
        if (isEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        // An activity destroyed without finish(), as on recreation, leaves the queue here.
        allActivity.remove(this);
        // A disposed CompositeDisposable also disposes anything added to it later.
        disposables.dispose();
    }

}
