package com.callenix.baselibrary.base.ibase;

/**
 * Presenter基类接口
 **/

public interface IBasePresenter {
}
