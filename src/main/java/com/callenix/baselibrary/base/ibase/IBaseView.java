/*
 * Screen-side calls: show or hide a loading indicator, optionally with text, and toast a message.
 */
package com.callenix.baselibrary.base.ibase;

/**
 * View基类接口
 **/

public interface IBaseView {
    void showLoading();

    void showLoading(String msg);

    void hideLoading();

    void msgToast(String msg);
}
