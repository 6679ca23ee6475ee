package com.callenix.baselibrary.base;

/**
 * 懒加载Fragment：首次对用户可见时调用onFirstUserVisible，之后每次重新可见时调用onUserVisible。
 * Visible means resumed, not hidden (show/hide tabs) and with the user-visible hint set (ViewPager).
 **/

public abstract class LazyMvpFragment extends BaseMvpFragment {
    private boolean isFirstVisible = true;

    @Override
    public void onResume() {
        super.onResume();
        // Covers the first show and every return from another activity.
        dispatchVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A ViewPager sets the hint before the view exists; onResume handles that case.
        if (isVisibleToUser && isResumed()) {
            dispatchVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            dispatchVisible();
        }
    }

    private void dispatchVisible() {
        if (isHidden() || !getUserVisibleHint()) {
            return;
        }
        if (isFirstVisible) {
            isFirstVisible = false;
            onFirstUserVisible();
        } else {
            onUserVisible();
        }
    }

    /**
     * 第一次对用户可见
     */
    protected abstract void onFirstUserVisible();

    /**
     * 再次对用户可见
     */
    protected abstract void onUserVisible();
}
