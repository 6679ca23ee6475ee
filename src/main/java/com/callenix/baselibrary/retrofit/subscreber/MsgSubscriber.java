/*
 * RxJava Observer for responses whose data is not needed. It reads the raw ModelResponse's code,
 * hands the server msg to onSuccess or onCodeError, and wraps failures with ApiException.handle
 * before calling onHttpError.
 */
package com.callenix.baselibrary.retrofit.subscreber;

import com.callenix.baselibrary.retrofit.exception.ApiException;
import com.callenix.baselibrary.retrofit.response.ModelResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 只关心msg的返回：code为1时onSuccess(msg)，否则onCodeError；请求或解析失败时onHttpError。
 * onAfter runs after whichever of the three was called.
 **/

public abstract class MsgSubscriber implements Observer<ModelResponse> {

    /**
     * The Disposable is not kept, so this observer cannot cancel the request itself.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ModelResponse response) {
        if (response.code == 1) {
            // On success the msg is passed, not data; any data in the response is ignored.
            onSuccess(response.msg);
        } else {
            onCodeError(response.code, response.msg);
        }
        onAfter();
    }

    @Override
    public void onError(Throwable e) {
        onHttpError(ApiException.handle(e));
        onAfter();
    }

    /**
     * Does nothing, so completing after onNext triggers no second onAfter.
     */
    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(String msg);

    public abstract void onCodeError(int code, String msg);

    public abstract void onHttpError(ApiException e);

    public void onAfter() {
    }
}
