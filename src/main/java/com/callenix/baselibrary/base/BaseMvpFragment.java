/*
 * Fragment base that asks the subclass for a presenter in onCreate and keeps it in mPresenter for
 * the fragment's lifetime.
 */
package com.callenix.baselibrary.base;

import android.os.Bundle;

import com.callenix.baselibrary.base.ibase.IBasePresenter;

/**
 * MVP Fragment基类
 **/

public abstract class BaseMvpFragment extends BaseFragment {
    protected IBasePresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned after super.onCreate, so mPresenter is still null while BaseFragment.onCreate
        // runs.
        mPresenter = createPresenter();
    }

    /**
     * 创建Presenter，可返回null
     */
    protected abstract IBasePresenter createPresenter();
}
