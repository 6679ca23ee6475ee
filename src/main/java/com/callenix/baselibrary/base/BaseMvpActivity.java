package com.callenix.baselibrary.base;

import android.os.Bundle;

import com.callenix.baselibrary.base.ibase.IBasePresenter;

/**
 * MVP Activity基类
 **/

public abstract class BaseMvpActivity extends BaseActivity {
    protected IBasePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate, which runs initData and initListener.
        mPresenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    /**
     * 创建Presenter，可返回null
     */
    protected abstract IBasePresenter createPresenter();
}
